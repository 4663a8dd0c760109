/*
 * Exercises the thor subcommands through dispatched command lines, asserting on the messages,
 * strikes, explosions and kicks the server prints. Before each test Alex joins as op and Bob as
 * non-op, so Bob is refused unless a test grants him a permission. Cooldown lengths are written to
 * config.yml and applied with thor reload rather than a restart.
 */
package me.ixviRex.Thor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class CommandTest extends OnServerTest {

	private Player alex;
	private Player bob;

	/**
	 * JUnit runs the base class's start first, so both players join the freshly restarted server
	 * at 0.5 64 0.5 facing +z.
	 */
	@Before
	public void players() {
		alex = server.join("Alex", true);
		bob = server.join("Bob", false);
	}

	@Test
	public void destroyStrikesThePlayer() throws Exception {
		String out = run(alex, "thor destroy");
		// Without -d the strike is only an effect plus a power-0 explosion and a firework; -d
		// makes it a real lightning strike.
		assertTrue(out.contains("A lightning effect flashes at 0.5 64.0 0.5 in world"));
		assertTrue(out.contains("Explosion of power 0.0 at 0.5 64.0 0.5"));
		assertTrue(out.contains("FIREWORK#"));
		assertTrue(out.contains("[to Alex] [Thor] You have summoned the power of Thor!"));
		out = run(alex, "thor destroy -d");
		assertTrue(out.contains("Lightning strikes at 0.5 64.0 0.5 in world"));
		assertTrue(out.contains("[to Alex] [Thor] You have painfully summoned the power of Thor!"));
	}

	@Test
	public void destroyLookStrikesTheBlockLookedAtWithin50Blocks() throws Exception {
		// The block 10 ahead along +z is struck at its corner coordinates, 0.0 65.0 10.0, not at a
		// centred position.
		alex.getWorld().getBlockAt(0, 65, 10).setType(Material.STONE);
		String out = run(alex, "thor destroy look -d");
		assertTrue(out.contains("Lightning strikes at 0.0 65.0 10.0"));
		assertTrue(out.contains("[to Alex] [Thor] You have painfully summoned the power of Thor!"));
		alex.getWorld().getBlockAt(0, 65, 10).setType(Material.AIR);
		// A block 60 ahead lies beyond the 50-block reach the test name states, so nothing is
		// struck there.
		alex.getWorld().getBlockAt(0, 65, 60).setType(Material.STONE);
		assertFalse(run(alex, "thor destroy look").contains("at 0.0 65.0 60.0"));
	}

	@Test
	public void destroyPlayerStrikesAnotherPlayer() throws Exception {
		server.move(bob, new Location(bob.getWorld(), 5, 64, 5, new Vector(0, 0, 1)));
		String out = run(alex, "thor destroy player Bob");
		assertTrue(out.contains("A lightning effect flashes at 5.0 64.0 5.0"));
		assertTrue(out.contains("[to Alex] [Thor] You have hit Bob!"));
		assertTrue(out.contains("[to Bob] [Thor] Thor has hit you!"));
		// Carl never joined, so the lookup fails even with -d.
		assertTrue(run(alex, "thor destroy player Carl -d").contains("[to Alex] [Thor] Carl is not online right now!"));
	}

	@Test
	public void helpShowsPagesOneToThree() throws Exception {
		assertTrue(run(alex, "thor help 2").contains("Help <2/3>"));
		assertTrue(run(alex, "thor help 3").contains("/thor cooldowns reset <player>"));
		// Page numbers out of range or not numeric fall back to page 1.
		assertTrue(run(alex, "thor help 4").contains("Help <1/3>"));
		assertTrue(run(alex, "thor help x").contains("Help <1/3>"));
	}

	@Test
	public void ragequitKicksThePlayerAfter40Ticks() throws Exception {
		assertTrue(run(alex, "thor ragequit").contains("[broadcast] [Thor] Thor ANGRY!"));
		// The kick lands on tick 40 exactly: tick 39 shows nothing.
		assertFalse(tick(39).contains("RAGEQUIT"));
		String out = tick(1);
		assertTrue(out.contains("[broadcast] [Thor] Thor RAGEQUIT!"));
		assertTrue(out.contains("A lightning effect flashes at 0.5 64.0 0.5"));
		assertTrue(out.contains("Alex was kicked: You just rage quit, Thor style!"));
		assertNull(server.getPlayer("Alex"));
	}

	@Test
	public void refusals() throws Exception {
		assertTrue(run(bob, "thor destroy").contains("[to Bob] [Thor] You do not have permission to do that!"));
		assertTrue(run(bob, "thor's hammer -d").contains("[to Bob] [Thor] You do not have permission to do that!"));
		assertTrue(run(server.getConsoleSender(), "thor help")
				.contains("[console] [Thor] Thor commands can only be used by a player!"));
		assertTrue(run(server.getConsoleSender(), "thor's hammer")
				.contains("[console] [Thor] Only players can have Thor's Hammer!"));
		// thor and thor's word their unknown-command replies differently.
		assertTrue(run(alex, "thor destroy me").contains("Unknown command. Please type /thor help !"));
		assertTrue(run(alex, "thor's axe").contains("Unknown command! Type /thor help !"));
	}

	@Test
	public void cooldownRefusesARepeatUnlessOverridden() throws Exception {
		// A 5-second cooldown on /thor destroy; the friendly.me permission lets Bob run it at all.
		edit("config.yml", "Thor.Cooldowns./thor destroy", 5);
		bob.addPermission("thor.destroy.friendly.me");
		run(alex, "thor reload");
		run(bob, "thor destroy");
		tick(20);
		assertTrue(run(bob, "thor destroy").contains("[to Bob] [Thor] You must wait 4 seconds to use that command!"));
		// Whatever destroy -d replies, it is not the wait message, and the next plain destroy
		// still waits, so the timer was not reset.
		assertFalse(run(bob, "thor destroy -d").contains("You must wait"));
		assertTrue(run(bob, "thor destroy").contains("[to Bob] [Thor] You must wait 4 seconds to use that command!"));
		tick(70);
		// After 90 ticks, 4.5 seconds, half a second remains and is reported as 1 second.
		assertTrue(run(bob, "thor destroy").contains("[to Bob] [Thor] You must wait 1 seconds to use that command!"));
		tick(10);
		// At 100 ticks the full 5 seconds have passed and the command runs again.
		assertTrue(run(bob, "thor destroy").contains("You have summoned the power of Thor!"));
		bob.addPermission("thor.cooldowns.override");
		tick(100);
		run(bob, "thor destroy");
		// With the override permission two runs in a row both succeed.
		assertTrue(run(bob, "thor destroy").contains("You have summoned the power of Thor!"));
	}

	@Test
	public void cooldownsIndexRemoveAndReset() throws Exception {
		// Cooldowns on both commands let index list two entries, numbered 0 and 1 in the order Bob
		// used them.
		edit("config.yml", "Thor.Cooldowns./thor destroy", 5);
		edit("config.yml", "Thor.Cooldowns./thor's hammer", 5);
		run(alex, "thor reload");
		assertTrue(run(alex, "thor cooldowns index Bob").contains("[to Alex] [Thor] Bob has no cooldowns!"));
		assertTrue(run(alex, "thor cooldowns index Carl").contains("[to Alex] [Thor] Carl is not online right now!"));
		bob.addPermission("thor.destroy.friendly.me");
		bob.addPermission("thor.friendly.hammer");
		run(bob, "thor destroy");
		run(bob, "thor's hammer");
		String out = run(alex, "thor cooldowns index Bob");
		assertTrue(out.contains("[to Alex] [Thor] Index 0 = /thor destroy"));
		// The hammer command is listed as /thors hammer, without its apostrophe.
		assertTrue(out.contains("[to Alex] [Thor] Index 1 = /thors hammer"));
		// Index 2 is past the two entries and x is not a number; both get the same refusal.
		assertTrue(run(alex, "thor cooldowns remove Bob 2").contains("[to Alex] [Thor] Invalid cooldown index!"));
		assertTrue(run(alex, "thor cooldowns remove Bob x").contains("[to Alex] [Thor] Invalid cooldown index!"));
		out = run(alex, "thor cooldowns remove Bob 0");
		assertTrue(out.contains("[to Alex] [Thor] Bob no longer has a cooldown for /thor destroy !"));
		assertTrue(out.contains("[to Bob] [Thor] Alex removed your cooldown for /thor destroy !"));
		// Removing index 0 clears only destroy, which Bob can run again at once.
		assertTrue(run(bob, "thor destroy").contains("You have summoned the power of Thor!"));
		out = run(alex, "thor cooldowns reset Bob");
		assertTrue(out.contains("[to Alex] [Thor] You removed all cooldowns for Bob!"));
		assertTrue(out.contains("[to Bob] [Thor] Alex removed all your cooldowns!"));
		tick(100);
		assertTrue(run(alex, "thor cooldowns index Bob").contains("[to Alex] [Thor] Bob has no cooldowns!"));
		// Bob's hammer from the earlier run is still on, so this run switches it off.
		assertTrue(run(bob, "thor's hammer").contains("You are banished from Thor's hammer!"));
	}
}
