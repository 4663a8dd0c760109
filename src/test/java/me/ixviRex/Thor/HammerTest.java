/*
 * Tests thor's hammer: switching it with thor's hammer, tab completion of both commands, and what
 * left and right clicks do while it is on. click fires an interact event as Alex, who joins as op
 * before each test, and returns only what was printed in reaction.
 */
package me.ixviRex.Thor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class HammerTest extends OnServerTest {

	private Player alex;

	@Before
	public void player() {
		alex = server.join("Alex", true);
	}

	private String click(Action action) throws Exception {
		output();
		server.getPluginManager().callEvent(new PlayerInteractEvent(alex, action));
		return output();
	}

	@Test
	public void hammerCommandTogglesTheHammer() throws Exception {
		// Each run toggles: a plain run switches on, -d switches to the deadly hammer, and -d
		// again switches off and drops Alex from Thor.hammers.
		assertTrue(run(alex, "thor's hammer").contains("[to Alex] [Thor] You now have Thor's hammer!"));
		assertTrue(run(alex, "thor's hammer -d").contains("[to Alex] [Thor] You now have Thor's deadly hammer!"));
		assertTrue(run(alex, "thor's hammer -d").contains("[to Alex] [Thor] You are banished from Thor's deadly hammer!"));
		assertFalse(Thor.hammers.containsKey("Alex"));
		// With Give Hammer on, switching on also puts a gold axe in the inventory; the next run
		// switches off.
		edit("config.yml", "Thor.Give Hammer", true);
		run(alex, "thor reload");
		assertTrue(run(alex, "thor's hammer").contains("Alex receives GOLD_AXE x1 in the inventory"));
		assertTrue(run(alex, "thor's hammer").contains("[to Alex] [Thor] You are banished from Thor's hammer!"));
	}

	@Test
	public void tabCompletion() throws Exception {
		assertEquals(Arrays.asList("cooldowns", "destroy", "help", "ragequit", "reload"), server.tabComplete(alex, "thor "));
		assertEquals(Arrays.asList("-d", "look", "player"), server.tabComplete(alex, "thor destroy "));
		// Only Alex is online, so player completion lists just him.
		assertEquals(Arrays.asList("Alex"), server.tabComplete(alex, "thor destroy player "));
		assertEquals(Arrays.asList("hammer"), server.tabComplete(alex, "thor's "));
		assertEquals(Arrays.asList("-d"), server.tabComplete(alex, "thor's hammer "));
	}

	@Test
	public void leftClickStrikesTheBlockLookedAt() throws Exception {
		alex.getWorld().getBlockAt(0, 65, 100).setType(Material.STONE);
		alex.setItemInHand(new ItemStack(Material.GOLD_AXE));
		edit("abilities.yml", "Rain.Chance", 101);
		run(alex, "thor reload");
		// Before the hammer is switched on, clicking with the axe strikes nothing.
		assertFalse(click(Action.LEFT_CLICK_AIR).contains("at 0.0 65.0 100.0"));
		run(alex, "thor's hammer");
		// Left click reaches the stone 100 blocks ahead: an effect with a storm for the friendly
		// hammer, a real strike after -d switches to deadly.
		String out = click(Action.LEFT_CLICK_AIR);
		assertTrue(out.contains("A lightning effect flashes at 0.0 65.0 100.0"));
		assertTrue(out.contains("A storm starts in world"));
		run(alex, "thor's hammer -d");
		assertTrue(click(Action.LEFT_CLICK_AIR).contains("Lightning strikes at 0.0 65.0 100.0"));
	}

	@Test
	public void rightClickThrowsTheHammerOutAndBack() throws Exception {
		LivingEntity zombie = (LivingEntity) alex.getWorld().spawnEntity(
				new Location(alex.getWorld(), 0.5, 64, 4.5, new Vector(0, 0, 1)), EntityType.ZOMBIE);
		alex.setItemInHand(new ItemStack(Material.GOLD_AXE));
		run(alex, "thor's hammer");
		// Throwing drops the axe as an item entity and empties Alex's hand.
		assertTrue(click(Action.RIGHT_CLICK_AIR).contains("GOLD_AXE DROPPED_ITEM#"));
		assertEquals(Material.AIR, alex.getItemInHand().getType());
		// Within 40 ticks the zombie 4 blocks ahead is knocked back and hurt, Alex keeps full
		// health, and every item ends behind him at negative z.
		String out = tick(40);
		assertTrue(out.contains(zombie + " is knocked back"));
		assertTrue(zombie.getHealth() < 20);
		assertEquals(20, alex.getHealth(), 0);
		assertTrue(out.contains("comes to rest"));
		for (Entity entity : alex.getWorld().getEntities()) {
			if (entity instanceof Item) {
				assertTrue(entity.getLocation().getZ() < 0);
			}
		}
	}
}
