/*
 * Creates or updates Messages/messages-en.yml in the plugin data folder. It holds the English
 * texts for login, logout, hammer and lightning messages, with PLAYERNAME and TARGET as
 * placeholders. Messages constructs this class before its own reload, so this file exists and is
 * current by the time copyConfiguration copies it into messages.yml. On each reload, two older
 * hammer keys are moved to their Friendly paths, missing defaults are added, and the file is
 * saved.
 */
package me.ixviRex.Thor.Config.Messages;

import java.io.File;

import me.ixviRex.Thor.Thor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

class MessagesEN {
	
	private FileConfiguration messages;
	private File messagesFile;
	
	public MessagesEN() {
		reload();
	}
	
	public void reload() {
		if (messagesFile == null) {
			messagesFile = new File(Thor.p().getDataFolder() + "/Messages/", "messages-en.yml");
		}
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		// The moves run before the defaults are merged. A custom text under an old key lands on
		// the new key and is kept, because a default only fills keys that are absent.
		if (messages.get("Messages.Hammer.Enable") != null) move("Messages.Hammer.Enable", "Messages.Hammer.Friendly.Enable"); //Move
		if (messages.get("Messages.Hammer.Disable") != null) move("Messages.Hammer.Disable", "Messages.Hammer.Friendly.Disable"); //Move
		messages.options().header("Help with the config can be found at http://docs.example/thor/config-setup/");
		
		messages.addDefault("Author", "ExampleAuthor");
		
		messages.addDefault("Messages.Login.First", "Thor has joined the game!");
		messages.addDefault("Messages.Login.Second", "PLAYERNAME is Thor!");
		
		messages.addDefault("Messages.Logout.First", "Thor left the game!");
		messages.addDefault("Messages.Logout.Second", "PLAYERNAME was Thor!");
		
		messages.addDefault("Messages.Hammer.Friendly.Enable", "You now have Thor's hammer!");
		messages.addDefault("Messages.Hammer.Friendly.Disable", "You are banished from Thor's hammer!");
		messages.addDefault("Messages.Hammer.Painful.Enable", "You now have Thor's deadly hammer!");
		messages.addDefault("Messages.Hammer.Painful.Disable", "You are banished from Thor's deadly hammer!");

		messages.addDefault("Messages.Destroy.Friendly.Me", "You have summoned the power of Thor!");
		messages.addDefault("Messages.Destroy.Painful.Me", "You have painfully summoned the power of Thor!");

		messages.addDefault("Messages.Destroy.Friendly.Look", "You have summoned the power of Thor!");
		messages.addDefault("Messages.Destroy.Painful.Look", "You have painfully summoned the power of Thor!");

		messages.addDefault("Messages.Destroy.Friendly.OtherPlayer", "You have hit TARGET!");
		messages.addDefault("Messages.Destroy.Painful.OtherPlayer", "You have hurt TARGET!");
		
		messages.addDefault("Messages.Destroy.Friendly.OtherTarget", "Thor has hit you!");
		messages.addDefault("Messages.Destroy.Painful.OtherTarget", "Thor has hurt you!");
		
		messages.options().copyHeader(true);
		messages.options().copyDefaults(true);
		// A failed save is only logged; the loaded texts stay in memory.
		try {
			messages.save(messagesFile);
		} catch (Exception err) {
			Thor.p().getLogger().severe("Could not save this.messages-en.yml!");
		}
	}
	
	/**
	 * Copies the value and then clears the old key. If newPath already held a value, that value is
	 * overwritten.
	 */
	private void move(String path, String newPath) {
		messages.set(newPath, messages.get(path));
		messages.set(path, null);
	}
	
}
