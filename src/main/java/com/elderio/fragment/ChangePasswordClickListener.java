/*
 * Saves a new text password from a two-field dialog. On a click it compares the two entries,
 * writes the password and the lock type when they match and are not empty, then toasts the
 * outcome.
 */
package com.elderio.fragment;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class ChangePasswordClickListener implements DialogInterface.OnClickListener {
    final SecurityFragment fragment;
    final EditText passwordField;
    final EditText confirmField;

    ChangePasswordClickListener(SecurityFragment securityfragment, EditText passwordField, EditText confirmField) {
        fragment = securityfragment;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String password = passwordField.getText().toString();
        int message = R.string.wrong_field_values;
        // Empty or mismatched entries keep the error message and save nothing: "abc" with "abd"
        // fails, while "abc" with "abc" passes.
        if (password.length() != 0 && password.equals(confirmField.getText().toString())) {
            // This shares the "password" key with the PIN dialog, so whichever lock was saved last
            // replaces the other.
            fragment.preferences.edit().putString("password", password).putString("Lock_type", "Password").commit();
            message = R.string.password_changed;
        }
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
