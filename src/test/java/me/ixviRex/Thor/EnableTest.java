/*
 * Checks what loading the plugin leaves in its data folder and on the server: the default files,
 * both commands with an executor and a tab completer, and the join listener. The other tests show
 * how an older config.yml or messages.yml is upgraded on restart and how thor reload applies
 * edits.
 */
package me.ixviRex.Thor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class EnableTest extends OnServerTest {

	/**
	 * Reads the whole file as UTF-8 text, the same charset write uses.
	 */
	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	private void write(String name, String text) throws Exception {
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enableWritesTheFilesAndRegistersCommandsAndListener() throws Exception {
		// start has already loaded the plugin once, so the default files exist before the test
		// body runs.
		assertTrue(read("abilities.yml").startsWith("# Please consult"));
		assertTrue(read("abilities.yml").contains("Interval: 10"));
		assertTrue(read("config.yml").startsWith("# Please consult"));
		assertTrue(read("config.yml").contains("Hammer Item: GOLD_AXE"));
		for (String name : new String[] { "messages.yml", "Messages/messages-en.yml", "Messages/messages-es.yml",
				"Messages/messages-pl.yml" }) {
			assertTrue(name, read(name).startsWith("# Help with the config"));
			assertTrue(name, read(name).contains("OtherTarget: Thor"));
		}
		for (String command : new String[] { "thor", "thor's" }) {
			assertNotNull(server.getCommand(command).getExecutor());
			assertNotNull(server.getCommand(command).getTabCompleter());
		}
		// Clears the loading output so only the join message is checked.
		output();
		server.join("Alex", true);
		assertTrue(output().contains("[join] [Thor] Thor has joined the game!"));
	}

	@Test
	public void oldConfigMovesIceSettingsToAbilities() throws Exception {
		// A version 2.3.5 config holding an Ice section; after restart the section should sit in
		// abilities.yml and the version become 3.
		write("config.yml", "Thor:\n  Version: 2.3.5\n  Ice:\n    Use: false\n    Radius: 7\n");
		restart();
		YamlConfiguration abilities = YamlConfiguration.loadConfiguration(file("abilities.yml"));
		assertFalse(abilities.getBoolean("Ice.Use"));
		assertEquals(7, abilities.getInt("Ice.Radius"));
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml"));
		assertFalse(config.isSet("Thor.Ice"));
		assertEquals(3, config.getInt("Thor.Version"));
	}

	@Test
	public void version2ConfigGetsTheGoldAxeOnce() throws Exception {
		// Version 2 has its BONE replaced by GOLD_AXE; BONE set afterwards survives a second
		// restart, so the replacement is made only once.
		write("config.yml", "Thor:\n  Version: 2\n  Hammer Item: BONE\n");
		restart();
		assertEquals("GOLD_AXE", YamlConfiguration.loadConfiguration(file("config.yml")).getString("Thor.Hammer Item"));
		edit("config.yml", "Thor.Hammer Item", "BONE");
		restart();
		assertEquals("BONE", YamlConfiguration.loadConfiguration(file("config.yml")).getString("Thor.Hammer Item"));
	}

	@Test
	public void oldMessagesAreReplacedByTheEnglishFile() throws Exception {
		// An old layout with Messages.Hammer.Enable is overwritten: the old key is gone and the
		// friendly key holds the English text.
		write("messages.yml", "Messages:\n  Hammer:\n    Enable: Old hammer text\n");
		restart();
		YamlConfiguration messages = YamlConfiguration.loadConfiguration(file("messages.yml"));
		assertNull(messages.get("Messages.Hammer.Enable"));
		assertEquals("You now have Thor's hammer!", messages.getString("Messages.Hammer.Friendly.Enable"));
	}

	@Test
	public void reloadReadsTheEditedFiles() throws Exception {
		Player alex = server.join("Alex", true);
		edit("config.yml", "Thor.Lightning.Fireworks", false);
		edit("messages.yml", "Messages.Destroy.Friendly.Me", "Edited!");
		// 101 is stored and read back unchanged, not limited to 100.
		edit("abilities.yml", "Rain.Chance", 101);
		// One reload covers all three files, as its reply names them.
		assertTrue(run(alex, "thor reload").contains("abilities.yml, config.yml, and messages.yml files have been reloaded!"));
		String destroy = run(alex, "thor destroy");
		assertFalse(destroy.contains("FIREWORK"));
		assertTrue(destroy.contains("[to Alex] [Thor] Edited!"));
		assertEquals(101, Thor.getAbilities().getRainChance());
	}
}
