/*
 * Checks the join and quit announcements, the ice ability and the height ability by moving players
 * and advancing ticks, then asserting on printed output and player health. Tests that change
 * settings call edit and then restart, so a new server loads the plugin with them; move and count
 * isolate output and count occurrences.
 */
package me.ixviRex.Thor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Test;

public class AbilitiesTest extends OnServerTest {

	/**
	 * Clears earlier output so the result holds only what the move event printed.
	 */
	private String move(Player player, double x, double y, double z) throws Exception {
		output();
		server.move(player, new Location(player.getWorld(), x, y, z, new Vector(0, 0, 1)));
		return output();
	}

	private int count(String text, String part) {
		// The -1 limit keeps trailing empty pieces, so text "a#b#" split on "#" gives three pieces
		// and two matches; part is read as a regex.
		return text.split(part, -1).length - 1;
	}

	@Test
	public void joinAndQuitMessages() throws Exception {
		output();
		Player alex = server.join("Alex", true);
		assertTrue(output().contains("[join] [Thor] Thor has joined the game!"));
		// The Thor broadcast is expected on exactly the hundredth tick after joining, not within
		// the first 99.
		assertFalse(tick(99).contains("Alex is Thor!"));
		assertTrue(tick(1).contains("[broadcast] [Thor] Alex is Thor!"));
		server.join("Bob", false);
		assertTrue(output().contains("[join] Bob joined the game."));
		server.quit(alex);
		assertTrue(output().contains("[quit] Alex left the game."));
		edit("config.yml", "Thor.Logout.First", true);
		edit("config.yml", "Thor.Logout.Second", true);
		restart();
		server.quit(server.join("Alex", true));
		assertTrue(output().contains("[quit] [Thor] Thor left the game!"));
		assertTrue(tick(100).contains("[broadcast] [Thor] Alex was Thor!"));
	}

	@Test
	public void iceSpawnsMonstersUntilThePlayerStepsOff() throws Exception {
		Player bob = server.join("Bob", false);
		bob.addPermission("thor.ice");
		World world = bob.getWorld();
		world.getBlockAt(0, 63, 0).setType(Material.ICE);
		// This stone holds the east spawn point 4.5 64 0.5, so only three of the four skeletons, 4
		// blocks out on each side, appear.
		world.getBlockAt(4, 64, 0).setType(Material.STONE);
		move(bob, 0.5, 64, 0.5);
		String out = tick(1);
		assertEquals(3, count(out, "SKELETON#"));
		assertTrue(out.contains("spawns at -3.5 64.0 0.5"));
		assertTrue(out.contains("spawns at 0.5 64.0 4.5"));
		assertTrue(out.contains("spawns at 0.5 64.0 -3.5"));
		// Three more within 200 ticks show that spawning repeats while Bob stays on the ice.
		assertEquals(3, count(tick(200), "SKELETON#"));
		move(bob, 10.5, 64, 10.5);
		assertEquals(0, count(tick(400), "spawns"));
		world.getBlockAt(10, 63, 10).setType(Material.PACKED_ICE);
		// Repeating the same position fires the move event again, now over packed ice, which
		// spawns zombies instead.
		move(bob, 10.5, 64, 10.5);
		assertEquals(4, count(tick(1), "ZOMBIE#"));
	}

	@Test
	public void heightActionsRunAboveHighAndBelowLow() throws Exception {
		edit("abilities.yml", "Height.High.Use", true);
		edit("abilities.yml", "Height.High.Action.Increase", false);
		edit("abilities.yml", "Height.High.Action.Decrease", true);
		edit("abilities.yml", "Height.High.Action.Command.Use", true);
		edit("abilities.yml", "Height.High.Action.Command.Command", "P: thor help 2");
		edit("abilities.yml", "Height.Low.Use", true);
		edit("abilities.yml", "Height.Low.Action.Increase", true);
		edit("abilities.yml", "Height.Low.Action.Decrease", false);
		edit("abilities.yml", "Height.Low.Action.Heal", true);
		edit("abilities.yml", "Height.Low.Action.Command.Use", true);
		edit("abilities.yml", "Height.Low.Action.Command.Command", "say PLAYERNAME is low");
		restart();
		Player alex = server.join("Alex", true);
		// At y 200 the high action runs each tick: two ticks give two help commands issued by the
		// player, from the P: prefix, and take health from 20 to 18.
		move(alex, 0.5, 200, 0.5);
		String out = tick(2);
		assertEquals(18, alex.getHealth(), 0);
		assertEquals(2, count(out, "Alex issued server command: /thor help 2"));
		assertTrue(out.contains("Help <2/3>"));
		// Health should stop at 0 and the repeated decrease raise no error.
		assertFalse(tick(20).contains("[error]"));
		assertEquals(0, alex.getHealth(), 0);
		move(alex, 0.5, 100, 0.5);
		tick(1);
		assertEquals(0, count(tick(5), "issued"));
		// Starting from 19.5 shows the low heal restores exactly 20; PLAYERNAME becomes Alex in
		// the console command.
		alex.setHealth(19.5);
		move(alex, 0.5, 10, 0.5);
		out = tick(1);
		assertEquals(20, alex.getHealth(), 0);
		assertTrue(out.contains("CONSOLE issued server command: /say Alex is low"));
		Player bob = server.join("Bob", false);
		move(bob, 0.5, 200, 0.5);
		assertEquals(0, count(tick(5), "Bob"));
	}

	@Test
	public void quittingStopsTheIceAndHeightTasks() throws Exception {
		// A High Y of 60 lets standing on the ice at y 64 trigger both abilities at once.
		edit("abilities.yml", "Height.High.Use", true);
		edit("abilities.yml", "Height.High.Y", 60);
		edit("abilities.yml", "Height.High.Action.Command.Use", true);
		edit("abilities.yml", "Height.High.Action.Command.Command", "say PLAYERNAME is high");
		restart();
		Player alex = server.join("Alex", true);
		alex.getWorld().getBlockAt(0, 63, 0).setType(Material.ICE);
		move(alex, 0.5, 64, 0.5);
		String out = tick(1);
		assertEquals(4, count(out, "SKELETON#"));
		assertEquals(1, count(out, "/say Alex is high"));
		server.quit(alex);
		// After quitting, 400 ticks pass with no spawn and no command; rejoining starts the ice
		// spawning again.
		out = tick(400);
		assertEquals(0, count(out, "spawns"));
		assertEquals(0, count(out, "is high"));
		move(server.join("Alex", true), 0.5, 64, 0.5);
		assertEquals(4, count(tick(1), "SKELETON#"));
		assertEquals(4, count(tick(200), "SKELETON#"));
	}
}
