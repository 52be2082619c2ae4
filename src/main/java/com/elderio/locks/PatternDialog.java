/*
 * Full-screen dialog showing a MaterialLockView that either checks a drawn pattern or, when no
 * expected pattern is given, records a new one. The constructor inflates the layout, and initViews
 * binds the views, sets the theme color and loads the default SharedPreferences. A PatternListener
 * is then attached and gets every completed pattern; it uses the dialog's package-private prefs to
 * verify the pattern or store it. The back key ends the process or closes the dialog depending on
 * exitMode.
 */
package com.elderio.locks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

public class PatternDialog extends Dialog {

    private MaterialLockView patternView;
    private Context context;
    private RelativeLayout layoutPatternView;
    private TextView patternText;
    SharedPreferences prefs;
    private int exitMode = 0;


    public PatternDialog(Context context, String expectedPattern, int exitMode) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_pattern);
        this.exitMode = exitMode;
        initViews();
        // A null expected pattern means setup mode: the prompt changes to ask for a new pattern,
        // and PatternListener saves the next drawn pattern instead of comparing it.
        if (expectedPattern == null) {
            patternText.setText(context.getResources().getString(R.string.make_pattern));
        }

        patternView.setOnPatternListener(new PatternListener(this, expectedPattern, context));
    }

    private void initViews() {
        layoutPatternView = (RelativeLayout) findViewById(R.id.layout_pattern_view);
        patternView = (MaterialLockView) findViewById(R.id.pattern_view);
        int bgColor = ThemeColors.getThemeColor(context);
        patternText = (TextView) findViewById(R.id.txt_pattern);
        layoutPatternView.setBackgroundColor(bgColor);
        // prefs is loaded here, before the listener is attached in the constructor, because
        // PatternListener reads it on every completed pattern.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onBackPressed() {
        // exitMode 0 terminates the process on back, so the lock cannot be dismissed with the back
        // key; other values close the dialog normally.
        if (exitMode == 0) {
            System.exit(0);
        } else {
            super.onBackPressed();
        }
    }
}
