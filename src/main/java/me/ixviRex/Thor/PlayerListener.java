/*
 * Handles player events for the plugin: join and quit messages, hammer strikes and throws, and
 * timed effects for players standing on ice or at configured heights. Join and quit can replace
 * the server message and schedule a later broadcast, and quit also drops the player's hammer entry
 * and cancels their ice and height tasks. Move events start at most one repeating task per player
 * per ability, keyed by name in icePlayers and heightPlayers. Each task cancels itself and removes
 * its own entry once its condition fails, which lets a later move start a new one.
 */
package me.ixviRex.Thor;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class PlayerListener implements Listener {

	/**
	 * Ice tasks keyed by player name; while a name is present, no second ice task starts for that
	 * player.
	 */
	private final HashMap<String, BukkitTask> icePlayers = new HashMap<String, BukkitTask>();
	/**
	 * Height tasks keyed by player name; while a name is present, no second height task starts,
	 * whatever height was reached.
	 */
	private final HashMap<String, BukkitTask> heightPlayers = new HashMap<String, BukkitTask>();

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {

		final Player player = e.getPlayer();

		if (Thor.getThorConfig().showLoginMessage1() && player.hasPermission("thor.login.first")) {

			e.setJoinMessage(Thor.getMessages().loginFirst(player));
		}

		if (Thor.getThorConfig().showLoginMessage2() && player.hasPermission("thor.login.second")) {

			// The delay is the configured interval in seconds times 20 ticks, so an interval of 3
			// broadcasts 60 ticks after the join.
			new BukkitRunnable() {

				@Override
				public void run() {

					Bukkit.broadcastMessage(Thor.getMessages().loginSecond(player));
				}

			}.runTaskLater(Thor.p(), Thor.getThorConfig().getLoginInterval() * 20);
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {

		final Player player = e.getPlayer();

		final String playerName = e.getPlayer().getName();

		// onPlayerClick needs this entry, so after a rejoin the hammer does nothing until an entry
		// is added again.
		if (Thor.hammers.containsKey(playerName)) {

			Thor.hammers.remove(playerName);
		}

		// The player's ice and height tasks are cancelled as their map entries are removed.
		if (icePlayers.containsKey(playerName)) {

			icePlayers.remove(playerName).cancel();
		}

		if (heightPlayers.containsKey(playerName)) {

			heightPlayers.remove(playerName).cancel();
		}

		if (Thor.getThorConfig().showLogoutMessage1() && player.hasPermission("thor.logout.first")) {

			e.setQuitMessage(Thor.getMessages().logoutFirst(player));
		}

		if (Thor.getThorConfig().showLogoutMessage2() && player.hasPermission("thor.logout.second")) {

			new BukkitRunnable() {

				@Override
				public void run() {

					Bukkit.broadcastMessage(Thor.getMessages().logoutSecond(player));
				}

			}.runTaskLater(Thor.p(), Thor.getThorConfig().getLogoutInterval() * 20);
		}
	}

	@EventHandler
	public void onPlayerClick(PlayerInteractEvent e) {

		final Player player = e.getPlayer();
		final String playerName = e.getPlayer().getName();

		// Acts only when the held item is the configured hammer item and the player has a hammers
		// entry; that entry's value decides between damaging lightning (true) and an effect-only
		// strike (false).
		if (player.getItemInHand().getType() == Thor.getThorConfig().getHammerItem()
				&& Thor.hammers.containsKey(playerName)) {

			if (e.getAction() == Action.LEFT_CLICK_AIR) {

				final World world = player.getWorld();
				final Location target = player.getTargetBlock(null, 300).getLocation();

				if (Thor.hammers.get(playerName)) {

					Thor.strike(target, true);
				} else {

					Thor.strike(target, false);
				}

				// nextInt(100) + 1 gives 1 to 100, so a rain chance of 25 starts a storm on rolls
				// 1 to 25, about one strike in four.
				if (Thor.getAbilities().useRain())
					if (new Random().nextInt(100) + 1 <= Thor.getAbilities().getRainChance())
						world.setStorm(true);

			} else if (e.getAction() == Action.RIGHT_CLICK_AIR) {

				// The held stack is dropped at eye level, moving along the look direction, and the
				// hand is emptied; the dropped item entity is what flies and hits.
				final Item item = player.getWorld().dropItem(player.getEyeLocation(), player.getItemInHand());
				item.setVelocity(player.getLocation().getDirection());
				player.setItemInHand(new ItemStack(Material.AIR));

				// Runs every tick: Y is forced to 0.08, the item slows by 0.9 per tick for ticks
				// 40 to 21, then at tick 20 the velocity flips once and grows by 1.15 per tick on
				// the way back.
				new BukkitRunnable() {

					private int ticks = 40;
					boolean reverse = false;

					@Override
					public void run() {

						Vector newVelocity = item.getVelocity();
						newVelocity.setY(0.08);

						if (ticks <= 20 && !reverse) {

							newVelocity.multiply(-1);
							reverse = true;
						}

						item.setVelocity(newVelocity.multiply(reverse ? 1.15 : 0.9));

						// Each tick, every living entity within 1 block other than the thrower is
						// pushed with the flat velocity times 4 and takes 4 damage, so a target
						// that stays close is hit again.
						for (Entity e : item.getNearbyEntities(1, 1, 1)) {

							if (e instanceof LivingEntity) {

								if (!e.equals(player)) {

									e.setVelocity(newVelocity.setY(0).multiply(4));
									((LivingEntity) e).damage(4.0);
								}
							}
						}

						ticks--;

						// Counting down from 40 stops the item after 40 ticks, about two seconds,
						// with its velocity zeroed.
						if (ticks == 0) {

							item.setVelocity(new Vector());
							cancel();
						}
					}

				}.runTaskTimer(Thor.p(), 1, 1);
			}
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerMove(PlayerMoveEvent e) {

		final Player player = e.getPlayer();

		String playerName = player.getName();

		Block under = player.getLocation().getBlock().getRelative(BlockFace.DOWN);

		// Ice Ability
		if (Thor.getAbilities().useIce() && player.hasPermission("thor.ice")) {

			if (under.getType() == Material.ICE || under.getType() == Material.PACKED_ICE) {

				// The ice check uses the block under the player at move time; the task repeats
				// that check on each run.
				if (!icePlayers.containsKey(playerName)) {

					// Runs at once, then every ice interval times 20 ticks. Each run spawns
					// skeletons on ice or zombies on packed ice at the four points radius blocks
					// away along x and z, but only where that block is air; with radius 5 at x 10,
					// the x points are 15 and 5.
					icePlayers.put(player.getName(), new BukkitRunnable() {

						@Override
						public void run() {

							Location loc = player.getLocation();

							Material iceType = loc.getBlock().getRelative(BlockFace.DOWN).getType();

							if (iceType == Material.ICE || iceType == Material.PACKED_ICE) {

								int radius = Thor.getAbilities().getIceRadius();

								final Location spawn1 = loc.clone().add(radius, 0, 0);
								final Location spawn2 = loc.clone().subtract(radius, 0, 0);
								final Location spawn3 = loc.clone().add(0, 0, radius);
								final Location spawn4 = loc.clone().subtract(0, 0, radius);

								final World world = player.getWorld();

								final EntityType monster = iceType == Material.ICE ? EntityType.SKELETON
										: EntityType.ZOMBIE;

								if (spawn1.getBlock().getType() == Material.AIR) {

									world.spawnEntity(spawn1, monster);
								}

								if (spawn2.getBlock().getType() == Material.AIR) {

									world.spawnEntity(spawn2, monster);
								}

								if (spawn3.getBlock().getType() == Material.AIR) {

									world.spawnEntity(spawn3, monster);
								}

								if (spawn4.getBlock().getType() == Material.AIR) {

									world.spawnEntity(spawn4, monster);
								}
							} else {

								// Leaving ice cancels the task and frees the name so that stepping
								// on ice again starts a new one.
								cancel();
								icePlayers.remove(player.getName());
							}
						}

					}.runTaskTimer(Thor.p(), 0, Thor.getAbilities().getIceInterval() * 20));
				}
			}
		}

		// Height Ability
		if (!heightPlayers.containsKey(playerName)) {

			// High is tested first against the move's destination, so a player matching both
			// ranges gets the High actions.
			final String height;

			if (Thor.getAbilities().useHeight("High")
					&& e.getTo().getY() >= Thor.getAbilities().getY("High")
					&& player.hasPermission("thor.height.high")) {

				height = "High";

			} else if (Thor.getAbilities().useHeight("Low")
					&& e.getTo().getY() <= Thor.getAbilities().getY("Low")
					&& player.hasPermission("thor.height.low")) {

				height = "Low";

			} else {

				return;
			}

			// The period is getInterval(height) in ticks, with no conversion from seconds as the
			// ice task has.
			heightPlayers.put(playerName, new BukkitRunnable() {

				@Override
				public void run() {

					// The check accepts either threshold, so a player who moves from High to Low
					// keeps the task started for High and its actions.
					if (player.getLocation().getY() >= Thor.getAbilities().getY("High")
							|| player.getLocation().getY() <= Thor.getAbilities().getY("Low")) {

						if (Thor.getAbilities().useHeightActionIncrease(height)) {
							// The increase stops at 20 health, or at the player's maximum if that is lower.
							if (player.getHealth() < 20)
								player.setHealth(Math.min(player.getMaxHealth(), player.getHealth() + 1));
						}

						if (Thor.getAbilities().useHeightActionDecrease(height)) {

							player.setHealth(Math.max(0, player.getHealth() - 1));
						}

						// The actions are not exclusive and run in this order, so with heal and
						// kill both enabled the player is healed and then set to 0.
						if (Thor.getAbilities().useHeightActionHeal(height)) {
							if (player.getHealth() < player.getMaxHealth())
								player.setHealth(player
										.getMaxHealth());
						}

						if (Thor.getAbilities().useHeightActionKill(height)) {

							player.setHealth(0.0);
						}

						if (Thor.getAbilities().useHeightActionCommand(height)) {

							// Example: a configured "P: spawn PLAYERNAME" for a player named Bob
							// becomes "spawn Bob" run by that player; without the "P: " prefix the
							// console runs it.
							String command = Thor.getAbilities().getHeightActionCommand(height).replaceAll("PLAYERNAME",
									player.getName());

							if (command.startsWith("P: ")) {

								command = command.replaceFirst("P: ", "");

								Bukkit.dispatchCommand(player, command);

							} else {

								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
							}
						}
					} else {

						// Cancelling and removing the entry lets a later move past a threshold
						// start a new task.
						this.cancel();
						heightPlayers.remove(player.getName());
					}
				}

			}.runTaskTimer(Thor.p(), 0, Thor.getAbilities().getInterval(height)));
		}
	}
}
