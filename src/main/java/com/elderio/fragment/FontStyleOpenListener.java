/*
 * Preference click handler that opens the fragment's font style dialog; returning true tells the
 * framework the click was handled.
 */
package com.elderio.fragment;

import android.preference.Preference;

class FontStyleOpenListener implements Preference.OnPreferenceClickListener {
    final PersonalizationFragment fragment;

    FontStyleOpenListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.showFontStyleDialog();
        return true;
    }
}
