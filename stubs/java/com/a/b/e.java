/*
 * Stand-in for the rating library's prompt (see l.java): rate in the store, feedback by e-mail,
 * or later. Rating or feedback answers it, so l.a(context, days, launches) stops asking.
 */
package com.a.b;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class e extends DialogFragment implements DialogInterface.OnClickListener {
    private String packageName;
    private String email;
    private int titleBackground;
    private int titleColor;
    private int messageColor;
    private int buttonColor;

    /** The builder: a the title's background, b the title's text, c the message, d the buttons. */
    public static class a_2 {
        private final e prompt = new e();

        public a_2(String packageName) {
            prompt.packageName = packageName;
        }

        public a_2 a(int color) {
            prompt.titleBackground = color;
            return this;
        }

        public a_2 b(int color) {
            prompt.titleColor = color;
            return this;
        }

        public a_2 c(int color) {
            prompt.messageColor = color;
            return this;
        }

        public a_2 d(int color) {
            prompt.buttonColor = color;
            return this;
        }

        public a_2 a(String email) {
            prompt.email = email;
            return this;
        }

        public e a() {
            return prompt;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView title = new TextView(getActivity());
        title.setText("Enjoying the app?");
        title.setTextSize(20);
        title.setPadding(40, 30, 40, 30);
        title.setBackgroundColor(titleBackground);
        title.setTextColor(titleColor);
        TextView message = new TextView(getActivity());
        message.setText("Rate it in the store, or tell us what to improve.");
        message.setPadding(40, 30, 40, 30);
        message.setTextColor(messageColor);
        return new AlertDialog.Builder(getActivity()).setCustomTitle(title).setView(message)
                .setPositiveButton("Rate", this).setNeutralButton("Feedback", this)
                .setNegativeButton("Later", this).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            dialog.getButton(button).setTextColor(buttonColor);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            return;
        }
        l.prefs(getActivity()).edit().putBoolean("answered", true).commit();
        try {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } else {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
            }
        } catch (ActivityNotFoundException notFound) {
            notFound.printStackTrace();
        }
    }
}
