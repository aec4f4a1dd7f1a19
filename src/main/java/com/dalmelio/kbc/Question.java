package com.dalmelio.kbc;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The questions database: the copy bundled in assets is the one KBCActivity reads.
 */
public class Question {
	private static String DB_NAME = "questions.db";
	private Context myContext;

	public Question(Context context) {
		this.myContext = context;
	}

	/**
	 * Copies assets/questions.db to the app's database file on first run. A file already there
	 * is left as it is.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.close();
		myInput.close();
	}
}
