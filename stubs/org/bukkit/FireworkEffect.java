// Stand-in for the Minecraft server's Bukkit API (see README): a firework effect and its builder.
package org.bukkit;

public class FireworkEffect {

	public enum Type {
		BALL, BALL_LARGE, BURST, CREEPER, STAR
	}

	private final Color color;
	private final Color fade;
	private final Type type;

	private FireworkEffect(Color color, Color fade, Type type) {
		this.color = color;
		this.fade = fade;
		this.type = type;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " " + color + " fading to " + fade;
	}

	public static class Builder {
		/**
		 * Colours default to white; Bukkit's builder keeps a colour list and throws on build
		 * without any.
		 */
		private Color color = Color.WHITE;
		private Color fade = Color.WHITE;
		private Type type = Type.BALL;

		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		public Builder withFade(Color fade) {
			this.fade = fade;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(color, fade, type);
		}
	}
}
