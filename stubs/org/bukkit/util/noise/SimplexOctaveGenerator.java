// Stand-in for the Minecraft server's Bukkit API (see README): simplex noise in 2D and 3D, summed over octaves and
// seeded from the world's seed; each octave multiplies frequency and amplitude by the given factors, and
// the sum is divided by the total amplitude, so it stays within -1 to 1.
package org.bukkit.util.noise;

import java.util.Random;

import org.bukkit.World;

public class SimplexOctaveGenerator {

	private static final int[][] GRADIENTS = { { 1, 1, 0 }, { -1, 1, 0 }, { 1, -1, 0 }, { -1, -1, 0 }, { 1, 0, 1 },
			{ -1, 0, 1 }, { 1, 0, -1 }, { -1, 0, -1 }, { 0, 1, 1 }, { 0, -1, 1 }, { 0, 1, -1 }, { 0, -1, -1 } };
	private static final double F2 = 0.5 * (Math.sqrt(3) - 1);
	private static final double G2 = (3 - Math.sqrt(3)) / 6;
	private static final double G3 = 1.0 / 6;

	private final int[][] permutations;
	private double scale = 1;

	/**
	 * Octaves here get no random coordinate offsets and use their own shuffle, so the same seed
	 * does not reproduce Bukkit's noise values.
	 */
	public SimplexOctaveGenerator(World world, int octaves) {
		Random random = new Random(world.getSeed());
		permutations = new int[octaves][512];
		for (int[] perm : permutations) {
			int[] table = new int[256];
			for (int i = 0; i < 256; i++) {
				table[i] = i;
			}
			for (int i = 255; i > 0; i--) {
				int j = random.nextInt(i + 1);
				int swap = table[i];
				table[i] = table[j];
				table[j] = swap;
			}
			for (int i = 0; i < 512; i++) {
				perm[i] = table[i & 255];
			}
		}
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public double noise(double x, double y, double frequency, double amplitude) {
		return octaves(x, y, 0, frequency, amplitude, false);
	}

	public double noise(double x, double y, double z, double frequency, double amplitude) {
		return octaves(x, y, z, frequency, amplitude, true);
	}

	/**
	 * This stub divides by the total amplitude on every call, while Bukkit's noise overloads
	 * without a normalized flag return the raw sum, which can exceed 1 in size.
	 */
	private double octaves(double x, double y, double z, double frequency, double amplitude, boolean threeD) {
		double sum = 0, amp = 1, freq = 1, total = 0;
		for (int[] perm : permutations) {
			double f = freq * scale;
			sum += amp * (threeD ? simplex(perm, x * f, y * f, z * f) : simplex(perm, x * f, y * f));
			total += amp;
			freq *= frequency;
			amp *= amplitude;
		}
		return sum / total;
	}

	private static double corner(int[] gradient, double t, double x, double y, double z) {
		if (t <= 0) {
			return 0;
		}
		t *= t;
		return t * t * (gradient[0] * x + gradient[1] * y + gradient[2] * z);
	}

	private static double simplex(int[] perm, double x, double y) {
		double skew = (x + y) * F2;
		int i = (int) Math.floor(x + skew);
		int j = (int) Math.floor(y + skew);
		double unskew = (i + j) * G2;
		double x0 = x - i + unskew, y0 = y - j + unskew;
		int i1 = x0 > y0 ? 1 : 0, j1 = 1 - i1;
		double x1 = x0 - i1 + G2, y1 = y0 - j1 + G2;
		double x2 = x0 - 1 + 2 * G2, y2 = y0 - 1 + 2 * G2;
		int ii = i & 255, jj = j & 255;
		double n = corner(GRADIENTS[perm[ii + perm[jj]] % 12], 0.5 - x0 * x0 - y0 * y0, x0, y0, 0)
				+ corner(GRADIENTS[perm[ii + i1 + perm[jj + j1]] % 12], 0.5 - x1 * x1 - y1 * y1, x1, y1, 0)
				+ corner(GRADIENTS[perm[ii + 1 + perm[jj + 1]] % 12], 0.5 - x2 * x2 - y2 * y2, x2, y2, 0);
		return 70 * n;
	}

	private static double simplex(int[] perm, double x, double y, double z) {
		double skew = (x + y + z) / 3;
		int i = (int) Math.floor(x + skew);
		int j = (int) Math.floor(y + skew);
		int k = (int) Math.floor(z + skew);
		double unskew = (i + j + k) * G3;
		double x0 = x - i + unskew, y0 = y - j + unskew, z0 = z - k + unskew;
		// The simplex is walked from the origin corner along the axes in order of descending offset.
		int i1 = x0 >= y0 && x0 >= z0 ? 1 : 0, j1 = i1 == 0 && y0 >= z0 ? 1 : 0, k1 = 1 - i1 - j1;
		int i2 = x0 >= y0 || x0 >= z0 ? 1 : 0, j2 = y0 > x0 || y0 >= z0 ? 1 : 0, k2 = z0 > x0 || z0 > y0 ? 1 : 0;
		int ii = i & 255, jj = j & 255, kk = k & 255;
		double[][] offsets = { { x0, y0, z0 }, { x0 - i1 + G3, y0 - j1 + G3, z0 - k1 + G3 },
				{ x0 - i2 + 2 * G3, y0 - j2 + 2 * G3, z0 - k2 + 2 * G3 }, { x0 - 1 + 3 * G3, y0 - 1 + 3 * G3, z0 - 1 + 3 * G3 } };
		int[][] steps = { { 0, 0, 0 }, { i1, j1, k1 }, { i2, j2, k2 }, { 1, 1, 1 } };
		double n = 0;
		for (int c = 0; c < 4; c++) {
			double[] o = offsets[c];
			int g = perm[ii + steps[c][0] + perm[jj + steps[c][1] + perm[kk + steps[c][2]]]] % 12;
			n += corner(GRADIENTS[g], 0.6 - o[0] * o[0] - o[1] * o[1] - o[2] * o[2], o[0], o[1], o[2]);
		}
		return 32 * n;
	}
}
