/*
 * Toggles a player's Thor's hammer mode for the /thor's command. One Boolean per player name is
 * kept in the shared Thor.hammers map: false for the friendly hammer, true for the painful -d
 * hammer, and no entry when it is off. Like /thor, it first refuses a call whose exact args match
 * an active cooldown under the key "thors". After dispatch it may start such a cooldown. A
 * permission denial returns early, which skips that step.
 */
package me.ixviRex.Thor.Command;

import java.util.Arrays;

import me.ixviRex.Thor.CMDCooldown;
import me.ixviRex.Thor.Thor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ThorHammerCommand implements CommandExecutor {

    private final String prefix = Thor.getPrefix();

    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String playerName = player.getName();

            // Check if player has cooldown on command
            if (Thor.cmdCooldowns.containsKey(playerName)) {
                for (CMDCooldown cooldown : Thor.cmdCooldowns.get(playerName)) {
                    // Only cooldowns stored under "thors" with an argument array equal element by
                    // element to this call's args block it.
                    if (cooldown.getCommand().equals("thors") && Arrays.equals(cooldown.getArgs(), args)) {
                        player.sendMessage(prefix + "You must wait " + cooldown.getSeconds() + " seconds to use that command!");
                        return true;
                    }
                }
            }

            if (args.length == 0) { // /thor's
                player.sendMessage(prefix+"Not enough arguments! Type /thor help!");
            } else if (args[0].equalsIgnoreCase("hammer")) { // /thor's hammer
                if (args.length == 1) { // /thor's hammer
                    if (hasPermission(player, "thor.friendly.hammer")) {
                        // Disables only when the stored mode is friendly. With no entry or a
                        // painful mode it stores friendly, so /thor's hammer after /thor's hammer
                        // -d switches modes rather than turning the hammer off.
                        if (Thor.hammers.containsKey(playerName) && !Thor.hammers.get(playerName)) {
                            Thor.hammers.remove(playerName);
                            Thor.getMessages().hammerFriendlyDisable(player);
                        } else {
                            Thor.hammers.put(playerName, false);
                            // The item is handed out on every enable, including a switch between
                            // modes, whenever the config says to give hammers.
                            if (Thor.getThorConfig().giveHammer()) {
                                player.getInventory().addItem(new ItemStack(Thor.getThorConfig().getHammerItem()));
                            }
                            Thor.getMessages().hammerFriendlyEnable(player);
                        }
                    } else {
                        return true;
                    }
                } else if (args.length == 2) {
                    if (args[1].equalsIgnoreCase("-d")) { // /thor's hammer -d
                        if (hasPermission(player, "thor.painful.hammer")) {
                            // Mirror of the friendly branch: only a stored true disables, and a
                            // stored false is replaced by true.
                            if (Thor.hammers.containsKey(playerName) && Thor.hammers.get(playerName)) {
                                Thor.hammers.remove(playerName);
                                Thor.getMessages().hammerPainfulDisable(player);
                            } else {
                                Thor.hammers.put(playerName, true);
                                if (Thor.getThorConfig().giveHammer()) {
                                    player.getInventory().addItem(new ItemStack(Thor.getThorConfig().getHammerItem()));
                                }
                                Thor.getMessages().hammerPainfulEnable(player);
                            }
                        } else {
                            return true;
                        }
                    } else {
                        player.sendMessage(prefix + "Unknown command! Type /thor help !");
                    }
                } else {
                    player.sendMessage(prefix + "Unknown command! Type /thor help !");
                }
            } else {
                player.sendMessage(prefix + "Unknown command! Type /thor help !");
            }

            // Start cooldown on command
            if ((Thor.getThorConfig().getCooldown("thors", args) > 0 ||
                    Thor.getThorConfig().getCooldown("thor's", args) > 0) && !player.hasPermission("thor.cooldowns.override")) {
                new CMDCooldown(player.getName(), "thors", args);
            }
        } else {
            sender.sendMessage(prefix + "Only players can have Thor's Hammer!");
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
        player.sendMessage(prefix+"You do not have permission to do that!");
        return false;
    }
}
