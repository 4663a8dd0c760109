package me.ixviRex.Thor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.command.CommandSender;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server with the plugin loaded from plugin.yml, and reads back what it prints.
 */
public abstract class OnServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream systemOut;

	@Before
	public void start() throws Exception {
		// The real output is kept so it can be restored after each test.
		systemOut = System.out;
		// Autoflush and UTF-8, matching how output() decodes the bytes.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		restart();
	}

	@After
	public void stop() {
		System.setOut(systemOut);
	}

	/** A new server on the same data folder, as after a restart. */
	protected void restart() throws Exception {
		// These maps are static, so without clearing, hammers and cooldowns would outlive a
		// restart and leak between tests.
		Thor.hammers.clear();
		Thor.cmdCooldowns.clear();
		// The same folder keeps written files across restarts.
		server = new Server(folder.getRoot());
		server.loadPlugin();
	}

	protected File file(String name) {
		return new File(folder.getRoot(), "plugins/Thor/" + name);
	}

	/**
	 * The plugin sees the change only after a restart or a reload.
	 */
	protected void edit(String name, String path, Object value) throws Exception {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file(name));
		config.set(path, value);
		config.save(file(name));
	}

	/** What was printed since the last call. */
	protected String output() throws Exception {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	protected String run(CommandSender sender, String line) throws Exception {
		output();
		server.dispatchCommand(sender, line);
		return output();
	}

	protected String tick(int ticks) throws Exception {
		output();
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
		return output();
	}
}
