/*
 * Tests MainMenu's buttons. Play must start KBCActivity. Exit must show the rating dialog only
 * until Rate is chosen: Rate records the flag, opens the store page and finishes, while No
 * finishes with neither.
 */
package com.dalmelio.kbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private MainMenu start() {
		return Robolectric.buildActivity(MainMenu.class).setup().get();
	}

	/**
	 * Returns the latest dialog, or null when Exit finished without showing one.
	 */
	private AlertDialog exit(MainMenu menu) {
		menu.findViewById(R.id.exit).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void playOpensQuiz() {
		MainMenu menu = start();
		menu.findViewById(R.id.btnStartGame).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(KBCActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void exitBeforeRatingAsksAndRateRecordsAndOpensStorePage() {
		MainMenu menu = start();
		AlertDialog dialog = exit(menu);
		assertEquals(menu.getString(R.string.rate_msg), shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the button's queued handling before the flag and the intent are checked.
		ShadowLooper.idleMainLooper();
		// A new Rating reads the stored flag, not the menu's own object.
		assertTrue(new Rating().isRated(menu));
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dalmelio.kbc", store.getDataString());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void exitAfterRatingFinishesWithoutDialog() {
		MainMenu menu = start();
		new Rating().setRated(menu, true);
		// A null dialog shows that Exit took the already-rated path.
		assertNull(exit(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void ratingWorksWhenAppTargetsNougat() {
		MainMenu menu = start();
		// The target SDK is lowered before Exit, so Rate is run with the app targeting Nougat.
		menu.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		exit(menu).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(new Rating().isRated(menu));
	}

	@Test
	public void noFinishesWithoutRecording() {
		MainMenu menu = start();
		exit(menu).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(menu.isFinishing());
		assertFalse(new Rating().isRated(menu));
		// No must not open the store page.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
