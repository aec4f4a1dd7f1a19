/*
 * Shows a full-screen splash view with intro music and starts the Airpush icon ad and push
 * notifications. After a 5000 ms timer it finishes itself and opens MainMenu. Back cancels the
 * timer and stops the music, and onDestroy cancels the timer and releases the player. A back key
 * press that is not an auto-repeat also calls startAppWall, startDialogAd and startLandingPageAd.
 */
package com.dalmelio.kbc;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.dMuzJfmZ.tcQtEmYx98904.Airpush;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {
	Airpush airpush;
	MediaPlayer mp;
	Timer timer;
	private long splashDelay = 5000;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		airpush = new Airpush(getApplicationContext());
		airpush.startIconAd();
		airpush.startPushNotification(false);
		setContentView(R.layout.splash);
		mp = MediaPlayer.create(getBaseContext(), R.raw.intromusic);
		mp.start();

		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				finish();

				Intent mainIntent = new Intent().setClass(
						SplashScreen.this.getApplicationContext(), MainMenu.class);
				SplashScreen.this.startActivity(mainIntent);

			}

		};

		timer = new Timer();
		timer.schedule(task, splashDelay);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		timer.cancel();

		mp.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		mp.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			airpush.startAppWall();
			airpush.startDialogAd();
			airpush.startLandingPageAd();
		}
		return super.onKeyDown(keyCode, event);
	}

}
