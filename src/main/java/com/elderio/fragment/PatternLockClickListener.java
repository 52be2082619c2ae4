/*
 * Preference click handler that builds a new PatternDialog on the fragment's activity for each
 * click and shows it.
 */
package com.elderio.fragment;

import android.preference.Preference;

import com.elderio.locks.PatternDialog;

/** Records a new pattern; back (exit mode 1) closes. */
class PatternLockClickListener implements Preference.OnPreferenceClickListener {
    final SecurityFragment fragment;

    PatternLockClickListener(SecurityFragment securityfragment) {
        fragment = securityfragment;
    }

    /**
     * Returning true tells the preference framework the click was handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        new PatternDialog(fragment.getActivity(), null, 1).show();
        return true;
    }
}
