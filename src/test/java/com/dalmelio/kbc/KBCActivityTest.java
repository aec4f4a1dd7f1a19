/*
 * Drives KBCActivity under Robolectric against the questions database that it copies in on first
 * start. shownRow reads the row for the question on screen from that database, and option uses
 * that row to pick a right or a wrong radio button. The tests cover five cases: the first question
 * and its options, right picks adding money, a wrong pick opening GameOver, the 50-50 dialog, and
 * Back.
 */
package com.dalmelio.kbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KBCActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void registerMedia() {
		// Gives each media source a 1000 ms length and no preparation delay, so the activity's
		// sound playback can run in the test.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private KBCActivity start() {
		return Robolectric.buildActivity(KBCActivity.class).setup().get();
	}

	/** The answer and the four options of the question on screen, as the database holds them. */
	private String[] shownRow(KBCActivity quiz) {
		// Reads the database file that the activity copied, so this only works after start().
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("questions.db").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		// The question is found by its visible text, and only the first matching row is used.
		Cursor c = db.rawQuery("SELECT answer, option1, option2, option3, option4 FROM QUESTIONS"
				+ " JOIN answers ON quesId = QUESTIONS.id WHERE question = ?",
				new String[] { quiz.questionText.getText().toString() });
		assertTrue("shown question is in the database", c.moveToNext());
		String[] row = { c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4) };
		db.close();
		return row;
	}

	private RadioButton option(KBCActivity quiz, boolean right) {
		String answer = shownRow(quiz)[0];
		for (RadioButton radio : new RadioButton[] { quiz.myOption1, quiz.myOption2, quiz.myOption3,
				quiz.myOption4 }) {
			// Comparing the match with right lets one loop serve both cases: right=true returns
			// the answer, and right=false returns the first option that is not the answer.
			if (radio.getText().toString().equals(answer) == right) {
				return radio;
			}
		}
		throw new AssertionError("no such option");
	}

	@Test
	public void freshInstallCopiesDatabaseAndShowsQuestionWithOptions() {
		// Each test gets fresh app data, so the database is absent until the activity starts.
		assertFalse(app.getDatabasePath("questions.db").exists());
		KBCActivity quiz = start();
		String[] row = shownRow(quiz);
		assertArrayEquals(new String[] { row[1], row[2], row[3], row[4] },
				new String[] { quiz.myOption1.getText().toString(), quiz.myOption2.getText().toString(),
						quiz.myOption3.getText().toString(), quiz.myOption4.getText().toString() });

		// Phone a Friend and Audience Poll only log a line.
		quiz.phoneAFriend.performClick();
		quiz.audiencePoll.performClick();
		// Both lifelines log under the empty tag, in click order.
		assertEquals("Phone a Friend", ShadowLog.getLogsForTag("").get(0).msg);
		assertEquals("Audience Poll", ShadowLog.getLogsForTag("").get(1).msg);
	}

	@Test
	public void rightPickPlaysRightSoundAndAddsMoney() {
		KBCActivity quiz = start();
		RadioButton radio = option(quiz, true);
		radio.performClick();
		assertEquals(R.raw.rightanswer, shadowOf(quiz.mp).getSourceResId());
		// One right pick gives 10000, and a second one gives 20000.
		assertEquals("Your Money :10000", quiz.moneyText.getText().toString());
		// The pick is unchecked afterwards, so the next question starts with no option selected.
		assertFalse(radio.isChecked());
		shownRow(quiz); // the next question is one from the database

		option(quiz, true).performClick();
		assertEquals("Your Money :20000", quiz.moneyText.getText().toString());
	}

	@Test
	public void wrongPickShowsAnswerAndOpensGameOver() {
		KBCActivity quiz = start();
		String answer = shownRow(quiz)[0];
		option(quiz, false).performClick();
		assertEquals(R.raw.wronganswer, shadowOf(quiz.mp).getSourceResId());
		assertEquals("Correct Answer Is::" + answer, ShadowToast.getTextOfLatestToast());
		// A wrong pick leaves the money text empty.
		assertEquals("", quiz.moneyText.getText().toString());

		Intent next = shadowOf(quiz).getNextStartedActivity();
		assertEquals(GameOver.class.getName(), next.getComponent().getClassName());
		GameOver over = Robolectric.buildActivity(GameOver.class, next).setup().get();
		// The first child of the content view is the TextView that the gameover layout shows.
		TextView shown = (TextView) ((ViewGroup) over.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Game Over", shown.getText().toString());
	}

	@Test
	public void fiftyFiftyShowsAnswerAndOneWrongOptionInEitherOrder() {
		KBCActivity quiz = start();
		// Moves through questions until option 1 holds the answer, so that every run checks the
		// same layout.
		while (!quiz.myOption1.getText().toString().equals(shownRow(quiz)[0])) {
			quiz.nextQues(); // until option 1 is the answer
		}
		String[] row = shownRow(quiz);
		String answer = row[0];
		List<String> options = Arrays.asList(row).subList(1, 5);
		Set<String> firstLines = new HashSet<String>();
		AlertDialog dialog = null;
		// The order of the two options is random, so 20 clicks are needed to see the answer come
		// second at least once.
		for (int i = 0; i < 20; i++) {
			quiz.fiftyFifty.performClick();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("50-50 Options:", shadowOf(dialog).getTitle().toString());
			// A message such as "Answers are:X\nY" splits into the text before "Answers are:",
			// then X, then Y.
			String[] shown = shadowOf(dialog).getMessage().toString().split("Answers are:|\n");
			assertEquals(3, shown.length);
			// Using != means exactly one of the two shown options is the answer.
			assertTrue(shown[1].equals(answer) != shown[2].equals(answer));
			assertTrue(options.contains(shown[1]) && options.contains(shown[2]));
			firstLines.add(shown[1]);
		}
		assertTrue("the answer is not always listed first", firstLines.size() > 1);

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dismissal runs on the main looper, so the looper is idled before isShowing is
		// checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backFinishesQuiz() {
		KBCActivity quiz = start();
		quiz.onBackPressed();
		assertTrue(quiz.isFinishing());
	}
}
