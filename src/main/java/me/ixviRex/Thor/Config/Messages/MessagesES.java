/*
 * Keeps Messages/messages-es.yml with the Spanish versions of the same message keys. It follows
 * the same steps as the English file: move the old hammer keys, merge defaults, save. Messages
 * constructs it for its side effect of writing the file. messages.yml is seeded only from the
 * English file, so these texts are used only if an admin copies them over.
 */
package me.ixviRex.Thor.Config.Messages;

import java.io.File;

import me.ixviRex.Thor.Thor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

class MessagesES {
	
	private FileConfiguration messages;
	private File messagesFile;
	
	public MessagesES() {
		reload();
	}
	
	/**
	 * The file path is fixed on first use and reused by later reloads.
	 */
	public void reload() {
		if (messagesFile == null) {
			messagesFile = new File(Thor.p().getDataFolder() + "/Messages/", "messages-es.yml");
		}
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		// Done before the defaults are merged, so old Spanish hammer texts carry over to the
		// Friendly keys instead of being replaced.
		if (messages.get("Messages.Hammer.Enable") != null) move("Messages.Hammer.Enable", "Messages.Hammer.Friendly.Enable"); //Move
		if (messages.get("Messages.Hammer.Disable") != null) move("Messages.Hammer.Disable", "Messages.Hammer.Friendly.Disable"); //Move
		messages.options().header("Help with the config can be found at http://docs.example/thor/config-setup/");
		
		messages.addDefault("Author", "ExampleTranslator");
		
		messages.addDefault("Messages.Login.First", "Thor se ha unido a la partida!");
		messages.addDefault("Messages.Login.Second", "PLAYERNAME es Thor!");
		
		messages.addDefault("Messages.Logout.First", "Thor salio de la partida!");
		messages.addDefault("Messages.Logout.Second", "PLAYERNAME ya no es Thor!");
		
		messages.addDefault("Messages.Hammer.Friendly.Enable", "Ahora el martillo de Thor es tuyo!");
		messages.addDefault("Messages.Hammer.Friendly.Disable", "Perdiste el martillo de Thor!");
		messages.addDefault("Messages.Hammer.Painful.Enable", "--");
		messages.addDefault("Messages.Hammer.Painful.Disable", "--");

		messages.addDefault("Messages.Destroy.Friendly.Me", "Has invocado el poder de Thor!");
		messages.addDefault("Messages.Destroy.Painful.Me", "Has invocado el doloroso poder de Thor!");

		messages.addDefault("Messages.Destroy.Friendly.Look", "Has invocado el poder de Thor!");
		messages.addDefault("Messages.Destroy.Painful.Look", "Has invocado el doloroso poder de Thor!");

		messages.addDefault("Messages.Destroy.Friendly.OtherPlayer", "Impactaste en TARGET!");
		messages.addDefault("Messages.Destroy.Painful.OtherPlayer", "Danaste a TARGET!");
		
		messages.addDefault("Messages.Destroy.Friendly.OtherTarget", "Thor te ha impactado!");
		messages.addDefault("Messages.Destroy.Painful.OtherTarget", "Cayo sobre ti la ira de Thor!");
		
		messages.options().copyHeader(true);
		messages.options().copyDefaults(true);
		// copyDefaults lets this save write any missing keys into the file. An error is logged and
		// otherwise ignored.
		try {
			messages.save(messagesFile);
		} catch (Exception err) {
			Thor.p().getLogger().severe("Could not save this.messages-es.yml!");
		}
	}
	
	/**
	 * Sets the new key from the old one and then removes the old key, so a second reload finds
	 * nothing left to move.
	 */
	private void move(String path, String newPath) {
		messages.set(newPath, messages.get(path));
		messages.set(path, null);
	}
	
}
