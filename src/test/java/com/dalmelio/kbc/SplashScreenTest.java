/*
 * Tests SplashScreen under Robolectric. On start it must show the app name and play the intro
 * music, then finish and open MainMenu after its delay. Pressing Back before the delay ends must
 * stop the music and keep MainMenu from opening.
 */
package com.dalmelio.kbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Before
	public void registerMedia() {
		// Gives the intro music a known length and no preparation delay, so playback can start in
		// the test.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void showsSplashWithMusicThenOpensMainMenu() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The first child of the content view is the TextView that shows the app name.
		TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), shown.getText().toString());
		assertEquals(R.raw.intromusic, shadowOf(splash.mp).getSourceResId());
		assertTrue(splash.mp.isPlaying());

		// Waits 6 s of real time, which is longer than the splash's 5 s delay, before checking the
		// result.
		Thread.sleep(6000);
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backStopsMusicAndMainMenu() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The key down runs the ad stand-in's three calls, the key up goes on to onBackPressed.
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The player must be fully stopped, not only not playing.
		assertFalse(splash.mp.isPlaying());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(splash.mp).getState());
		Thread.sleep(6000);
		// After the same wait, no activity has started, so Back cancelled the move to MainMenu.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
