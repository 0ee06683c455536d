package org.cocos2dx.cpp;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private AppActivity activity;
	private ViewGroup layout;

	@Before
	public void start() {
		ShadowBridgeJNI.calls.clear();
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void run(Runnable call) {
		call.run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(Window.Callback target) {
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(() -> target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int which) {
		run(() -> dialog().getButton(which).performClick());
	}

	private String started() {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	private static void assertCalls(String... calls) {
		assertEquals(Arrays.asList(calls), ShadowBridgeJNI.calls);
	}

	@Test
	public void startRegistersBridgeCallsRunOnTheMainLooperAndBackReachesNative() {
		View spinner = layout.getChildAt(1);
		BridgeJNI.showLoading();
		assertEquals(View.GONE, spinner.getVisibility());
		run(() -> {});
		assertEquals(View.VISIBLE, spinner.getVisibility());
		run(BridgeJNI::removeLoading);
		assertEquals(View.GONE, spinner.getVisibility());
		back(activity);
		assertCalls("OnBackPressed()");
	}

	@Test
	public void bridgeCallBeforeStartThrowsOnTheCallersThread() {
		PublicService.getInstance().setGameHandler(null);
		assertThrows(NullPointerException.class, BridgeJNI::showAds);
	}

	@Test
	public void interstitialShowsAtMinOverTimeThenAfterEachInterval() {
		String shown = "";
		for (int i = 0; i < 5; i++) {
			run(() -> BridgeJNI.showInterstritial(2, 3));
			shown += ShadowDialog.getShownDialogs().size();
			if (dialog() != null && dialog().isShowing()) {
				press(BUTTON_POSITIVE);
			}
		}
		assertEquals("01112", shown);
		assertCalls("OnHeyzapInterstitialAdFinished(true)", "OnHeyzapInterstitialAdFinished(true)");
	}

	@Test
	public void nativeAdIsFetchedPlacedAndHidden() {
		run(() -> BridgeJNI.showNative(10, 20, 200, 80));
		assertEquals(2, layout.getChildCount());
		run(BridgeJNI::fetchNative);
		run(() -> BridgeJNI.showNative(10, 20, 200, 80));
		View ad = layout.getChildAt(2);
		assertEquals(new Rect(10, 20, 210, 100), new Rect(ad.getLeft(), ad.getTop(), ad.getRight(), ad.getBottom()));
		run(BridgeJNI::hideNative);
		assertEquals(2, layout.getChildCount());
	}

	@Test
	public void videosReportWhetherTheyWereWatched() {
		run(BridgeJNI::showVideo);
		assertFalse(BridgeJNI.isVideoReady());
		back(dialog());
		assertTrue(BridgeJNI.isVideoReady());
		run(BridgeJNI::showUpltvInterstitial);
		press(BUTTON_POSITIVE);
		run(BridgeJNI::showUpltvVideo);
		back(dialog());
		assertCalls("OnUnitAdsVideoFinished(false)", "OnUpltvInterstitialFinished(true)", "OnUpltvVideoFinished(false)");
	}

	@Test
	public void bannerShowsAtTheBottomAndHides() {
		View banner = layout.getChildAt(0);
		run(BridgeJNI::showAds);
		assertEquals(layout.getHeight(), banner.getBottom());
		run(BridgeJNI::hideAds);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void notificationsAnswerAndOpenTheirSettings() {
		assertTrue(BridgeJNI.checkNotificationEnabled());
		shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		assertFalse(BridgeJNI.checkNotificationEnabled());
		BridgeJNI.JumpToNotificationSetting();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
		assertEquals("org.cocos2dx.cpp", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
	}

	@Test
	public void twoPushedMessagesArriveEachAtItsOwnTime() {
		ShadowAlarmManager.setAutoSchedule(true);
		run(() -> BridgeJNI.pushMessage("first", 60));
		run(() -> BridgeJNI.pushMessage("second", 120));
		assertEquals("[]", notificationsAfter(59));
		assertEquals("[first]", notificationsAfter(2));
		assertEquals("[first, second]", notificationsAfter(60));
	}

	private String notificationsAfter(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		Set<String> posted = new TreeSet<>();
		for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
			assertEquals(".AppActivity", shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
			posted.add(n.extras.getString(Notification.EXTRA_TEXT));
		}
		return posted.toString();
	}

	@Test
	public void rateOkOpensTheStorePageAndCancelOnlyCloses() {
		Runnable rate = () -> BridgeJNI.rate("Rate us", "Like it?", "OK", "Later");
		run(rate);
		assertEquals("Rate us: Like it?", shadowOf(dialog()).getTitle() + ": " + shadowOf(dialog()).getMessage());
		press(BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		run(rate);
		press(BUTTON_POSITIVE);
		assertEquals("market://details?id=org.cocos2dx.cpp", started());
		assertCalls("OnRateOk()");
	}

	@Test
	public void linksOpenTheirAddresses() {
		run(BridgeJNI::gotoMore);
		assertEquals(activity.getString(R.string.more_url), started());
		run(() -> BridgeJNI.gotoLink("https://example.com/news"));
		assertEquals("https://example.com/news", started());
	}

	@Test
	public void shareTextHoldsTheScoreInTheLocalesLanguage() {
		run(() -> BridgeJNI.share("zh", 7));
		Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("我得了7分！你能超过我吗？https://play.google.com/store/apps/details?id=org.cocos2dx.cpp", shared.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void crossPromotionAnswersFromTheListAndThePackageManager() {
		List<String> apps = Arrays.asList(activity.getResources().getStringArray(R.array.promo_apps));
		assertEquals(apps.get(0), BridgeJNI.getMainApp());
		assertTrue(apps.contains(BridgeJNI.getRandApp()));
		assertTrue(BridgeJNI.isAppInstalled("org.cocos2dx.cpp"));
		assertFalse(BridgeJNI.isAppInstalled("com.example.absent"));
	}

	@Test
	public void purchaseFailsUnpaidSucceedsPaidThenIsOwnedAndRestored() {
		run(() -> BridgeJNI.GoogleItemBuy("gems"));
		run(() -> BridgeJNI.GoogleItemInit("gems"));
		BillingService.paid = true;
		run(() -> BridgeJNI.GoogleItemBuy("gems"));
		run(() -> BridgeJNI.GoogleItemBuy("gems"));
		run(() -> BridgeJNI.GoogleItemInit("gems"));
		assertCalls("OnGoogleItemBuyFailed()", "OnGoogleItemBuyOk(gems)", "OnGoogleItemOwned(gems)", "OnGoogleItemRestore()");
	}

	@Test
	public void analyticsEventIsSent() {
		run(() -> BridgeJNI.GASend("level", "start"));
		assertEquals("level / start", ShadowLog.getLogsForTag("Analytics").get(0).msg);
	}
}
