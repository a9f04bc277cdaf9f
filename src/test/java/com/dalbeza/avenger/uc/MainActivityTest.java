/*
 * Drives MainActivity through Robolectric and checks, through A5LibCpp's static entry points, what
 * GLib answers: resource texts, pay flags and outcomes, menus, exit and score reports. The shadow
 * NativeGame records init and each pay result, and the SingleOperateCenter singleton lets a test
 * choose whether recharges succeed. Pay and menu actions are followed by idling the main looper
 * before checking.
 */
package com.dalbeza.avenger.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.m4399.operate.SingleOperateCenter;

import com.brivotor.lib.cpp.A5LibCpp;
import com.raldador.lib.pay.GLib4399Pay;

import host.NativeGame;
import host.UserRecordServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as Android does, with the native game and the 4399 SDK as stand-ins, and calls
 * A5LibCpp as the game's native code does.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * getInstance always returns one static object, so this field and every other caller share its
	 * settings.
	 */
	private final SingleOperateCenter sdk = SingleOperateCenter.getInstance();

	@Before
	public void resetNativeGame() {
		NativeGame.reset();
	}

	private ActivityController<MainActivity> start() {
		// setup() runs create, start, postCreate, resume and visible, so the whole startup path
		// has run when it returns.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static void runPosted() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startSetsUpGLibAndRunsNativeInit() {
		MainActivity activity = start().get();
		assertTrue(NativeGame.initRan);
		assertFalse(activity.isFinishing());
		assertEquals("landscape", GLib4399Pay.SCREEN);
		assertEquals(0, GLib4399Pay.SCREEN_ORIENTATION);
	}

	@Test
	public void failingNativeInitFinishesTheActivity() {
		NativeGame.failInit();
		// MainActivity itself calls finish only when A5LibCpp.onCreate throws an Exception, so
		// this expects init's false to end in such a throw.
		assertTrue(start().get().isFinishing());
	}

	@Test
	public void aboutAndHelpComeFromTheResources() {
		MainActivity activity = start().get();
		assertEquals(activity.getString(R.string.glib_game_info_name), A5LibCpp.aboutGameName());
		assertEquals(activity.getString(R.string.glib_game_info_company_name), A5LibCpp.aboutCompanyName());
		assertEquals(activity.getString(R.string.glib_app_info_disclainmer), A5LibCpp.aboutDisClainmer());
		assertEquals(activity.getString(R.string.glib_game_info_type), A5LibCpp.aboutGameType());
		assertEquals(activity.getString(R.string.glib_app_info_version_name), A5LibCpp.aboutGameVersionName());
		assertEquals(activity.getString(R.string.glib_game_info_service_call_number), A5LibCpp.aboutServiceCallNumber());
		assertEquals(activity.getString(R.string.glib_game_info_service_mail), A5LibCpp.aboutServiceMail());
		assertEquals(activity.getString(R.string.glib_app_info_network_flow_desc), A5LibCpp.helpNetworkFlowDesc());
		// GLib allows the design team only for a provider whose getOper() is 0, so this and the
		// false pay flags below expect the app's provider to report 0.
		assertTrue(A5LibCpp.aboutCanDrawDesignTeam());
	}

	@Test
	public void paidFeeChargesItsPriceAndReportsSuccess() {
		start();
		// Set after start, because init, which runs during startup, resets pays to false.
		sdk.setPays(true);
		A5LibCpp.pay(2);
		runPosted();
		// A delta of 0 compares exactly, which works because 6.0 is exact in float.
		assertEquals(6.0f, sdk.getLastAmount(), 0);
		assertEquals("3", sdk.getLastOrderNo());
		assertEquals(1, NativeGame.payResults.size());
		assertArrayEquals(new int[] {1, 2}, NativeGame.payResults.get(0));
	}

	@Test
	public void unpaidFeeReportsFailure() {
		start();
		// No setPays here, so the SDK is still unpaid, as init left it.
		A5LibCpp.pay(0);
		runPosted();
		assertArrayEquals(new int[] {0, 0}, NativeGame.payResults.get(0));
	}

	@Test
	public void destroyEndsTheSdkSoPayIsRefused() {
		ActivityController<MainActivity> controller = start();
		sdk.setPays(true);
		// Destroy runs after setPays(true), so the refusal expected below has to come from the SDK
		// being uninitialised, not from pays.
		controller.pause().stop().destroy();
		A5LibCpp.pay(1);
		runPosted();
		assertArrayEquals(new int[] {0, 1}, NativeGame.payResults.get(0));
	}

	@Test
	public void paySettingsFollowTheSdkProviderAndResources() {
		MainActivity activity = start().get();
		assertEquals("", A5LibCpp.getA5PayInfo(0));
		assertFalse(A5LibCpp.canRemindBeforePay());
		assertFalse(A5LibCpp.isNeedsDrawPayUi());
		assertFalse(A5LibCpp.needsSaveActiveInfoToServer());
		// Holds only if glib_game_info_pay_needs_confirm reads "true", ignoring case.
		assertTrue(A5LibCpp.isPayUiNeedsConfirm());
		assertEquals(activity.getString(R.string.glib_app_info_sms_prompt), A5LibCpp.getSmsPrompt());
	}

	@Test
	public void shippedMenuGivesItsImageAndOpensItsPage() {
		MainActivity activity = start().get();
		assertEquals("menu/community.png", A5LibCpp.menuCommunityMenu());
		A5LibCpp.menuCommunityMenuAction();
		runPosted();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("https://example.com/community"), opened.getData());
	}

	@Test
	public void absentMenuGivesEmptyPathAndStartsNothing() {
		MainActivity activity = start().get();
		// json_thirdsupport is expected to lack a recommend entry, so GLib holds no recommend
		// menu; A5LibCpp is expected to answer an empty path and start nothing.
		assertEquals("", A5LibCpp.menuRecommend());
		A5LibCpp.menuRecommendAction();
		runPosted();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void exitFinishesAndMenuFlagsFollowProviderAndResources() {
		MainActivity activity = start().get();
		assertFalse(A5LibCpp.menuIsBackToMainMenuNeedsConfirm());
		// Requires glib_game_info_sound_effect to read "true".
		assertTrue(A5LibCpp.menuIsStartGameNeedsMusic());
		A5LibCpp.menuExitAction();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void levelReportReachesTheUserRecordServer() throws Exception {
		MainActivity activity = start().get();
		Uri url = Uri.parse(activity.getString(R.string.glib_user_record_info_report_url));
		// Listens on the port taken from the resource URL, so that URL must name an explicit port,
		// and the server binds the local host only.
		UserRecordServer server = new UserRecordServer(url.getPort());
		try {
			A5LibCpp.reportEmigrated("level", 120, false);
			// Waits up to ten seconds, since the report is sent from its own thread.
			Map<String, String> report = server.nextReport(10);
			assertNotNull(report);
			assertEquals(activity.getString(R.string.glib_user_record_info_game_id), report.get("gameId"));
			assertEquals("level", report.get("type"));
			assertEquals("120", report.get("score"));
			assertEquals("false", report.get("needsSubmitScoreOnExit"));
		} finally {
			// Stopping frees the port for the next test.
			server.stop();
		}
	}
}
