/*
 * Loads the Polish message file from the plugin's Messages folder, adds built-in text for any
 * message keys it lacks, and saves the merged result back to disk. The constructor runs reload
 * once. Reload can be called again later to reread the file, and the file path is built only on
 * the first call and then reused.
 */
package me.ixviRex.Thor.Config.Messages;

import java.io.File;

import me.ixviRex.Thor.Thor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

class MessagesPL {
	
	private FileConfiguration messages;
    private File messagesFile;
	
    public MessagesPL() {
    	reload();
    }
    
	public void reload() {
		if (messagesFile == null) {
			messagesFile = new File(Thor.p().getDataFolder() + "/Messages/", "messages-pl.yml");
		}
		// A missing file gives an empty configuration here, so on first run the defaults below
		// make up the whole file.
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		
		messages.options().header("Help with the config can be found at http://docs.example/pages/config-setup/");
		messages.addDefault("Author", "ExampleAuthor");
		
		messages.addDefault("Messages.Login.First", "Thor dolaczyl do gry!");
		messages.addDefault("Messages.Login.Second", "PLAYERNAME jest Thor!");
		messages.addDefault("Messages.Logout.First", "Thor wychodzil z gry!");
		messages.addDefault("Messages.Logout.Second", "PLAYERNAME byl Thor!");
		
		messages.addDefault("Messages.Hammer.Friendly.Enable", "Ty masz mlot Thora!");
		messages.addDefault("Messages.Hammer.Friendly.Disable", "Nie mozna miec mlot Thora!");
		messages.addDefault("Messages.Hammer.Painful.Enable", "Ty masz zle mlot Thora!");
		messages.addDefault("Messages.Hammer.Painful.Disable", "Nie mozna miec zle mlot Thora!");
		
		messages.addDefault("Messages.Destroy.Friendly.Me", "Ty masz sila Thora!");
		messages.addDefault("Messages.Destroy.Painful.Me", "Ty masz zle sila Thora!");
		messages.addDefault("Messages.Destroy.Friendly.Look", "Ty masz sila Thora!");
		messages.addDefault("Messages.Destroy.Painful.Look", "Ty masz zle sila Thora!");
		messages.addDefault("Messages.Destroy.Friendly.OtherPlayer", "Uderzyles TARGET!");
		messages.addDefault("Messages.Destroy.Painful.OtherPlayer", "Uderzyles TARGET!");
		messages.addDefault("Messages.Destroy.Friendly.OtherTarget", "Thor uderzyl cie!");
		messages.addDefault("Messages.Destroy.Painful.OtherTarget", "Thor uderzyl cie!");
		
		// Without copyDefaults the defaults would only be used in memory and never written by
		// save. Keys already present in the file keep their existing values.
		messages.options().copyHeader(true);
		messages.options().copyDefaults(true);
		// A failed save is only logged, and the in-memory messages, defaults included, stay
		// usable.
		try {
			messages.save(messagesFile);
		} catch (Exception err) {
			Thor.p().getLogger().severe("Could not save this.messages-pl.yml!");
		}
	}
}
