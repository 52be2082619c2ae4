/*
 * Preference click handler that opens the fragment's change-password dialog; returning true marks
 * the click handled.
 */
package com.elderio.fragment;

import android.preference.Preference;

class PasswordLockClickListener implements Preference.OnPreferenceClickListener {
    final SecurityFragment fragment;

    PasswordLockClickListener(SecurityFragment securityfragment) {
        fragment = securityfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.showChangePasswordDialog();
        return true;
    }
}
