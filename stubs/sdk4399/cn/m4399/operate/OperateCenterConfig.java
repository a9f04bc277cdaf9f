/*
 * Stand-in for the 4399 SDK's OperateCenterConfig (a billing service, not rebuilt): holds the
 * settings GLib4399Pay builds, with only the builder calls it makes.
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {

	boolean debugEnabled;
	int orientation;
	boolean supportExcess;
	String gameKey;
	String gameName;

	public static class Builder {

		private final OperateCenterConfig config = new OperateCenterConfig();

		public Builder(Context context) {
		}

		public Builder setDebugEnabled(boolean debugEnabled) {
			config.debugEnabled = debugEnabled;
			return this;
		}

		public Builder setOrientation(int orientation) {
			config.orientation = orientation;
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			config.supportExcess = supportExcess;
			return this;
		}

		public Builder setGameKey(String gameKey) {
			config.gameKey = gameKey;
			return this;
		}

		public Builder setGameName(String gameName) {
			config.gameName = gameName;
			return this;
		}

		public OperateCenterConfig build() {
			return config;
		}
	}
}
