/*
 * Suggests completions for /thor based on how many words have been typed and what the earlier
 * words are, returning a fresh list on each call. An empty list gives no suggestions. Sub-command
 * names are fixed strings. Player names come from the online players. Cooldown indices come from
 * the list sizes in Thor.cmdCooldowns.
 */
package me.ixviRex.Thor.Command;

import java.util.ArrayList;
import java.util.List;

import me.ixviRex.Thor.Thor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ThorTabCompleter implements TabCompleter {

    public List<String> onTabComplete(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
        List<String> results = new ArrayList<>();
        // Suggestions are added whatever partial text the last word holds; no prefix filtering
        // happens here.
        if (args.length == 1) { // /thor <tab>
            results.add("cooldowns");
            results.add("destroy");
            results.add("help");
            results.add("ragequit");
            results.add("reload");
        } else if (args[0].equalsIgnoreCase("destroy")) {
            if (args.length == 2) { // /thor destroy <tab>
                results.add("-d");
                results.add("look");
                results.add("player");
            } else if (args.length == 3) {
                if (args[1].equalsIgnoreCase("look")) { // /thor destroy look <tab>
                    results.add("-d");
                } else if (args[1].equalsIgnoreCase("player")) { // /thor destroy player <tab>
                    // Every online player's name is offered as the strike target.
                    for (Player player : Thor.p().getServer().getOnlinePlayers()) {
                        results.add(player.getName());
                    }
                }
            } else if (args.length == 4) {
                if (args[1].equalsIgnoreCase("player")) { // /thor destroy player <player> <tab>
                    results.add("-d");
                }
            }
        } else if (args[0].equalsIgnoreCase("help")) {
            if (args.length == 2) { // /thor help <tab>
                results.add("1");
                results.add("2");
                results.add("3");
            }
        } else if (args[0].equalsIgnoreCase("cooldowns")) {
            if (args.length == 2) { // /thor cooldowns <tab>
                results.add("index");
                results.add("reset");
                results.add("remove");
            } else if (args.length == 3) { // /thor cooldowns <args> <tab>
                for (Player player : Thor.p().getServer().getOnlinePlayers()) {
                    results.add(player.getName());
                }
            } else if (args.length == 4) { // /thor cooldowns remove <player> <tab>
                if (args[1].equalsIgnoreCase("remove")) {
                    // args[2] is looked up exactly as typed, so it must equal the stored player
                    // name. The offered indices 0 to size-1 are the range that /thor cooldowns
                    // remove accepts.
                    if (Thor.cmdCooldowns.containsKey(args[2])) {
                        for (int i = 0; i < Thor.cmdCooldowns.get(args[2]).size(); i++) {
                            results.add(i + "");
                        }
                    }
                }
            }
        }
        return results;
    }
}
