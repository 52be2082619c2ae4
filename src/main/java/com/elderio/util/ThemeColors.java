/*
 * Maps the int preference "theme" onto three parallel tables, so the full theme, its action-bar
 * variant and the theme colour always come from the same index.
 */
package com.elderio.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.journalintimhalitaniyaas.R;

/** The colour themes; the preference "theme" is the index of the one in use. */
public class ThemeColors {
    /**
     * The three arrays must keep the same length and order, since index i in each one belongs to
     * the same theme.
     */
    public static final int[] THEMES = {R.style.AppTheme_Blue, R.style.AppTheme_Green, R.style.AppTheme_Red};
    private static final int[] ACTION_BAR_THEMES = {R.style.AppTheme_Blue_ActionBar,
            R.style.AppTheme_Green_ActionBar, R.style.AppTheme_Red_ActionBar};
    private static final int[] COLORS = {R.color.theme_blue, R.color.theme_green, R.color.theme_red};

    private static int themeIndex(Context context) {
        int index = PreferenceManager.getDefaultSharedPreferences(context).getInt("theme", 0);
        // Any stored value outside 0 to 2, such as 5 or -1, falls back to 0, the first (blue)
        // entry.
        return index >= 0 && index < THEMES.length ? index : 0;
    }

    public static void applyTheme(Activity activity) {
        // setTheme affects only views inflated after it, so callers need to apply it before
        // setting their content.
        activity.setTheme(THEMES[themeIndex(activity)]);
    }

    public static void applyActionBarTheme(Activity activity) {
        activity.setTheme(ACTION_BAR_THEMES[themeIndex(activity)]);
    }

    public static int getThemeColor(Context context) {
        return context.getResources().getColor(COLORS[themeIndex(context)]);
    }
}
