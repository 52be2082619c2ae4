package com.elderio.fragment;

import android.preference.Preference;

/** Opens the choice of the page background. */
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
