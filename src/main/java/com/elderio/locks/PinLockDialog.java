/*
 * Four-digit PIN lock drawn as ten digit buttons and four indicator dots. Each button click goes
 * to onClick, which appends the digit to enteredPin and calls onDigitEntered to count it and fill
 * the next dot. On the fourth digit a PinCheckRunnable is posted 250 ms later. It reads
 * enteredPin, correctPin, wrongMessage, prefs and the dots directly and then resets them, which is
 * why those fields are package-private and why enteredCount and enteredPin must stay in step.
 */
package com.elderio.locks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

public class PinLockDialog extends Dialog implements View.OnClickListener {

    private Button bigCircle0;
    private Button bigCircle1;
    private Button bigCircle2;
    private Button bigCircle3;
    private Button bigCircle4;
    private Button bigCircle5;
    private Button bigCircle6;
    private Button bigCircle7;
    private Button bigCircle8;
    private Button bigCircle9;
    /**
     * Indicator dots, filled one per digit by onDigitEntered and emptied together by
     * PinCheckRunnable.
     */
    ImageView smallCircle1;
    ImageView smallCircle2;
    ImageView smallCircle3;
    ImageView smallCircle4;
    /**
     * correctPin is compared as a whole string with exactly four entered digits, so a correctPin
     * of any other length, or null, never matches; wrongMessage is the toast text shown on a
     * mismatch.
     */
    String title, correctPin, wrongMessage;
    /**
     * Digits typed so far, in tap order; PinCheckRunnable replaces the builder with a new one
     * after each check.
     */
    StringBuilder enteredPin;
    /**
     * Number of digits taken, from 0 to 4; it picks which dot to fill and, at 4, blocks further
     * input until the check resets it.
     */
    int enteredCount = 0;
    Context context;
    private RelativeLayout numberParent;
    SharedPreferences prefs;
    private int exitMode = 0;

    /**
     * context is set before initViews because initViews needs it for the theme color; prefs is
     * loaded last, which still precedes any check, since a check can start only after four taps.
     */
    public PinLockDialog(Context context, String correctPin, String title, String wrongMessage, int exitMode) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.correctPin = correctPin;
        this.context = context;
        this.exitMode = exitMode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.pinlockdialog);
        this.title = title;
        this.wrongMessage = wrongMessage;
        initViews();
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    void initViews() {

        smallCircle1 = (ImageView) findViewById(R.id.img_small_circle_1);
        smallCircle2 = (ImageView) findViewById(R.id.img_small_circle_2);
        smallCircle3 = (ImageView) findViewById(R.id.img_small_circle_3);
        smallCircle4 = (ImageView) findViewById(R.id.img_small_circle_4);
        bigCircle0 = (Button) findViewById(R.id.img_big_circle_0);
        bigCircle1 = (Button) findViewById(R.id.img_big_circle_1);
        bigCircle2 = (Button) findViewById(R.id.img_big_circle_2);
        bigCircle3 = (Button) findViewById(R.id.img_big_circle_3);
        bigCircle4 = (Button) findViewById(R.id.img_big_circle_4);
        bigCircle5 = (Button) findViewById(R.id.img_big_circle_5);
        bigCircle6 = (Button) findViewById(R.id.img_big_circle_6);
        bigCircle7 = (Button) findViewById(R.id.img_big_circle_7);
        bigCircle8 = (Button) findViewById(R.id.img_big_circle_8);
        bigCircle9 = (Button) findViewById(R.id.img_big_circle_9);
        numberParent = (RelativeLayout) findViewById(R.id.number_parent);
        numberParent.setBackgroundColor(ThemeColors.getThemeColor(context));
        // All ten buttons share this dialog as their listener, and onClick tells them apart by
        // view id.
        bigCircle0.setOnClickListener(this);
        bigCircle1.setOnClickListener(this);
        bigCircle2.setOnClickListener(this);
        bigCircle3.setOnClickListener(this);
        bigCircle4.setOnClickListener(this);
        bigCircle5.setOnClickListener(this);
        bigCircle6.setOnClickListener(this);
        bigCircle7.setOnClickListener(this);
        bigCircle8.setOnClickListener(this);
        bigCircle9.setOnClickListener(this);
        enteredPin = new StringBuilder();
    }

    @Override
    public void onClick(View view) {
        // Once four digits are in, taps are ignored until PinCheckRunnable resets the count, so no
        // fifth digit can slip in during the 250 ms wait. Example: taps on 1, 2, 3 and 4 give
        // enteredPin "1234" and enteredCount 4, and a fifth tap returns here.
        if (enteredCount == 4) return;
        switch (view.getId()) {
            case R.id.img_big_circle_0:
                enteredPin.append("0");
                break;
            case R.id.img_big_circle_1:
                enteredPin.append("1");
                break;
            case R.id.img_big_circle_2:
                enteredPin.append("2");
                break;
            case R.id.img_big_circle_3:
                enteredPin.append("3");
                break;
            case R.id.img_big_circle_4:
                enteredPin.append("4");
                break;
            case R.id.img_big_circle_5:
                enteredPin.append("5");
                break;
            case R.id.img_big_circle_6:
                enteredPin.append("6");
                break;
            case R.id.img_big_circle_7:
                enteredPin.append("7");
                break;
            case R.id.img_big_circle_8:
                enteredPin.append("8");
                break;
            case R.id.img_big_circle_9:
                enteredPin.append("9");
                break;
        }
        onDigitEntered();
    }

    private void onDigitEntered() {

        // The count is raised before the branch, so the first tap fills dot 1, and the fourth
        // fills dot 4 and schedules the check.
        enteredCount++;
        if (enteredCount == 1) {
            smallCircle1.setBackgroundResource(R.drawable.small_circle_filled);
        } else if (enteredCount == 2) {
            smallCircle2.setBackgroundResource(R.drawable.small_circle_filled);
        } else if (enteredCount == 3) {
            smallCircle3.setBackgroundResource(R.drawable.small_circle_filled);
        } else if (enteredCount == 4) {
            // The delay lets the fourth dot be seen filled before the check empties all of them;
            // the Handler is created on the click's thread, so the runnable runs there too.
            smallCircle4.setBackgroundResource(R.drawable.small_circle_filled);
            // Check the full PIN shortly after the last dot is filled
            new Handler().postDelayed(new PinCheckRunnable(this), 250);
        }
    }

    @Override
    public void onBackPressed() {
        // With exitMode 0, back ends the process, so the PIN screen cannot be left with the back
        // key; other values close the dialog normally.
        if (exitMode == 0) {
            System.exit(0);
        } else
            super.onBackPressed();
    }
}
