/*
 * Stand-in for the Airpush ad SDK, which is not rebuilt here. It holds only the members that
 * SplashScreen calls; each does nothing, so no ad shows and no network is touched.
 */
package com.dMuzJfmZ.tcQtEmYx98904;

import android.content.Context;

public class Airpush {

	public Airpush(Context context) {
	}

	public void startIconAd() {
	}

	public void startPushNotification(boolean test) {
	}

	public void startAppWall() {
	}

	public void startDialogAd() {
	}

	public void startLandingPageAd() {
	}
}
