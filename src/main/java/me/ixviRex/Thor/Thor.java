/*
 * Plugin entry point holding shared state in statics: the instance, config, abilities, messages,
 * log, the hammers map and per-player command cooldown lists. onEnable assigns these statics, so
 * the getters return null until it has run; it then binds the two commands and registers the
 * player listener. strike is the shared lightning helper, adding an optional explosion and a
 * firework with random colours and shape.
 */
package me.ixviRex.Thor;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.ixviRex.Thor.Command.ThorCommand;
import me.ixviRex.Thor.Command.ThorHammerCommand;
import me.ixviRex.Thor.Command.ThorHammerTabCompleter;
import me.ixviRex.Thor.Command.ThorTabCompleter;
import me.ixviRex.Thor.Config.Abilities_2;
import me.ixviRex.Thor.Config.Config;
import me.ixviRex.Thor.Config.Messages.Messages;
import me.ixviRex.Thor.Utils.Log;
import me.ixviRex.Thor.WorldGenerator.JotunheimGenerator;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Thor extends JavaPlugin {

	private static Thor p;
	private static Abilities_2 abilities;
	private static Config config;
	private static Messages messages;
	private static Log log;

	/**
	 * Key present means the player may use the hammer; true gives damaging lightning, false an
	 * effect-only strike.
	 */
	public static final HashMap<String, Boolean> hammers = new HashMap<String, Boolean>();
	/**
	 * Each CMDCooldown adds itself to its player's list on construction and takes itself out in
	 * remove(); the list stays in the map even when empty.
	 */
	public static final HashMap<String, List<CMDCooldown>> cmdCooldowns = new HashMap<String, List<CMDCooldown>>();

	public void onEnable() {
		
		// Set first so that code run in the steps below can reach the plugin through Thor.p().
		Thor.p = this;
		log = new Log();
		
		abilities = new Abilities_2();
		config = new Config();
		messages = new Messages();
		
		getCommand("thor").setExecutor(new ThorCommand());
		getCommand("thor").setTabCompleter(new ThorTabCompleter());
		getCommand("thor's").setExecutor(new ThorHammerCommand());
		getCommand("thor's").setTabCompleter(new ThorHammerTabCompleter());
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
	}

	/**
	 * Gives the Jotunheim generator to a world whose generator names this plugin
	 * 
	 * @return JotunheimGenerator
	 */
	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
		
		// Returns a new generator on every call, whatever the world name or id.
		return new JotunheimGenerator();
	}
	
	/**
	 * Returns the static instance of this <code>Thor</code>
	 * 
	 * @return Thor instance
	 */
	public static Thor p() {
		
		return Thor.p;
	}

	/**
	 * Returns the chat prefix used for plugin messages
	 * 
	 * @return Prefix
	 */
	public static String getPrefix() {
		
		return ChatColor.YELLOW + "[Thor] " + ChatColor.RED;
	}

	/**
	 * Returns the prefix, coloured for chat or plain for the log
	 * 
	 * @return Prefix
	 */
	public static String getPrefix(boolean chat) {
		
		return chat ? getPrefix() : "[Thor] ";
	}

	public static ChatColor getPrimaryColor() {
		
		return ChatColor.YELLOW;
	}

	public static ChatColor getSecondaryColor() {
		
		return ChatColor.RED;
	}

	/**
	 * Returns the static log of this <code>Thor</code>
	 * 
	 * @return Log
	 */
	public static Log getLog() {
		
		return Thor.log;
	}
	
	/**
	 * Returns the static config of this <code>Thor</code>
	 * 
	 * @return Config
	 */
	public static Config getThorConfig() {
		
		return Thor.config;
	}

	/**
	 * Returns the static abilities of this <code>Thor</code>
	 * 
	 * @return Abilities
	 */
	public static Abilities_2 getAbilities() {
		
		return Thor.abilities;
	}

	/**
	 * Returns the static messages of this <code>Thor</code>
	 * 
	 * @return Messages
	 */
	public static Messages getMessages() {
		
		return Thor.messages;
	}

	public static void strike(Location loc, boolean painful) {
		
		World world = loc.getWorld();
		
		if (painful) {
			
			world.strikeLightning(loc);
		} else {
			
			world.strikeLightningEffect(loc);
		}
		
		// The explosion comes after the lightning, centred on the same point with the configured
		// radius.
		if (Thor.config.lightningExplosions()) {
			
			world.createExplosion(loc, Thor.config.lightningExplosionRadius());
		}
		
		if (Thor.config.fireworkExplosions()) {
			
			Firework firework = (Firework)world.spawnEntity(loc, EntityType.FIREWORK);
			
			FireworkMeta fwMeta = firework.getFireworkMeta();
			Random random = new Random();
			// nextInt(17) yields 0 to 16; 0 to 15 map to named colours and 16 falls through to
			// yellow, so each of the 17 colours is equally likely.
			Color c1 = getFireworkColor(random.nextInt(17)),
					c2 = getFireworkColor(random.nextInt(17));
			
			// nextInt(5) yields 0 to 4; 0 to 3 map to listed shapes and 4 falls through to STAR.
			FireworkEffect.Type effectType = getFireworkEffect(random.nextInt(5));
			
			FireworkEffect effect = FireworkEffect.builder().withColor(c1).withFade(c2).with(effectType).build();

			fwMeta.addEffect(effect);
			
			// The "power" field is written by reflection to put -2 in place without going through
			// setPower; if the field is missing or cannot be set, power 0 is set through the API
			// instead.
			try {
				
				Field f = fwMeta.getClass().getDeclaredField("power");
				f.setAccessible(true);
				f.set(fwMeta, -2);
			} catch(Exception err) {

				fwMeta.setPower(0);
			}
			
			// The edited meta only takes effect on the firework once it is written back here.
			firework.setFireworkMeta(fwMeta);
		}
	}
	
	private static Color getFireworkColor(int index) {
		
		switch(index) {
		
		case 0:
			return Color.AQUA;
		case 1:
			return Color.BLACK;
		case 2:
			return Color.BLUE;
		case 3:
			return Color.FUCHSIA;
		case 4:
			return Color.GRAY;
		case 5:
			return Color.GREEN;
		case 6:
			return Color.LIME;
		case 7:
			return Color.MAROON;
		case 8:
			return Color.NAVY;
		case 9:
			return Color.OLIVE;
		case 10:
			return Color.ORANGE;
		case 11:
			return Color.PURPLE;
		case 12:
			return Color.RED;
		case 13:
			return Color.SILVER;
		case 14:
			return Color.TEAL;
		case 15:
			return Color.WHITE;
		}
		return Color.YELLOW;
	}
	
	private static FireworkEffect.Type getFireworkEffect(int index) {
		
		switch(index) {
		
		case 0:
			return FireworkEffect.Type.BALL;
		case 1:
			return FireworkEffect.Type.BALL_LARGE;
		case 2:
			return FireworkEffect.Type.BURST;
		case 3:
			return FireworkEffect.Type.CREEPER;
		}
		return FireworkEffect.Type.STAR;
	}
}
