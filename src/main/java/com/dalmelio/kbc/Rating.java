/*
 * Keeps a single israted flag in the private preferences file rating; setRated writes it and
 * isRated reads it.
 */
package com.dalmelio.kbc;

import android.content.Context;
import android.content.SharedPreferences;

public class Rating {
final String FILE="rating";
final String FIELD="israted";

protected boolean isRated(Context context) {
SharedPreferences preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
// An unset key reads as false, both through the contains check and through getBoolean's default.
return preferences.contains(FIELD) ? preferences.getBoolean(FIELD, false) : false;
}

protected boolean setRated(Context context, boolean israted) {
SharedPreferences preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
SharedPreferences.Editor editor = preferences.edit();
editor.putBoolean(FIELD, israted);
// commit writes synchronously and returns whether the write reached storage.
return editor.commit();
}
}
