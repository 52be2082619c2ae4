/*
 * Preference click handler that opens the fragment's security question dialog; returning true
 * marks the click handled.
 */
package com.elderio.fragment;

import android.preference.Preference;

class SecurityQuestionOpenListener implements Preference.OnPreferenceClickListener {
    final SecurityFragment fragment;

    SecurityQuestionOpenListener(SecurityFragment securityfragment) {
        fragment = securityfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.showSecurityQuestionDialog();
        return true;
    }
}
