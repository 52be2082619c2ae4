/*
 * Stand-in for the app-rating prompt library, which no registry serves, written from its callers:
 * l counts the launches and says when to ask, e (with its builder e.a_2) is the prompt.
 */
package com.a.b;

import android.content.Context;
import android.content.SharedPreferences;

public class l {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rating_prompt", Context.MODE_PRIVATE);
    }

    /** Counts a launch; the first one records when the app was first started. */
    public static void a(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putLong("first_launch", prefs.getLong("first_launch", System.currentTimeMillis()))
                .putInt("launches", prefs.getInt("launches", 0) + 1).commit();
    }

    /**
     * True once the app was first started at least days ago and launched at least launches times,
     * and the prompt was not answered yet.
     */
    public static boolean a(Context context, int days, int launches) {
        SharedPreferences prefs = prefs(context);
        long since = System.currentTimeMillis() - prefs.getLong("first_launch", System.currentTimeMillis());
        return !prefs.getBoolean("answered", false) && prefs.getInt("launches", 0) >= launches
                && since >= days * 24L * 60 * 60 * 1000;
    }
}
