/*
 * Preference click that runs the fragment's BackupTask with the activity and 0, then returns true
 * so the click counts as handled.
 */
package com.elderio.fragment;

import android.preference.Preference;

class BackupClickListener implements Preference.OnPreferenceClickListener {
    final PersonalizationFragment fragment;

    BackupClickListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.new BackupTask(fragment.getActivity(), 0).execute();
        return true;
    }
}
