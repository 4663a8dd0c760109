/*
 * Loads abilities.yml from the directory given at construction and fills in defaults for the Ice
 * ability and the High and Low Height abilities. It then writes the merged result back to disk.
 * The typed getters build dotted paths and read from the in-memory configuration. They rely on
 * reload having run, which the constructor does; check() reruns it if either field is still null.
 * set changes one value and rewrites the whole file at once.
 */
package me.ixviRex.Thor.Config.Abilities;

import java.io.File;

import me.ixviRex.Thor.Thor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Abilities {
	private File dir;
	private FileConfiguration abilities;
	private File abilitiesFile;
	
	public Abilities(File dir) {
		this.dir = dir;
		reload();
	}
	
	public void reload() {
		// The file is resolved only on the first reload; later reloads reread the same file.
		if (abilitiesFile == null) {
			abilitiesFile = new File(dir, "abilities.yml");
		}
		// If the file is missing, this yields an empty configuration, so every value comes from
		// the defaults added below.
		abilities = YamlConfiguration.loadConfiguration(abilitiesFile);
		abilities.options().header("Please consult Thor's config documentation for help!");
		
		// Defaults only cover keys the file lacks; a value already in the file wins.
		abilities.addDefault("Ice.Use", true);
		abilities.addDefault("Ice.Radius", 4);
		
		abilities.addDefault("Height.High.Use", false);
		abilities.addDefault("Height.High.Y", 150);
		abilities.addDefault("Height.High.Action.Increase", true);
		abilities.addDefault("Height.High.Action.Decrease", false);
		abilities.addDefault("Height.High.Action.Heal", false);
		abilities.addDefault("Height.High.Action.Kill", false);
		abilities.addDefault("Height.High.Action.Command.Use", false);
		abilities.addDefault("Height.High.Action.Command.Command", "P: example command");

		abilities.addDefault("Height.Low.Use", false);
		abilities.addDefault("Height.Low.Y", 40);
		abilities.addDefault("Height.Low.Action.Increase", false);
		abilities.addDefault("Height.Low.Action.Decrease", true);
		abilities.addDefault("Height.Low.Action.Heal", false);
		abilities.addDefault("Height.Low.Action.Kill", false);
		abilities.addDefault("Height.Low.Action.Command.Use", false);
		abilities.addDefault("Height.Low.Action.Command.Command", "P: example command");		
		
		abilities.options().copyHeader(true);
		// With copyDefaults on, the save below writes every missing default into the file, so
		// after the first load it lists all keys.
		abilities.options().copyDefaults(true);
		save();
	}
	
	private void check() {
		if (abilities == null || abilitiesFile == null) reload();
	}
	
	/**
	 * A path that has no value and no default reads as false.
	 */
	private boolean getBoolean(String path) {
		check();
		return abilities.getBoolean(path);
	}
	
	/**
	 * A path that has no value and no default reads as 0.
	 */
	private int getInt(String path) {
		check();
		return abilities.getInt(path);
	}
	
	private void save() {
		try {
			abilities.save(abilitiesFile);
		} catch (Exception err) {
			Thor.getLog().severe("Could not save config.yml!");
		}
	}
	
	public void set(String path, Object object) {
		check();
		abilities.set(path, object);
		save();
	}
	
	public boolean useIce() {
		return getBoolean("Ice.Use");
	}
	
	public int getIceRadius() {
		return getInt("Ice.Radius");
	}
	
	/**
	 * The heightType is spliced into the path: "High" gives "Height.High.Use", which defaults to
	 * false. A type without defaults, such as "Middle", also gives false.
	 */
	public boolean useHeight(String heightType) {
		return getBoolean("Height." + heightType + ".Use");
	}
	
	public int getY(String heightType) {
		return getInt("Height." + heightType + ".Y");
	}
	
	public boolean useHeightActionIncrease(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Increase");
	}
	
	public boolean useHeightActionDecrease(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Decrease");
	}
	
	public boolean useHeightActionHeal(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Heal");
	}
	
	public boolean useHeightActionKill(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Kill");
	}
	
	public boolean useHeightActionCommand(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Command.Use");
	}
	
	/**
	 * For a heightType without defaults, this returns null rather than a command string.
	 */
	public String getHeightActionCommand(String heightType) {
		check();
		return abilities.getString("Height." + heightType + ".Action.Command.Command");
	}
	
}
