/*
 * Tests the menu screen and the small screens it opens, under Robolectric. The static helpers are
 * shared with GameTest: idle runs queued main-looper work, open builds an activity up to the
 * resumed state, next reads the last intent an activity started, and played checks the sound pool
 * for a resource.
 */
package com.welritia.acesolitairedeluxe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> type) {
		T activity = Robolectric.buildActivity(type).setup().get();
		idle();
		return activity;
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static boolean played(int sound) throws Exception {
		// The pool is a private static field of Music_Manager, so it is read by reflection.
		Field pool = Music_Manager.class.getDeclaredField("spool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(sound);
	}

	@Test
	public void launcherStartsHomeAfterTheApplicationAndCountsStarts() throws Exception {
		// The launcher entry must name Home, and the application must be App so the preferences
		// are ready.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.welritia.acesolitairedeluxe");
		assertEquals(Home.class.getName(), launch.getComponent().getClassName());
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		Home home = open(Home.class);
		assertEquals("Play Remove Ads More Apps Help", home.play.getText() + " " + home.removeAds.getText() + " " + home.moreApps.getText() + " " + home.help.getText());
		open(Home.class);
		// Each open of Home adds one to the start counter.
		assertEquals(2, PreferenceManager.getad());
		home.help.performClick();
		assertTrue(played(R.raw.button));
		assertEquals(help.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void interstitialOnlyAfterFiveStartsWithoutFullVersionAndOffDrawTwo() {
		// With the counter starting at 4, the first open shows no ad toast.
		PreferenceManager.putad(4);
		open(Home.class);
		assertEquals(0, ShadowToast.shownToastCount());
		for (int i = 0; i < 12; i++) {
			int toasts = ShadowToast.shownToastCount();
			Home home = open(Home.class);
			assertEquals(home.no != 2 ? toasts + 1 : toasts, ShadowToast.shownToastCount());
		}
		assertEquals("Ad loaded", ShadowToast.getTextOfLatestToast());
		PreferenceManager.setFull(true);
		int toasts = ShadowToast.shownToastCount();
		// With the full version, the remove-ads button is gone and no ad loads.
		assertEquals(View.GONE, open(Home.class).removeAds.getVisibility());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void removeAdsNeedsAPaidPurchase() {
		Home home = open(Home.class);
		home.removeAds.performClick();
		Intent intent = next(home);
		assertEquals(RemoveAds.class.getName(), intent.getComponent().getClassName());
		// The shop is built from the intent Home sent, as Android would build it.
		ActivityController<RemoveAds> shop = Robolectric.buildActivity(RemoveAds.class, intent).setup();
		View buy = shop.get().findViewById(R.id.buy);
		buy.performClick();
		assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
		assertFalse(PreferenceManager.isFull() || shop.get().isFinishing());
		// The paid flag is reset in finally so that later tests start unpaid.
		Billing.setPaid(true);
		try {
			buy.performClick();
		} finally {
			Billing.setPaid(false);
		}
		assertTrue(PreferenceManager.isFull() && shop.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(shop.get()).getResultCode());
		// Passing RESULT_OK back to Home hides the button.
		shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals(View.GONE, home.removeAds.getVisibility());
	}

	@Test
	public void moreAppsOpensTheStorePage() {
		Home home = open(Home.class);
		home.moreApps.performClick();
		Intent intent = next(home);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://dev?id=Example+Developer", intent.getDataString());
	}

	@Test
	public void rateOpensOnEverySixthResumeUntilAnswered() {
		ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
		// setup() resumes once, so five more resumes make the sixth, which opens Rate.
		for (int i = 1; i < 6; i++) {
			assertNull(next(controller.get()));
			controller.pause().resume();
		}
		assertEquals(Rate.class.getName(), next(controller.get()).getComponent().getClassName());
		Rate rate = open(Rate.class);
		rate.findViewById(R.id.never).performClick();
		assertTrue(PreferenceManager.getNever() && rate.isFinishing());
		// Once the prompt is answered, six more resumes open nothing.
		for (int i = 0; i < 6; i++)
			controller.pause().resume();
		assertNull(next(controller.get()));
		rate = open(Rate.class);
		// rateNow opens the store page built from the package name.
		rate.findViewById(R.id.rateNow).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.welritia.acesolitairedeluxe", next(rate).getDataString());
	}

	@Test
	public void playGoesThroughGateWayToTheGame() {
		Home home = open(Home.class);
		home.play.performClick();
		// Play stores the one-draw mode before leaving.
		assertEquals(C.MODE_ONEDRAW, PreferenceManager.getGameMode());
		Intent intent = next(home);
		assertEquals(GateWay.class.getName(), intent.getComponent().getClassName());
		GateWay gateWay = Robolectric.buildActivity(GateWay.class, intent).setup().get();
		assertEquals(MainActivit.class.getName(), next(gateWay).getComponent().getClassName());
		// GateWay forwards to the game and closes itself, so back skips it.
		assertTrue(gateWay.isFinishing());
	}
}
