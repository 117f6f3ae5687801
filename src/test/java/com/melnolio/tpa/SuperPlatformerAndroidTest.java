/*
 * Drives the activity under Robolectric and checks, through its window, its view tree and the log
 * lines of the ad and Chartboost classes, how the game's screen and event ids show or hide the
 * banner, how interstitials load and show, and how lifecycle calls and back presses are passed on.
 * Each test starts with launch(). Ad answers are posted to the main looper, so tests call settle()
 * or idle the looper before reading views or logs. Log counts are totals since the test began.
 */
package com.melnolio.tpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {
	private ActivityController<SuperPlatformerAndroid> controller;
	private SuperPlatformerAndroid activity;
	private RelativeLayout layout;

	private void launch() {
		// setup() takes the activity through create, start, resume and visible; layout holds the
		// game view at index 0 and, while shown, the banner container at index 1.
		controller = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup();
		activity = controller.get();
		layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Waits for the ad tasks queued so far, then runs what they and the game's ids posted. */
	private void settle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		// A no-op task on the serial executor finishes only after every task queued before it, and
		// the 10-second limit turns a hang into a TimeoutException.
		FutureTask<Void> queued = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(queued);
		queued.get(10, TimeUnit.SECONDS);
		// This second idle runs what those tasks posted, such as the AdRequest.answer callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void screen(int id) throws Exception {
		activity.trackScreen(id);
		settle();
	}

	/**
	 * A prefix match: "interstitial load " with its trailing space counts load requests but not
	 * "interstitial loaded" lines.
	 */
	private static long logged(String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
	}

	@Test
	public void launch_showsGameFullScreenWithoutBanner() {
		ShadowLog.stream = System.out;
		launch();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
		assertTrue(activity.getApplicationListener() instanceof SuperPlatformer);
		assertEquals(1, layout.getChildCount());
	}

	@Test
	public void banner_loadsIntoContainerOnce() throws Exception {
		launch();
		screen(2);
		ViewGroup container = (ViewGroup) layout.getChildAt(1);
		AdView adView = (AdView) container.getChildAt(0);
		// Settling after screen 2 lets the first load finish, so the count is exactly one.
		assertEquals(1, logged("Ads", "banner load ca-app-pub-3940256099942544/6300978111 320x50, test devices [emulator]"));
		assertEquals(1, logged("Ads", "banner loaded"));
		adView.loadAd(new AdRequest.Builder().build());
		settle();
		// Reloading replaces the AdView's block, and the container still holds only the one
		// AdView.
		assertEquals(2, logged("Ads", "banner loaded"));
		assertEquals(1, container.getChildCount());
	}

	@Test
	public void ids_showAndHideBanner() throws Exception {
		launch();
		// Even indexes go to trackScreen and odd ones to trackEvent; children[i] is 2 while the
		// banner container is attached and 1 when only the game view remains.
		int[] ids = {2, 2, 1, 101, 3, 1, 102, 104, 103, 7, 3, 7};
		int[] children = {2, 2, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1};
		for (int i = 0; i < ids.length; i++) {
			if (i % 2 == 0)
				activity.trackScreen(ids[i]);
			else
				activity.trackEvent(ids[i]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("id " + ids[i], children[i], layout.getChildCount());
		}
	}

	@Test
	public void interstitial_loadsOnceShowsAndRetriesAfterFailure() throws Exception {
		launch();
		screen(2);
		assertEquals(0, logged("SuperPlatformerAndroid", "showInterstitials"));
		// Two playing screens in a row still make only one load request.
		screen(3);
		screen(3);
		assertEquals(1, logged("Ads", "interstitial load "));
		assertEquals(1, logged("Ads", "interstitial loaded"));
		screen(2);
		assertEquals(1, logged("Ads", "interstitial shown"));
		screen(3);
		assertEquals(2, logged("Ads", "interstitial loaded"));
		screen(2);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network the answer fails, giving load requests 3 so far.
		screen(3);
		assertEquals(1, logged("Ads", "interstitial failed to load"));
		shadowOf(connectivity).setActiveNetworkInfo(network);
		screen(3);
		// The retry after the failure is the fourth request, and the third success.
		assertEquals(4, logged("Ads", "interstitial load "));
		assertEquals(3, logged("Ads", "interstitial loaded"));
	}

	@Test
	public void back_goesToChartboostThenFinishes() {
		launch();
		activity.onBackPressed();
		assertEquals(1, logged("Chartboost", "onBackPressed"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycle_reachesChartboostAndDestroysBanner() throws Exception {
		launch();
		settle();
		assertEquals(1, logged("Chartboost", "onCreate " + activity));
		assertEquals(1, logged("Chartboost", "onStart " + activity));
		controller.pause().stop().destroy();
		assertEquals(1, logged("Chartboost", "onStop " + activity));
		assertEquals(1, logged("Ads", "banner destroyed"));

		// The latch blocks the serial executor, so the second activity is destroyed before queued
		// work runs; the count staying at 1 shows no banner was destroyed for it.
		CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		try {
			launch();
			controller.pause().stop().destroy();
			assertEquals(1, logged("Ads", "banner destroyed"));
		} finally {
			// Releasing in finally keeps the executor thread from staying blocked for later tests.
			hold.countDown();
		}
	}
}
