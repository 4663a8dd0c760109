/*
 * Handles the /thor command for players. It first rejects a call that matches an active cooldown.
 * It then dispatches on the first argument to lightning strikes, help pages, a delayed rage-quit
 * kick, config reloads or cooldown administration, and may finally start a cooldown for the exact
 * argument list used. Cooldowns live in the shared Thor.cmdCooldowns map keyed by player name,
 * which this class both reads and edits. Each permission-gated branch goes through hasPermission,
 * which tells the player about a denial itself, so the branch only has to return early. Every path
 * returns true.
 */
package me.ixviRex.Thor.Command;

import java.util.Arrays;
import java.util.List;

import me.ixviRex.Thor.CMDCooldown;
import me.ixviRex.Thor.Thor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ThorCommand implements CommandExecutor {

    /**
     * Captured once when the executor is constructed; the final field keeps that string for the
     * executor's lifetime.
     */
    private final String prefix = Thor.getPrefix();

    /**
     * Cooldown entries are matched on the command key "thor" plus the whole argument array, so
     * each sub-command and argument combination cools down separately.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Check if player has cooldown on command
            if (Thor.cmdCooldowns.containsKey(player.getName())) {
                // Arrays.equals compares element by element and case-sensitively, so /thor destroy
                // -d only hits a cooldown started with the same args; /thor Destroy -d does not
                // match it, even though the dispatch below ignores case.
                for (CMDCooldown cooldown : Thor.cmdCooldowns.get(player.getName())) {
                    if (cooldown.getCommand().equals("thor") && Arrays.equals(cooldown.getArgs(), args)) {
                        player.sendMessage(prefix + "You must wait " + cooldown.getSeconds() + " seconds to use that command!");
                        return true;
                    }
                }
            }

            // Taken before dispatch; the self-strike branches use it as is, while the look
            // branches overwrite it with the targeted block's location.
            Location loc = player.getLocation();

            // The empty case must come first because every later branch reads args[0].
            if (args.length == 0) { // /thor
                player.sendMessage(prefix+"Not enough arguments! Type /thor help !");
            } else if (args[0].equalsIgnoreCase("destroy")) { // /thor destroy
                if (args.length == 1) { // /thor destroy
                    // The boolean passed to Thor.strike follows the -d flag throughout: false for
                    // the plain forms and true for the -d forms.
                    if (hasPermission(player, "thor.destroy.friendly.me")) {
                        Thor.strike(loc, false);
                        Thor.getMessages().meFriendly(player);
                    } else {
                        // Returning here skips the cooldown code at the end, so a denied player
                        // gets no cooldown; hasPermission has already sent the denial message.
                        return true;
                    }
                } else if (args.length == 2) {
                    if (args[1].equalsIgnoreCase("-d")) { // /thor destroy -d
                        if (hasPermission(player, "thor.destroy.painful.me")) {
                            Thor.strike(loc, true);
                            Thor.getMessages().mePainful(player);
                        } else {
                            return true;
                        }
                    } else if (args[1].equalsIgnoreCase("look")) { // /thor destroy look
                        if (hasPermission(player, "thor.destroy.friendly.look")) {
                            // With a null material set, getTargetBlock treats only air as
                            // see-through, and it looks at most 50 blocks ahead.
                            loc = player.getTargetBlock(null, 50).getLocation();
                            Thor.strike(loc, false);
                            Thor.getMessages().lookFriendly(player);
                        } else {
                            return true;
                        }
                    } else {
                        player.sendMessage(prefix + " Unknown command. Please type /thor help !");
                    }
                } else if (args.length == 3) { // /thor destroy look -d
                    // With three arguments, a second word of "look" needs "-d" as the third word,
                    // while "player" takes the third word as a target name.
                    if (args[1].equalsIgnoreCase("look") && args[2].equalsIgnoreCase("-d")) { // /thor destroy look -d
                        if (hasPermission(player, "thor.destroy.painful.look")) {
                            loc = player.getTargetBlock(null, 50).getLocation();
                            Thor.strike(loc, true);
                            Thor.getMessages().lookPainful(player);
                        } else {
                            return true;
                        }
                    } else if (args[1].equalsIgnoreCase("player")) { // /thor destroy player <player>
                        if (hasPermission(player, "thor.destroy.friendly.other")) {
                            // Server.getPlayer looks up an online player and can match on a name
                            // prefix; null means no online player was found, and that is reported
                            // without any strike.
                            Player target = Bukkit.getServer().getPlayer(args[2]);
                            if (target != null) {
                                Location targetLoc = target.getLocation();
                                Thor.strike(targetLoc, false);
                                Thor.getMessages().playerFriendlyPlayer(player, target);
                                // Two separate messages are sent, one worded for the caller and
                                // one for the struck player.
                                Thor.getMessages().playerFriendlyTarget(player, target);
                            } else {
                                player.sendMessage(prefix + args[2] + " is not online right now!");
                                return true;
                            }
                        } else {
                            return true;
                        }
                    } else {
                        player.sendMessage(prefix + " Unknown command. Please type /thor help !");
                    }
                } else if (args.length == 4) { // /thor destroy player <player> -d
                    // args[2] is the target name and args[3] must be "-d"; any other four-word
                    // form is rejected.
                    if (args[1].equalsIgnoreCase("player") && args[3].equalsIgnoreCase("-d")) { // /thor destroy player <player> -d
                        if (hasPermission(player, "thor.destroy.painful.other")) {
                            Player target = Bukkit.getServer().getPlayer(args[2]);
                            if (target != null) {
                                Location targetLoc = target.getLocation();
                                Thor.strike(targetLoc, true);
                                Thor.getMessages().playerPainfulPlayer(player, target);
                                Thor.getMessages().playerPainfulTarget(player, target);
                            } else {
                                player.sendMessage(prefix + args[2] + " is not online right now!");
                                return true;
                            }
                        } else {
                            return true;
                        }
                    } else {
                        player.sendMessage(prefix + " Unknown command. Please type /thor help !");
                    }
                } else {
                    player.sendMessage(prefix + " Unknown command. Please type /thor help !");
                }
            } else if (args[0].equalsIgnoreCase("help")) { // /thor help
                if (hasPermission(player, "thor.help")) {
                    // The page defaults to 1. A non-numeric argument is swallowed and leaves it at
                    // 1, and it is only parsed when there is exactly one word after help.
                    int pageNum = 1;
                    if (args.length == 2) {
                        try {
                            pageNum = Integer.parseInt(args[1]);
                        } catch (NumberFormatException err) {
                            // DO NOTHING
                        }
                    }
                    ChatColor y = ChatColor.YELLOW;
                    ChatColor r = ChatColor.RED;
                    // Only 2 and 3 have their own page; every other number, including 0 or
                    // negatives, shows page 1, so /thor help 7 prints the <1/3> header.
                    switch (pageNum) {
                        case 2:
                            player.sendMessage(y + "------------------- [ Thor"+ r +" Help <2/3> "
                                    + y + "] ----------------");
                            player.sendMessage(y + "<...>" + r +" is required. "+y+"[...]"+r+" is optional.");
                            player.sendMessage(y + "/thor's hammer" + r + " - Thor's hammer!");
                            player.sendMessage(y + "/thor's hammer -d" + r + " - Thor's hammer with damage!");
                            player.sendMessage(y + "/thor ragequit" + r + " - Ragequit, Thor style!");
                            player.sendMessage(y + "/thor ragequit -d" + r + " - Ragequit with damage, Thor style!");
                            break;
                        case 3:
                            player.sendMessage(y + "------------------- [ Thor"+ r +" Help <3/3> "
                                    + y + "] ----------------");
                            player.sendMessage(y + "<...>" + r +" is required. "+y+"[...]"+r+" is optional.");
                            player.sendMessage(y + "/thor reload" + r + " - Reload the config.yml");
                            player.sendMessage(y + "/thor cooldowns index <player>" + r + " - Get all cooldowns of a player!");
                            player.sendMessage(y + "/thor cooldowns remove <player> <index>" + r + " - Remove player cooldown!");
                            player.sendMessage(y + "/thor cooldowns reset <player>" + r + " - Reset all player cooldowns!");
                            break;
                        default:
                            player.sendMessage(y + "------------------- [ Thor"+ r +" Help <1/3> "
                                    + y + "] ----------------");
                            player.sendMessage(y + "<...>" + r +" is required. "+y+"[...]"+r+" is optional.");
                            player.sendMessage(y + "/thor help [page #]" + r + " - Flip through help menus");
                            player.sendMessage(y + "/thor destroy" + r + " - Strike yourself!");
                            player.sendMessage(y + "/thor destroy -d" + r + " - Strike yourself with damage!");
                            player.sendMessage(y + "/thor destroy look" + r + " - Strike where you are looking!");
                            player.sendMessage(y + "/thor destroy look -d" + r + " - Strike where you are looking with damage!");
                            player.sendMessage(y + "/thor destroy player <player>" + r + " - Strike a player!");
                            player.sendMessage(y + "/thor destroy player <player> -d" + r + " - Strike a player with damage!");
                            break;
                    }
                } else {
                    return true;
                }
            } else if (args[0].equalsIgnoreCase("ragequit")) { // /thor ragequit
                if (args.length == 1) { // /thor ragequit
                    // The first broadcast happens at once; the second broadcast, the strike and
                    // the kick run 40 ticks later, which is two seconds at the normal 20 ticks per
                    // second.
                    if (hasPermission(player, "thor.friendly.ragequit")) {
                        Thor.p().getServer().broadcastMessage(prefix + "Thor ANGRY!");
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                Thor.p().getServer().broadcastMessage(prefix + "Thor RAGEQUIT!");
                                // player.getLocation() is read when the task runs, so the strike
                                // lands wherever the player stands after the delay, not where the
                                // command was typed.
                                Thor.strike(player.getLocation(), false);
                                player.kickPlayer("You just rage quit, Thor style!");
                            }

                        }.runTaskLater(Thor.p(), 40); // 2 seconds
                    } else {
                        return true;
                    }
                } else if (args.length == 2 && args[1].equalsIgnoreCase("-d")) { // /thor ragequit -d
                    if (hasPermission(player, "thor.painful.ragequit")) {
                        Thor.p().getServer().broadcastMessage(prefix + "Thor ANGRY!");
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                Thor.p().getServer().broadcastMessage(prefix + "Thor RAGEQUIT!");
                                Thor.strike(player.getLocation(), true);
                                player.kickPlayer("You just rage quit, Thor style!");
                            }

                        }.runTaskLater(Thor.p(), 40); // 2 seconds
                    } else {
                        return true;
                    }
                } else {
                    player.sendMessage(prefix + " Unknown command. Please type /thor help !");
                }
            } else if (args[0].equalsIgnoreCase("reload") && args.length == 1) { // /thor reload
                if (hasPermission(player, "thor.reload")) {
                    // The three files reload in this order: abilities, main config, then messages.
                    Thor.getAbilities().reload();
                    Thor.getThorConfig().reload();
                    Thor.getMessages().reload();
                    player.sendMessage(prefix + "The abilities.yml, " +
                            "config.yml, and messages.yml files have been reloaded!");
                } else {
                    return true;
                }
            } else if (args[0].equalsIgnoreCase("cooldowns") && (args.length == 3 || args.length == 4)) {
                Player target = Thor.p().getServer().getPlayer(args[2]);
                if (target == null) {
                    player.sendMessage(prefix + args[2] + " is not online right now!");
                    return true;
                } else if (!Thor.cmdCooldowns.containsKey(target.getName())) {
                    player.sendMessage(prefix + target.getName() + " has no cooldowns!");
                    return true;
                }
                if (args.length == 3) {
                    if (args[1].equalsIgnoreCase("index")) { // /thor cooldowns index <player>
                        if (hasPermission(player, "thor.cooldowns.index")) {
                            List<CMDCooldown> cooldowns = Thor.cmdCooldowns.get(target.getName());
                            // The indices printed here are the list positions that /thor cooldowns
                            // remove accepts, so the list order is what ties the two commands
                            // together.
                            for (int i = 0; i < cooldowns.size(); i++) {
                                player.sendMessage(prefix + "Index " + i + " = " + cooldowns.get(i).getFullCommand());
                            }
                        } else {
                            return true;
                        }
                    } else if (args[1].equalsIgnoreCase("reset")) { // /thor cooldowns reset <player>
                        if (hasPermission(player, "thor.cooldowns.reset")) {
                            Thor.cmdCooldowns.remove(target.getName());
                            player.sendMessage(prefix + "You removed all cooldowns for " + target.getName() + "!");
                            target.sendMessage(prefix + player.getName() + " removed all your cooldowns!");
                        } else {
                            return true;
                        }
                    } else {
                        player.sendMessage(prefix + " Unknown command. Please type /thor help !");
                    }
                } else {
                    if (args[1].equalsIgnoreCase("remove")) { // /thor cooldowns remove <player> <index>
                        if (hasPermission(player, "thor.cooldowns.remove")) {
                            int index;
                            try {
                                index = Integer.parseInt(args[3]);
                            } catch (NumberFormatException err) {
                                player.sendMessage(prefix + "Invalid cooldown index!");
                                return true;
                            }
                            List<CMDCooldown> cooldowns = Thor.cmdCooldowns.get(target.getName());
                            // The bounds check turns a negative or too-large index into null; with
                            // two entries, only 0 and 1 are accepted and 2 reports an invalid
                            // index.
                            CMDCooldown cooldown = index >= 0 && index < cooldowns.size() ? cooldowns.get(index) : null;
                            if (cooldown == null) {
                                player.sendMessage(prefix + "Invalid cooldown index!");
                            } else {
                                // The entry is already held in cooldown, so the messages below can
                                // still show its full command after removal.
                                cooldowns.get(index).remove();
                                player.sendMessage(prefix + target.getName() + " no longer has a cooldown for "
                                        + cooldown.getFullCommand() + " !");
                                target.sendMessage(prefix + player.getName() + " removed your cooldown for "
                                        + cooldown.getFullCommand() + " !");
                            }
                        } else {
                            return true;
                        }
                    } else {
                        player.sendMessage(prefix + " Unknown command. Please type /thor help !");
                    }
                }
            } else { // Player typed unknown command
                player.sendMessage(prefix+" Unknown command. Please type /thor help !");
            }

            // Start cooldown on command
            if (Thor.getThorConfig().getCooldown("thor", args) > 0 && !player.hasPermission("thor.cooldowns.override")) {
                // Built from the player name, the command key "thor" and this exact argument
                // array, the same values the check at the top compares against.
                new CMDCooldown(player.getName(), "thor", args);
            }
        } else {
            sender.sendMessage(prefix + "Thor commands can only be used by a player!");
        }
        return true;
    }

    /**
     * Checks if the player has permission.
     * @param player The player running the command.
     * @param permissionNode The permission node you are checking.
     * @return False if they DO NOT have the perm node and true if
     *              they DO have the perm node.
     */
    private boolean hasPermission(Player player, String permissionNode) {
        if (player.hasPermission(permissionNode)) {
            return true;
        }
        // Sending the denial message here lets callers simply return true on false without sending
        // a message of their own.
        player.sendMessage(prefix+"You do not have permission to do that!");
        return false;
    }
}
