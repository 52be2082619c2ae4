/*
 * On a preference click, lists the themes array in a dialog. Tapping one saves its position as
 * "theme" and toasts the change.
 */
package com.elderio.fragment;

import android.content.DialogInterface;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class ThemeClickListener implements Preference.OnPreferenceClickListener {
    final PersonalizationFragment fragment;

    ThemeClickListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.select_theme)
                .setItems(R.array.themes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored value is the item's index, so tapping the third item stores
                        // 2, and reordering the themes array changes what saved numbers mean.
                        fragment.preferences.edit().putInt("theme", which).commit();
                        Toast.makeText(fragment.getActivity(), R.string.theme_changed, Toast.LENGTH_LONG).show();
                    }
                }).show();
        return true;
    }
}
