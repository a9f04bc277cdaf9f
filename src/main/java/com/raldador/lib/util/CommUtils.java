/*
 * Maps a resource type and name to the int id that the app's generated R class holds, found by
 * reflection.
 */
package com.raldador.lib.util;

import android.util.Log;

/**
 * Looks up resource ids in the app's R by name, so the library needs no compile-time R.
 */
public class CommUtils {

	public static int getResString(String pkg, String name) {
		return getResId(pkg, "string", name);
	}

	public static int getResArray(String pkg, String name) {
		return getResId(pkg, "array", name);
	}

	public static int getResRaw(String pkg, String name) {
		return getResId(pkg, "raw", name);
	}

	/**
	 * Returns 0, which no resource has, when R holds no such name.
	 */
	private static int getResId(String pkg, String type, String name) {
		try {
			// For pkg "a.b", type "string" and name "x" this reads the field a.b.R$string.x;
			// getInt(null) works because that field is static.
			return Class.forName(pkg + ".R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			Log.e("GLib", "no resource " + type + "/" + name + " in " + pkg, e);
			return 0;
		}
	}
}
