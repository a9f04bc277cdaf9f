/*
 * Pairs an image path with a command that opens a URL through a VIEW intent, using the activity
 * given at construction.
 */
package com.raldador.lib.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * A menu entry the game draws from an image path; its command opens the entry's page.
 */
public class GLibMenu {

	private final String resPath;
	private final Cmd cmd;

	public GLibMenu(Activity activity, String resPath, String url) {
		this.resPath = resPath;
		this.cmd = new Cmd(activity, url);
	}

	public String getResPath() {
		return resPath;
	}

	public Cmd getCmd() {
		return cmd;
	}

	public static class Cmd {

		private final Activity activity;
		private final String url;

		Cmd(Activity activity, String url) {
			this.activity = activity;
			this.url = url;
		}

		public void action() {
			// The url is parsed as given, empty included; startActivity throws
			// ActivityNotFoundException when no app handles the intent.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
