/*
 * Preference click handler that starts the fragment's inner BackupTask with argument 1 on the
 * fragment's activity; returning true marks the click handled.
 */
package com.elderio.fragment;

import android.preference.Preference;

class RestoreClickListener implements Preference.OnPreferenceClickListener {
    final PersonalizationFragment fragment;

    RestoreClickListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.new BackupTask(fragment.getActivity(), 1).execute();
        return true;
    }
}
