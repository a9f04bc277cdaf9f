/*
 * Exposes static entry points that pass activity lifecycle events and menu, about, help and pay
 * queries on to GLib, and declares native methods through which results go back to native code.
 * onCreate must run before the action methods and pay, because it creates the Handler they post
 * to. The posted work runs on the thread that called onCreate. The challenge, score, achievement
 * and data upload and download methods are empty stubs or return false.
 */
package com.brivotor.lib.cpp;

import android.app.Activity;
import android.os.Handler;

import com.raldador.lib.GLib;
import com.raldador.lib.menu.GLibMenu;
import com.raldador.lib.pay.GLibPayCallback;
import com.raldador.lib.pay.GLibPayInfo;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class A5LibCpp {

	/**
	 * Bound to the Looper of the thread that calls onCreate, and null until then, so posting from
	 * the action methods or pay before onCreate throws NullPointerException.
	 */
	private static Handler mHandler = null;

	private static native boolean init();

	private static native void onChallenge();

	private static native void onDownloadDataFailed(String key);

	private static native void onDownloadDataSuccess(String key);

	/**
	 * Package-private rather than private so that the anonymous GLibPayCallback inside pay can
	 * forward results through it.
	 */
	static native void onPayResult(int result, int feeIndex);
	
	public static void onCreate(Activity activity) throws Exception {
		// GLib and the handler are set up before the native init call, so they remain created even
		// when init returns false and this method throws.
		GLib.onCreate(activity);
		mHandler = new Handler();
		if (!init()) {
			throw new Exception("A5LibCpp Init Error!");
		}
	}
	
	public static void onPause() {
		GLib.onPause();
	}

	public static void onResume() {
		GLib.onResume();
	}
	
	public static void onDestroy() {
		GLib.onDestroy();
	}

	public static void onStart() {
		GLib.onStart();
	}

	public static void onStop() {
		GLib.onStop();
	}
	
	public static String menuCommunityMenu() {
		GLibMenu menu = GLib.GLibMenu.getCommunityMenu();
		// Returns an empty string rather than null when GLib has no community menu, so callers
		// always get a string.
		return menu != null ? menu.getResPath() : "";
	}
	
	public static void menuCommunityMenuAction() {
		// The menu is looked up inside run, when the handler executes it, not at the time of
		// posting, so a menu that has disappeared by then is simply skipped.
		mHandler.post(new Runnable() {

			public void run() {
				GLibMenu menu = GLib.GLibMenu.getCommunityMenu();
				if (menu != null) {
					menu.getCmd().action();
				}
			}
		});
	}
	
	public static String menuMoreGame() {
		GLibMenu menu = GLib.GLibMenu.getMoreGamesMenu();
		return menu != null ? menu.getResPath() : "";
	}

	public static void menuMoreGameAction() {
		mHandler.post(new Runnable() {

			public void run() {
				GLibMenu menu = GLib.GLibMenu.getMoreGamesMenu();
				if (menu != null) {
					menu.getCmd().action();
				}
			}
		});
	}
	
	public static String menuRecommend() {
		GLibMenu menu = GLib.GLibMenu.getRecommendMenu();
		return menu != null ? menu.getResPath() : "";
	}
	
	public static void menuRecommendAction() {
		mHandler.post(new Runnable() {

			public void run() {
				GLibMenu menu = GLib.GLibMenu.getRecommendMenu();
				if (menu != null) {
					menu.getCmd().action();
				}
			}
		});
	}

	public static void menuExitAction() {
		GLib.GLibMenu.exitGame();
	}
	
	public static boolean menuIsBackToMainMenuNeedsConfirm() {
		return GLib.GLibMenu.isBackToMainMenuNeedsConfirm();
	}
	
	public static boolean menuIsStartGameNeedsMusic() {
		return GLib.GLibMenu.isStartGameNeedsMusic();
	}
	
	//===============================================
	
	public static boolean aboutCanDrawDesignTeam() {
		return GLib.GLibAbout.canDrawDesignTeam();
	}
	
	public static String aboutGameName() {
		return GLib.GLibAbout.getGameName();
	}
	
	public static String aboutCompanyName() {
		return GLib.GLibAbout.getCompanyName();
	}
	
	public static String aboutDisClainmer() {
		return GLib.GLibAbout.getDisClainmer();
	}
	
	public static String aboutGameType() {
		return GLib.GLibAbout.getGameType();
	}
	
	public static String aboutGameVersionName() {
		return GLib.GLibAbout.getGameVersionName();
	}
	
	public static String aboutServiceCallNumber() {
		return GLib.GLibAbout.getServiceCallNumber();
	}
	
	public static String aboutServiceMail() {
		return GLib.GLibAbout.getServiceMail();
	}
	
	//===============================================
	
	public static String helpNetworkFlowDesc() {
		return GLib.GLibHelp.getNetworkFlowDesc();
	}
	
	//===============================================
	
	public static boolean needsChallengeSystem() {
		// The challenge system is reported as unused, and the three challenge methods below do
		// nothing.
		return false;
	}
	
	public static void setChallengeDelegate() {
	}
	
	public static void submitChallengeScore(long score) {
	}

	public static void clearChallengeState() {
	}
	
	//===============================================

	public static boolean needsSubmitScoreOnExit() {
		// Score submission on exit is disabled, and submitScore ignores its arguments.
		return false;
	}
	
	public static void submitScore(String type, long score) {
	}
	
	//===============================================
	
	public static void openAchievement(String boardId) {
	}
	
	public static boolean needsAchievementSystem() {
		return false;
	}
	
	//===============================================
	
	public static void reportEmigrated(String type, int score, boolean needsSubmitScoreOnExit) {
		GLib.GLibCommunity.reportEmigrated(type, score, needsSubmitScoreOnExit);
	}
	
	//=============================================
	//数据上传下载相关
	public static void uploadData(TreeMap tMap) {
	}
	
	public static void downloadData(String key) {
	}
	
	//===========================PAY SYSTEM=================================
		
	public static boolean canRemindBeforePay() {
		return GLib.GLibPay.canRemindBeforePay();
	}
	
	/**
	 * Serialises the pay info as an object with keys "result" (boolean) and "info", for example
	 * {"result":true,"info":"..."}, and returns an empty string when GLib has no info for the
	 * index.
	 */
	public static String getA5PayInfo(int index) {
		GLibPayInfo info = GLib.GLibPay.getA5PayInfo(index);
		if (info == null) {
			return "";
		}
		JSONObject json = new JSONObject();
		try {
			json.put("result", info.isSuccess());
			json.put("info", info.getInfo());
		} catch (JSONException e) {
		}
		return json.toString();
	}
	
	public static String getSmsPrompt() {
		return GLib.GLibPay.getSmsPrompt();
	}
	
	public static boolean isNeedsDrawPayUi() {
		return GLib.GLibPay.isNeedsDrawPayUi();
	}
	
	public static boolean isPayUiNeedsConfirm() {
		return GLib.GLibPay.isPayUiNeedsConfirm();
	}
	
	public static boolean needsSaveActiveInfoToServer(){
		return GLib.GLibPay.needsSaveActiveInfoToServer();
	}

	/**
	 * The request is posted to mHandler so that GLib's pay runs on the handler's thread; the
	 * result is forwarded to native onPayResult on whatever thread the GLib callback uses.
	 */
	public static void pay(final int index) {
		mHandler.post(new Runnable() {

			public void run() {
				GLib.GLibPay.pay(index, new GLibPayCallback() {

					public void onPayResult(int result, int feeIndex) {
						A5LibCpp.onPayResult(result, feeIndex);
					}
				});
			}
		});
	}
}
