package me.ixviRex.Thor.Config.Messages;

import com.google.common.io.Files;

import java.io.File;

import me.ixviRex.Thor.Thor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Wraps messages.yml; the per-language files are created or updated first, so the English file
 * exists to copy from.
 */
public class Messages {
	
	private FileConfiguration messages;
	private File messagesFile;
	
	/**
	 * The language constructors run before reload, because copyConfiguration reads
	 * messages-en.yml, which MessagesEN writes.
	 */
	public Messages() {
		new MessagesEN();
		new MessagesES();
		new MessagesPL();
		reload();
	}
	
	public void reload() {
		if (messagesFile == null) {
			messagesFile = new File(Thor.p().getDataFolder(), "messages.yml");
			// An existing messages.yml is kept; only a missing file is seeded from the English
			// one.
			if (!messagesFile.exists()) {
				copyConfiguration();
			}
		}
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		// Old flat Hammer keys mean an older layout; the whole file is replaced with the English
		// one, which discards any custom wording.
		if (messages.getString("Messages.Hammer.Enable") != null || messages.getString("Messages.Hammer.Disable") != null) { //Outdated, update
			copyConfiguration();
		}
		try {
			messages.save(messagesFile);
		} catch (Exception err) {
			Thor.p().getLogger().severe("Could not save messages.yml!");
		}
	}
	
	/**
	 * This initialiser runs before the constructor body, so Thor.getPrefix() must already be
	 * usable when Messages is built.
	 */
	private final String prefix = Thor.getPrefix();
	
	private void check() {
		if (messages == null || messagesFile == null) reload();
	}
	
	public String getString(String path) {
		check();
		return messages.getString(path);
	}
	
	private void copyConfiguration() {
		try {
			//The English message file is used as the base for messages.yml
			Files.copy(new File(Thor.p().getDataFolder() + "/Messages/", "messages-en.yml"), messagesFile); 
		} catch (Exception err) {
			Thor.p().getLogger().severe("Could not copy messages-en.yml!");
		}
		// Reloads even if the copy failed, leaving an empty configuration when the file does not
		// exist.
		messages = YamlConfiguration.loadConfiguration(messagesFile);
	}
	
	private String parseString(String msg, Player player) {
		// A missing key gives a null msg, and this line then throws NullPointerException.
		return msg.replace("PLAYERNAME", player.getName());
	}
	
	private String parseString(String msg, Player player, Player target) {
		// PLAYERNAME is replaced first, so a player name that contains TARGET is replaced as well.
		return parseString(msg, player).replace("TARGET", target.getName());
	}
	
	/**
	 * @param player 
	 * @return The message that will show on first login
	 */
	public String loginFirst(Player player) {
		return prefix + parseString(getString("Messages.Login.First"), player);
	}
	
	/**
	 * @param player
	 * @return The message that will show on second login
	 */
	public String loginSecond(Player player) {
		return prefix + parseString(getString("Messages.Login.Second"), player);
	}
	
	/**
	 * @param player
	 * @return The message that will show on first logout
	 */
	public String logoutFirst(Player player) {
		return prefix + parseString(getString("Messages.Logout.First"), player);
	}
	
	/**
	 * @param player
	 * @return The message that will show on second logout
	 */
	public String logoutSecond(Player player) {
		return prefix + parseString(getString("Messages.Logout.Second"), player);
	}
	
	/**
	 * Sends the player the message for receiving the Friendly hammer
	 * @param player
	 */
	public void hammerFriendlyEnable(Player player) {
		player.sendMessage(prefix + parseString(getString("Messages.Hammer.Friendly.Enable"), player));
	}
	
	/**
	 * Sends the player the message for losing the Friendly hammer
	 * @param player
	 */
	public void hammerFriendlyDisable(Player player) {
		player.sendMessage(prefix + parseString(getString("Messages.Hammer.Friendly.Disable"), player));
	}
	
	/**
	 * Sends the player the message for receiving the Painful hammer
	 * @param player
	 */
	public void hammerPainfulEnable(Player player) {
		player.sendMessage(prefix + parseString(getString("Messages.Hammer.Painful.Enable"), player));
	}
	
	/**
	 * Sends the player the message for losing the Painful hammer
	 * @param player
	 */
	public void hammerPainfulDisable(Player player) {
		player.sendMessage(prefix + parseString(getString("Messages.Hammer.Painful.Disable"), player));
	}
	
	
	public void meFriendly(Player player) {
		player.sendMessage(prefix + parseString(getString("Messages.Destroy.Friendly.Me"), player));
	}
	
	public void mePainful(Player player) {
		player.sendMessage(prefix + parseString(getString("Messages.Destroy.Painful.Me"), player));
	}
	
	public void lookFriendly(Player player) {
		player.sendMessage(prefix + parseString(getString("Messages.Destroy.Friendly.Look"), player));
	}
	
	public void lookPainful(Player player) {
		player.sendMessage(prefix + parseString(getString("Messages.Destroy.Painful.Look"), player));
	} 
	
	
	public void playerFriendlyPlayer(Player player, Player target) {
		// The same message key is sent to the acting player, with TARGET naming the other player.
		player.sendMessage(prefix + parseString(getString("Messages.Destroy.Friendly.OtherPlayer"), player, target));
	}

	public void playerPainfulPlayer(Player player, Player target) {
		player.sendMessage(prefix + parseString(getString("Messages.Destroy.Painful.OtherPlayer"), player, target));
	}
	
	public void playerFriendlyTarget(Player player, Player target) {
		target.sendMessage(prefix + parseString(getString("Messages.Destroy.Friendly.OtherTarget"), player, target));
	}
	
	public void playerPainfulTarget(Player player, Player target) {
		target.sendMessage(prefix + parseString(getString("Messages.Destroy.Painful.OtherTarget"), player, target));
	}
	


}
