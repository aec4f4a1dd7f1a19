/*
 * Accepts whatever broadcast it is registered for and does nothing, since onReceive has an empty
 * body.
 */
package com.dalmelio.kbc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
