/*
 * Shows the full-screen main menu. Play starts KBCActivity. Exit reads a flag that Rating stores:
 * if the flag is set, Exit finishes at once; if not, it shows a dialog with Rate and No buttons.
 */
package com.dalmelio.kbc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Play opens the quiz. Exit asks once to rate the app: after the user has rated it, Exit just
 * finishes.
 */
public class MainMenu extends Activity {
	/**
	 * The flag outlives this object, since the tests read it back through a separate new Rating().
	 */
	Rating rating = new Rating();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.home);

		findViewById(R.id.btnStartGame).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, KBCActivity.class));
			}
		});
		findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Once the flag is set, Exit never shows the dialog again.
				if (rating.isRated(MainMenu.this)) {
					finish();
					return;
				}
				new AlertDialog.Builder(MainMenu.this)
						.setMessage(R.string.rate_msg)
						.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The flag is recorded before the store page opens, so a later
								// Exit skips the dialog.
								rating.setRated(MainMenu.this, true);
								startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse("market://details?id=" + getPackageName())));
								finish();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// No records nothing, so the next Exit asks again.
								finish();
							}
						}).show();
			}
		});
	}
}
