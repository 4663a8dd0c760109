/*
 * Creates a world named Jotunheim with the plugin's generator and seed 42, expects loading chunk 3
 * -2 to start a storm and place ice in taiga hills, and at least one filled chest among chunks x 0
 * to 39 at z 0.
 */
package me.ixviRex.Thor;

import static org.junit.Assert.assertTrue;

import org.bukkit.World;
import org.junit.Test;

public class GeneratorTest extends OnServerTest {

	@Test
	public void jotunheimWorldGetsIceTaigaHillsStormAndChests() throws Exception {
		World world = server.createWorld("Jotunheim", "Thor", 42);
		output();
		world.loadChunk(3, -2);
		String out = output();
		assertTrue(out.contains("A storm starts in Jotunheim"));
		assertTrue(out, out.matches("(?s).*Chunk 3 -2 of Jotunheim: [1-9][0-9]* ICE blocks from y .*, biome \\[TAIGA_HILLS\\].*"));
		for (int x = 0; x < 40; x++) {
			world.loadChunk(x, 0);
		}
		assertTrue(output().matches("(?s).*a chest at .* holding \\[[A-Z].*"));
	}
}
