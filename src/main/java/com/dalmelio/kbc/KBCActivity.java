/*
 * Runs a quiz round. onCreate wires the lifeline buttons and the four option radio buttons and
 * calls Question.createDataBase. getValues then loads every QUESTIONS row, with its answers row,
 * into list, and nextQues shows one at random. The field ans holds the current correct answer
 * text, which both the option listener and the 50-50 dialog read. A correct pick plays a sound,
 * adds 10000 to Score and shows a new question; a wrong pick plays another sound, shows the answer
 * in a toast and starts GameOver.
 */
package com.dalmelio.kbc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class KBCActivity extends Activity {
	/**
	 * Resolved through getDatabasePath, so the file must already be in the app's database
	 * directory when getValues runs, because OPEN_READWRITE without a create flag does not create
	 * it.
	 */
	private static String DB_NAME = "questions.db";
	private SQLiteDatabase myDataBase;
	Button phoneAFriend, audiencePoll, fiftyFifty;
	TextView questionText, moneyText;
	Cursor cursor;
	RadioButton myOption1, myOption2, myOption3, myOption4;
	MediaPlayer mp;
	/**
	 * One map per QUESTIONS row, with keys id, ques, ans and option1 to option4; getValues fills
	 * it once, and nextQues only reads it afterwards.
	 */
	private ArrayList<HashMap<String, String>> list;

	String out;
	/**
	 * Text of the correct answer for the question on screen; nextQues sets it, and each option's
	 * text is compared against it with equals.
	 */
	private String ans;
	/**
	 * Money won so far, raised by 10000 for each correct pick, so after three correct picks it is
	 * 30000.
	 */
	int Score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		// The phone-a-friend and audience-poll buttons only write a log line; neither changes the
		// question or the options.
		phoneAFriend = findViewById(R.id.call);
		phoneAFriend.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Log.e("", "Phone a Friend");

			}
		});
		audiencePoll = findViewById(R.id.opt);
		audiencePoll.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Log.e("", "Audience Poll");

			}
		});
		fiftyFifty = findViewById(R.id.five);
		fiftyFifty.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						KBCActivity.this).create();

				// Setting Dialog Title
				alertDialog.setTitle("50-50 Options:");
				// The answer and one wrong option drawn at random, in random order.
				RadioButton[] options = { myOption1, myOption2, myOption3, myOption4 };
				Random random = new Random();
				// Starting wrong at ans forces at least one draw, and the loop keeps drawing a
				// random option until its text no longer equals ans.
				CharSequence wrong = ans;
				while (wrong.equals(ans)) {
					wrong = options[random.nextInt(options.length)].getText();
				}
				// nextBoolean decides whether the correct answer is listed first or second, so its
				// position gives nothing away.
				alertDialog.setMessage("Answers are:" + (random.nextBoolean() ? ans + "\n" + wrong
						: wrong + "\n" + ans));
				// OK only cancels the dialog; ans and the options stay as they were.
				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				// Showing Alert Message
				alertDialog.show();
			}
		});
		questionText = findViewById(R.id.txt);
		moneyText = findViewById(R.id.text);
		myOption1 = this.findViewById(R.id.radio1);
		myOption1.setOnClickListener(myOptionOnClickListener);

		myOption2 = this.findViewById(R.id.radio2);
		myOption2.setOnClickListener(myOptionOnClickListener);

		myOption3 = this.findViewById(R.id.radio3);
		myOption3.setOnClickListener(myOptionOnClickListener);

		myOption4 = this.findViewById(R.id.radio4);
		myOption4.setOnClickListener(myOptionOnClickListener);

 		list = new ArrayList<HashMap<String, String>>();
		Question question = new Question(getApplicationContext());
		// This runs before getValues opens the database file. An IOException is only printed, so
		// the open is still attempted.
		try {
			question.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// getValues must fill list before nextQues draws from list.size(); if the table has no
		// rows, nextInt(0) throws IllegalArgumentException.
		getValues();
		nextQues();
	
	}

	/**
	 * Picks an entry uniformly at random, so for 20 rows nextInt(20) returns 0 to 19, then copies
	 * its question and options onto the views and sets ans. Nothing removes a shown entry, so
	 * questions can repeat.
	 */
	void nextQues() {
		Random random = new Random();

		int pos = random.nextInt(list.size());

		HashMap<String, String> map = list.get(pos);

		String ques = map.get("ques");
		ans = map.get("ans");
		String opt1 = map.get("option1");
		String opt2 = map.get("option2");
		String opt3 = map.get("option3");
		String opt4 = map.get("option4");

		questionText.setText(ques);// question
		myOption1.setText(opt1); // option 1
		myOption2.setText(opt2); // option 2
		myOption3.setText(opt3); // option 3
		myOption4.setText(opt4);// option 4

	}

	/**
	 * One listener serves all four option buttons, and the switch on the view id chooses which
	 * button's text is compared with ans. Every case ends in break, so no case falls into the
	 * next.
	 */
	View.OnClickListener myOptionOnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// The previous pick's player is released before a new one is made.
			if (mp != null) {
				mp.release();
			}
			switch (v.getId()) {
			case R.id.radio1:
				// The label is built from Score + 10000 before Score itself is raised, so both
				// hold the same new total; with Score at 20000 it reads Your Money :30000.
				if (myOption1.getText().equals(ans)) {

					mp = MediaPlayer.create(getBaseContext(),
							R.raw.rightanswer);
					mp.start();
					moneyText.setText("Your Money :"
							+ Integer.toString(Score + 10000));
					moneyText.setTextColor(Color.parseColor("#151B54"));
					Score += 10000;
					// nextQues replaces ans and the option texts first, then the clicked button is
					// unchecked so the new question starts with nothing selected.
					nextQues();
					myOption1.setChecked(false);
					break;
				} else {
					// The toast shows ans before GameOver starts; this listener does not finish
					// the activity.
					mp = MediaPlayer
							.create(getBaseContext(), R.raw.wronganswer);
					mp.start();

					Toast.makeText(getApplicationContext(),
							"Correct Answer Is::" + ans, Toast.LENGTH_LONG)
							.show();
					Intent i = new Intent(getApplicationContext(), GameOver.class);
					startActivity(i);
					break;
				}

			case R.id.radio2:
				if (myOption2.getText().equals(ans)) {
					mp = MediaPlayer.create(getBaseContext(),
							R.raw.rightanswer);
					mp.start();
					moneyText.setText("Your Money :"
							+ Integer.toString(Score + 10000));
					moneyText.setTextColor(Color.parseColor("#151B54"));
					Score += 10000;
					nextQues();
					myOption2.setChecked(false);
					break;
				} else {
					mp = MediaPlayer
							.create(getBaseContext(), R.raw.wronganswer);
					mp.start();

					Toast.makeText(getApplicationContext(),
							"Correct Answer Is::" + ans, Toast.LENGTH_LONG)
							.show();
					Intent i = new Intent(getApplicationContext(), GameOver.class);
					startActivity(i);
					break;
				}

			case R.id.radio3:
				if (myOption3.getText().equals(ans)) {
					mp = MediaPlayer.create(getBaseContext(),
							R.raw.rightanswer);
					mp.start();
					moneyText.setText("Your Money :"
							+ Integer.toString(Score + 10000));
					moneyText.setTextColor(Color.parseColor("#151B54"));
					Score += 10000;
					nextQues();
					myOption3.setChecked(false);
					break;
				} else {
					mp = MediaPlayer
							.create(getBaseContext(), R.raw.wronganswer);
					mp.start();
					Toast.makeText(getApplicationContext(),
							"Correct Answer Is::" + ans, Toast.LENGTH_LONG)
							.show();
					Intent i = new Intent(getApplicationContext(), GameOver.class);
					startActivity(i);
					break;
				}

			case R.id.radio4:
				if (myOption4.getText().equals(ans)) {
					mp = MediaPlayer.create(getBaseContext(),
							R.raw.rightanswer);
					mp.start();
					moneyText.setText("Your Money :"
							+ Integer.toString(Score + 10000));
					moneyText.setTextColor(Color.parseColor("#151B54"));
					// Only the fourth option also sets 10-pixel padding on the money text.
					moneyText.setPadding(10, 10, 10, 10);
					Score += 10000;
					nextQues();
					myOption4.setChecked(false);
					break;
				} else {
					mp = MediaPlayer
							.create(getBaseContext(), R.raw.wronganswer);
					mp.start();
					Toast.makeText(getApplicationContext(),
							"Correct Answer Is::" + ans, Toast.LENGTH_LONG)
							.show();
					Intent i = new Intent(getApplicationContext(), GameOver.class);
					startActivity(i);
					break;
				}

			}

		}
	};

	/**
	 * Reads QUESTIONS by column position (0 id, 1 question, 2 answer). For each row it runs a
	 * second query on answers and takes columns 1 to 4 of its first row as the options. Both
	 * cursors and the database are closed before returning, so the views later read only from
	 * list.
	 */
	private void getValues() {
		myDataBase = SQLiteDatabase.openDatabase(getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);

		Cursor c = myDataBase.rawQuery("SELECT * FROM QUESTIONS", null);

		while (c.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", c.getInt(0) + "");
			// Appending an empty string turns a null column into the text null instead of a null
			// value.
			map.put("ques", c.getString(1) + "");
			map.put("ans", c.getString(2) + "");

			// The id is concatenated into the SQL, so for id 7 the query is select * from answers
			// where quesId=7.
			cursor = myDataBase.rawQuery("select * from answers where quesId="
					+ c.getInt(0), null);
			// Only the first matching answers row is used; when there is none, the map gets no
			// option keys.
			if (cursor.moveToNext()) {
				map.put("option1", cursor.getString(1));
				map.put("option2", cursor.getString(2));
				map.put("option3", cursor.getString(3));
				map.put("option4", cursor.getString(4));

			}
			list.add(map);
			// The inner cursor is closed on every pass, so it never outlives one row.
			cursor.close();
		}
		c.close();
		myDataBase.close();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
