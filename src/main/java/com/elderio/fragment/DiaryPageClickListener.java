/*
 * Preference click handler that opens the fragment's background dialog; returning true tells the
 * preference framework the click was handled.
 */
package com.elderio.fragment;

import android.preference.Preference;

class DiaryPageClickListener implements Preference.OnPreferenceClickListener {
    final PersonalizationFragment fragment;

    DiaryPageClickListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.showBackgroundDialog();
        return true;
    }
}
