/*
 * Holds the activity and one pay provider in static fields set by onCreate, and answers A5LibCpp's
 * queries through the nested classes. Texts come from string resources looked up by name, menus
 * come from a raw JSON resource, and pay flags come from whether the provider is carrier pay.
 * onCreate must run before anything else, since every other path dereferences activity or
 * payProvider. Score reports go out on a thread of their own.
 */
package com.raldador.lib;

import android.app.Activity;
import android.util.Log;

import com.raldador.lib.pay.GLib4399Pay;
import com.raldador.lib.pay.GLibPayCallback;
import com.raldador.lib.pay.GLibPayInfo;
import com.raldador.lib.util.CommUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * The game's library: keeps the activity and the app's one pay provider, and answers A5LibCpp
 * through the nested classes below from the app's resources. Inside GLib the nested GLibMenu and
 * GLibPay hide the types of those names, so the types are written out in full.
 */
public class GLib {

	private static Activity activity = null;

	private static com.raldador.lib.pay.GLibPay payProvider = null;

	private static com.raldador.lib.menu.GLibMenu communityMenu = null;
	private static com.raldador.lib.menu.GLibMenu moreGamesMenu = null;
	private static com.raldador.lib.menu.GLibMenu recommendMenu = null;

	/**
	 * Replaces all static state on each call; the provider is created and started before the menus
	 * load.
	 */
	public static void onCreate(Activity activity) {
		GLib.activity = activity;
		payProvider = new GLib4399Pay(activity);
		payProvider.onCreate();
		loadMenus();
	}

	public static void onPause() {
		payProvider.onPause();
	}

	public static void onResume() {
		payProvider.onResume();
	}

	public static void onStart() {
		payProvider.onStart();
	}

	public static void onStop() {
		payProvider.onStop();
	}

	public static void onDestroy() {
		payProvider.onDestroy();
	}

	/**
	 * Resolves the id by name through CommUtils; a name absent from R gives id 0, for which
	 * Activity.getString throws Resources.NotFoundException.
	 */
	private static String getString(String name) {
		return activity.getString(CommUtils.getResString(activity.getPackageName(), name));
	}

	/**
	 * A carrier's SMS pay (getOper() non-zero) needs the game's own reminder, pay UI and
	 * activation record; an SDK that shows its own screens (0) does not.
	 */
	private static boolean isCarrierPay() {
		return payProvider.getOper() != 0;
	}

	/**
	 * Reads raw/json_thirdsupport: entries community, moregames and recommend, each
	 * {"res": image path, "url": page}. An absent entry leaves its menu null.
	 */
	private static void loadMenus() {
		// Cleared first, so a read that fails leaves every menu null rather than those of an
		// earlier onCreate.
		communityMenu = null;
		moreGamesMenu = null;
		recommendMenu = null;
		String pkg = activity.getPackageName();
		InputStream in = activity.getResources().openRawResource(CommUtils.getResRaw(pkg, "json_thirdsupport"));
		try {
			// The delimiter \A matches only at the start of input, so next() returns the whole
			// resource as one token; an empty resource makes next() throw, and the catch then
			// leaves no menus.
			JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			// optJSONObject gives null both for an absent key and for a value that is not an
			// object, so either case yields no menu.
			communityMenu = toMenu(json.optJSONObject("community"));
			moreGamesMenu = toMenu(json.optJSONObject("moregames"));
			recommendMenu = toMenu(json.optJSONObject("recommend"));
		} catch (Exception e) {
			Log.e("GLib", "json_thirdsupport unreadable", e);
		}
	}

	private static com.raldador.lib.menu.GLibMenu toMenu(JSONObject entry) {
		if (entry == null) {
			return null;
		}
		// optString gives an empty string for a missing res or url, so an entry {} still makes a
		// menu, with its path and url both empty.
		return new com.raldador.lib.menu.GLibMenu(activity, entry.optString("res"), entry.optString("url"));
	}

	public static class GLibAbout {

		public static boolean canDrawDesignTeam() {
			return !isCarrierPay();
		}

		public static String getGameName() {
			return getString("glib_game_info_name");
		}

		public static String getCompanyName() {
			return getString("glib_game_info_company_name");
		}

		public static String getDisClainmer() {
			return getString("glib_app_info_disclainmer");
		}

		public static String getGameType() {
			return getString("glib_game_info_type");
		}

		public static String getGameVersionName() {
			return getString("glib_app_info_version_name");
		}

		public static String getServiceCallNumber() {
			return getString("glib_game_info_service_call_number");
		}

		public static String getServiceMail() {
			return getString("glib_game_info_service_mail");
		}
	}

	public static class GLibHelp {

		public static String getNetworkFlowDesc() {
			return getString("glib_app_info_network_flow_desc");
		}
	}

	public static class GLibMenu {

		public static com.raldador.lib.menu.GLibMenu getCommunityMenu() {
			return communityMenu;
		}

		public static com.raldador.lib.menu.GLibMenu getMoreGamesMenu() {
			return moreGamesMenu;
		}

		public static com.raldador.lib.menu.GLibMenu getRecommendMenu() {
			return recommendMenu;
		}

		public static void exitGame() {
			activity.finish();
		}

		public static boolean isBackToMainMenuNeedsConfirm() {
			return isCarrierPay();
		}

		public static boolean isStartGameNeedsMusic() {
			// parseBoolean is true only for "true" in any letter case; any other text, such as
			// "yes" or "1", reads as false.
			return Boolean.parseBoolean(getString("glib_game_info_sound_effect"));
		}
	}

	public static class GLibPay {

		public static boolean canRemindBeforePay() {
			return isCarrierPay();
		}

		public static GLibPayInfo getA5PayInfo(int index) {
			return payProvider.getA5PayInfo(index);
		}

		public static String getSmsPrompt() {
			return getString("glib_app_info_sms_prompt");
		}

		public static boolean isNeedsDrawPayUi() {
			return isCarrierPay();
		}

		public static boolean isPayUiNeedsConfirm() {
			return Boolean.parseBoolean(getString("glib_game_info_pay_needs_confirm"));
		}

		public static boolean needsSaveActiveInfoToServer() {
			return isCarrierPay();
		}

		public static void pay(int index, GLibPayCallback callback) {
			// The outcome is not returned here; it arrives later through callback.onPayResult.
			payProvider.pay(index, callback);
		}
	}

	public static class GLibCommunity {

		/**
		 * Sends one GET to glib_user_record_info_report_url off the game's thread; logs the
		 * response code or the failure and never throws into the game.
		 */
		public static void reportEmigrated(final String type, final int score, final boolean needsSubmitScoreOnExit) {
			// Both strings are read on the calling thread before the new thread starts, and the
			// thread captures them as finals.
			final String reportUrl = getString("glib_user_record_info_report_url");
			final String gameId = getString("glib_user_record_info_game_id");
			new Thread(new Runnable() {

				public void run() {
					try {
						// The query is appended to the resource URL as it stands. gameId and type
						// are URL-encoded, while score and the flag are added as plain text: for
						// gameId g, type "level", score 120 and false it ends
						// "?gameId=g&type=level&score=120&needsSubmitScoreOnExit=false".
						URL url = new URL(reportUrl + "?gameId=" + URLEncoder.encode(gameId, "UTF-8")
								+ "&type=" + URLEncoder.encode(type, "UTF-8") + "&score=" + score
								+ "&needsSubmitScoreOnExit=" + needsSubmitScoreOnExit);
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						// getResponseCode is the call that sends the request and waits for the
						// reply; the body is never read.
						Log.i("GLib", "reportEmigrated: " + conn.getResponseCode());
						conn.disconnect();
					} catch (Exception e) {
						Log.e("GLib", "reportEmigrated failed", e);
					}
				}
			}).start();
		}
	}
}
