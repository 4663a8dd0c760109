package me.ixviRex.Thor.Config;

import java.io.File;

import me.ixviRex.Thor.Thor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Wraps config.yml; reload also migrates older layouts before the defaults are applied.
 */
public class Config {

	private FileConfiguration config;
	private File configFile;

	public Config() {
		reload();
	}

	public void reload() {
		if (configFile == null) {
			configFile = new File(Thor.p().getDataFolder(), "config.yml");
		}
		config = YamlConfiguration.loadConfiguration(configFile);
		// The migration checks run before addDefault, because the default Version of 3 would
		// otherwise mask an old file's missing or old version.
		if (config.get("Thor.Version") != null) { //If old config move values to the abilities file
			// A version stored as text is compared as text; moved ice settings go to the abilities
			// file, which must already exist through Thor.getAbilities().
			if (config.getString("Thor.Version").equals("2.3.5")) {
				config.set("Thor.Version", null);
				moveToAbilities("Thor.Ice.Use", "Ice.Use");
				moveToAbilities("Thor.Ice.Radius", "Ice.Radius");
				// Removing the parent section clears any leftover Thor.Ice keys that were not
				// moved.
				config.set("Thor.Ice", null);
			} else if (config.getInt("Thor.Version") == 2) {
				config.set("Thor.Version", 3);
				config.set("Thor.Hammer Item", "GOLD_AXE");
			}
		}
		config.options().header("Please consult Thor's config documentation for help!");
		config.addDefault("Thor.Version", 3);
		config.addDefault("Thor.Hammer Item", "GOLD_AXE");
		config.addDefault("Thor.Give Hammer", false);
		config.addDefault("Thor.Login.First", true);
		config.addDefault("Thor.Login.Second", true);
		config.addDefault("Thor.Login.Time", 5);
		
		config.addDefault("Thor.Logout.First", false);
		config.addDefault("Thor.Logout.Second", false);
		config.addDefault("Thor.Logout.Time", 5);
		
		config.addDefault("Thor.Lightning.Explosions.Use", true);
		config.addDefault("Thor.Lightning.Explosions.Radius", 0);
		config.addDefault("Thor.Lightning.Fireworks", true);
		
		config.options().copyHeader(true);
		config.options().copyDefaults(true);
		try {
			config.save(configFile);
		} catch (Exception err) {
			Thor.p().getLogger().severe("Could not save config.yml!");
		}
	}
	
	private void check() {
		if (config == null || configFile == null) reload();
	}

	private boolean getBoolean(String path) {
		check();
		return config.getBoolean(path);
	}
	
	private int getInt(String path) {
		check();
		return config.getInt(path);
	}
	
	/**
	 * The abilities side saves right away, but this file is saved only at the end of reload, so a
	 * failure between the two leaves the value in both files.
	 */
	private void moveToAbilities(String path, String newPath) {
		Thor.getAbilities().set(newPath, config.get(path));
		config.set(path, null);
	}

	/**
	 * @return The Material of the item chosen to be a hammer
	 */
	public Material getHammerItem() {
		check();
		// matchMaterial returns null for a name it does not recognise, so callers must handle
		// null.
		return Material.matchMaterial(config.getString("Thor.Hammer Item"));
	}

	/**
	 * @return Whether or not to give the hammer
	 */
	public boolean giveHammer() {
		return getBoolean("Thor.Give Hammer");
	}
	
	/**
	 * @return Whether or not to use message
	 */
	public boolean showLoginMessage1() {
		return getBoolean("Thor.Login.First");
	}
	
	/**
	 * @return Whether or not to use message
	 */
	public boolean showLoginMessage2() {
		return getBoolean("Thor.Login.Second");
	}
	
	/**
	 * @return The time to wait until login message
	 */
	public int getLoginInterval() {
		return getInt("Thor.Login.Time");
	}
	/**
	 * @return Whether or not to use message
	 */
	public boolean showLogoutMessage1() {
		return getBoolean("Thor.Logout.First");
	}
	
	/**
	 * @return Whether or not to use message
	 */
	public boolean showLogoutMessage2() {
		return getBoolean("Thor.Logout.Second");
	}
	
	/**
	 * @return The time to wait until logout message
	 */
	public int getLogoutInterval() {
		return getInt("Thor.Logout.Time");
	}
	
	/**
	 * @return Whether or not lightning will explode when hitting a block
	 */
	public boolean lightningExplosions() {
		return getBoolean("Thor.Lightning.Explosions.Use");
	}
	
	/**
	 * @return The radius of the explosion created when hitting a block
	 * @default 0
	 */
	public int lightningExplosionRadius() {
		return getInt("Thor.Lightning.Explosions.Radius");		
	}
	
	/**
	 * @return Whether or not firework explosions will take place when summoning lightning
	 */
	public boolean fireworkExplosions() {
		return getBoolean("Thor.Lightning.Fireworks");
	}
	
	/**
	 * @param command The command that is being sent
	 * @param args Each arguments of the command that is being sent
	 * @return The cooldown of the command
	 * @default 0
	 */
	public int getCooldown(String command, String[] args) {
		// The path is built as "Thor.Cooldowns./cmd arg1 arg2"; for example command "thor" with
		// args {"me"} reads "Thor.Cooldowns./thor me".
		check();
		StringBuilder path = new StringBuilder("Thor.Cooldowns./" + command);
		for (String arg : args) path.append(" " + arg);
		// Only an exact match on the full argument list counts; with no entry the cooldown is 0.
		if (config.isSet(path.toString())) {
			return config.getInt(path.toString());
		} else {
			return 0;
		}
	}

}
