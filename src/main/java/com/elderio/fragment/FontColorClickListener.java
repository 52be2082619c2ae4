/*
 * Preference click handler that shows the fragment's ready-built color picker instead of making a
 * new one; returning true marks the click handled.
 */
package com.elderio.fragment;

import android.preference.Preference;

class FontColorClickListener implements Preference.OnPreferenceClickListener {
    final PersonalizationFragment fragment;

    FontColorClickListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.colorPicker.show();
        return true;
    }
}
