/*
 * Preference click handler that opens the fragment's PIN dialog; returning true marks the click
 * handled.
 */
package com.elderio.fragment;

import android.preference.Preference;

class PinLockClickListener implements Preference.OnPreferenceClickListener {
    final SecurityFragment fragment;

    PinLockClickListener(SecurityFragment securityfragment) {
        fragment = securityfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.showPinDialog();
        return true;
    }
}
