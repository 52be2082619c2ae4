package com.elderio.fragment;

import android.content.DialogInterface;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

/** A list of the themes (ThemeColors.THEMES); the screens take the chosen one when next created. */
class ThemeClickListener implements Preference.OnPreferenceClickListener {
    final PersonalizationFragment fragment;

    ThemeClickListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.select_theme)
                .setSingleChoiceItems(R.array.themes, fragment.preferences.getInt("theme", 0),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fragment.preferences.edit().putInt("theme", which).commit();
                                Toast.makeText(fragment.getActivity(), R.string.theme_changed, Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        }).show();
        return true;
    }
}
