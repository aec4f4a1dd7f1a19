/*
 * Checks that createDataBase leaves an existing questions.db alone: a file holding "kept" is
 * written first and must still hold exactly that after the call.
 */
package com.dalmelio.kbc;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

	@Test
	public void createDataBaseKeepsDatabaseAlreadyInPlace() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File db = app.getDatabasePath("questions.db");
		// A fresh app may lack the databases folder, so it is created before the write.
		db.getParentFile().mkdirs();
		Files.write(db.toPath(), "kept".getBytes());

		new Question(app).createDataBase();
		assertEquals("kept", new String(Files.readAllBytes(db.toPath())));
	}
}
