package me.ixviRex.Thor.Config;

import java.io.File;

import me.ixviRex.Thor.Thor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Wraps abilities.yml in the plugin's data folder; every reload rewrites the file so that any key
 * missing on disk is filled in from the defaults below.
 */
public class Abilities_2 {
	private FileConfiguration abilities;
	private File abilitiesFile;
	
	public Abilities_2() {
		reload();
	}
	
	public void reload() {
		// The file handle is made once and kept, so later reloads always reread the same path.
		if (abilitiesFile == null) {
			abilitiesFile = new File(Thor.p().getDataFolder(), "abilities.yml");
		}
		// Loading replaces the whole in-memory configuration, which drops any value set but not
		// yet saved.
		abilities = YamlConfiguration.loadConfiguration(abilitiesFile);
		abilities.options().header("Please consult Thor's config documentation for help!");
		
		// addDefault does not overwrite values already present in the file; together with
		// copyDefaults it adds only the keys that are missing.
		abilities.addDefault("Ice.Use", true);
		abilities.addDefault("Ice.Radius", 4);
		abilities.addDefault("Ice.Interval", 10);
		
		abilities.addDefault("Rain.Use", true);
		abilities.addDefault("Rain.Chance", 10);
		
		// High and Low share one key layout, so the getters below build paths from the heightType
		// string; any other string reads keys that have no default.
		abilities.addDefault("Height.High.Use", false);
		abilities.addDefault("Height.High.Y", 150);
		abilities.addDefault("Height.High.Interval", 1);
		abilities.addDefault("Height.High.Action.Increase", true);
		abilities.addDefault("Height.High.Action.Decrease", false);
		abilities.addDefault("Height.High.Action.Heal", false);
		abilities.addDefault("Height.High.Action.Kill", false);
		abilities.addDefault("Height.High.Action.Command.Use", false);
		abilities.addDefault("Height.High.Action.Command.Command", "P: example command");

		abilities.addDefault("Height.Low.Use", false);
		abilities.addDefault("Height.Low.Y", 40);
		abilities.addDefault("Height.Low.Interval", 1);
		abilities.addDefault("Height.Low.Action.Increase", false);
		abilities.addDefault("Height.Low.Action.Decrease", true);
		abilities.addDefault("Height.Low.Action.Heal", false);
		abilities.addDefault("Height.Low.Action.Kill", false);
		abilities.addDefault("Height.Low.Action.Command.Use", false);
		abilities.addDefault("Height.Low.Action.Command.Command", "P: example command");		
		
		// copyDefaults must be on before save, or the defaults stay in memory only and never reach
		// the file.
		abilities.options().copyHeader(true);
		abilities.options().copyDefaults(true);
		save();
	}
	
	/**
	 * Lazy guard used by every getter; it reloads, and so saves, only when a field is still null.
	 */
	private void check() {
		if (abilities == null || abilitiesFile == null) reload();
	}
	
	/**
	 * An absent or non-boolean value reads as false, not as an error.
	 */
	private boolean getBoolean(String path) {
		check();
		return abilities.getBoolean(path);
	}
	
	/**
	 * An absent or non-numeric value reads as 0.
	 */
	private int getInt(String path) {
		check();
		return abilities.getInt(path);
	}
	
	/**
	 * A failed write is only logged, so the in-memory values stay in effect for this run.
	 */
	private void save() {
		try {
			abilities.save(abilitiesFile);
		} catch (Exception err) {
			Thor.p().getLogger().severe("Could not save abilities.yml!");
		}
	}
	
	/**
	 * Set a path to a value
	 * @param path The path that you want to set
	 * @param object The value of the path
	 */
	public void set(String path, Object object) {
		// Every set writes the whole file at once, so a run of calls costs one save each.
		check();
		abilities.set(path, object);
		save();
	}
	
	/**
	 * @return Whether or not to use Ice Ability
	 */
	public boolean useIce() {
		return getBoolean("Ice.Use");
	}
	
	/**
	 * @return The radius in which Ice Ability will be used around the player holding the hammer
	 */
	public int getIceRadius() {
		return getInt("Ice.Radius");
	}
	
	/**
	 * @return The interval in which Ice Ability will be used
	 */
	public int getIceInterval() {
		return getInt("Ice.Interval");
	}
	
	/**
	 * @return Whether or not to use Rain Ability
	 */
	public boolean useRain() {
		return getBoolean("Rain.Use");
	}
	
	/**
	 * @return The chance used for the Rain Ability
	 */
	public int getRainChance() {
		return getInt("Rain.Chance");
	}
	
	/**
	 * @param heightType The height type which can be either High or Low
	 * @return Whether or not to use the Height Ability
	 */
	public boolean useHeight(String heightType) {
		return getBoolean("Height." + heightType + ".Use");
	}
	
	/**
	 * @param heightType The height type which can be either High or Low
	 * @return The Y at which Height triggers
	 */
	public int getY(String heightType) {
		return getInt("Height." + heightType + ".Y");
	}
	
	/**
	 * @param heightType The height type which can be either High or Low
	 * @return The interval in which Height Ability will be used
	 */
	public int getInterval(String heightType) {
		return getInt("Height." + heightType + ".Interval");
	}
	
	/**
	 * @param heightType The height type which can be either High or Low
	 * @return Whether or not use Height's Increase Action
	 */
	public boolean useHeightActionIncrease(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Increase");
	}
	
	/**
	 * @param heightType The height type which can be either High or Low
	 * @return Whether or not use Height's Decrease Action
	 */
	public boolean useHeightActionDecrease(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Decrease");
	}
	
	/**
	 * @param heightType The height type which can be either High or Low
	 * @return Whether or not use Height's Heal Action
	 */
	public boolean useHeightActionHeal(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Heal");
	}
	
	/**
	 * @param heightType The height type which can be either High or Low
	 * @return Whether or not use Height's Kill Action
	 */
	public boolean useHeightActionKill(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Kill");
	}
	
	/**
	 * @param heightType The height type which can be either High or Low
	 * @return Whether or not use Height's Command Action
	 */
	public boolean useHeightActionCommand(String heightType) {
		return getBoolean("Height." + heightType + ".Action.Command.Use");
	}
	
	/**
	 * @param heightType The height type which can be either High or Low
	 * @return The command used in Height's Command Action
	 */
	public String getHeightActionCommand(String heightType) {
		check();
		// May be null when the key is absent for the given heightType.
		return abilities.getString("Height." + heightType + ".Action.Command.Command");
	}
	
}
