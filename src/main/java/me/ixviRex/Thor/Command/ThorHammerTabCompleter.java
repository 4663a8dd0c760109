/*
 * Suggests the next argument without filtering by what was typed: hammer at the first position, -d
 * at the second when the first word is hammer in any case, otherwise an empty list.
 */
package me.ixviRex.Thor.Command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ThorHammerTabCompleter implements TabCompleter {

    public List<String> onTabComplete(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
        List<String> results = new ArrayList<>();
        if (args.length == 1) { // /thor's <tab>
            results.add("hammer");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("hammer")) { // /thor's hammer <tab>
            results.add("-d");
        }
        return results;
    }
}
