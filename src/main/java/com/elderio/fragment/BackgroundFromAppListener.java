/*
 * Offers the built-in diary backgrounds: a second dialog lists the eleven names, and the one
 * picked is saved in the fragment's preferences.
 */
package com.elderio.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class BackgroundFromAppListener implements DialogInterface.OnClickListener {
    private static final String[] BACKGROUNDS = {"bg1", "bg2", "bg3", "bg4", "bg5", "bg6", "bg7", "bg8", "bg9",
            "bg10", "splash"};
    final PersonalizationFragment fragment;

    BackgroundFromAppListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final Context context = fragment.getActivity();
        new AlertDialog.Builder(context).setTitle(R.string.choose_diary_background)
                .setItems(BACKGROUNDS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the 1-based position: "bg1" gives 1 and "splash" gives 11. Both
                        // flags are set too, and commit writes before the toast shows.
                        fragment.preferences.edit().putBoolean("bg_available", true).putBoolean("drawable", true)
                                .putInt("background", which + 1).commit();
                        Toast.makeText(context, R.string.diary_background_changed, Toast.LENGTH_LONG).show();
                    }
                }).show();
    }
}
