/*
 * Preference click handler that opens the fragment's font size dialog; returning true tells the
 * framework the click was handled.
 */
package com.elderio.fragment;

import android.preference.Preference;

class FontSizeClickListener implements Preference.OnPreferenceClickListener {
    final PersonalizationFragment fragment;

    FontSizeClickListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.showFontSizeDialog();
        return true;
    }
}
