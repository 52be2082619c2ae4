/*
 * Validates the PIN typed in the dialog and saves it as the lock only if it passes. A toast always
 * reports either the first failed check or success.
 */
package com.elderio.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class PinValidationClickListener implements DialogInterface.OnClickListener {
    final SecurityFragment fragment;
    final EditText editText;

    PinValidationClickListener(SecurityFragment securityfragment, EditText editText) {
        fragment = securityfragment;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String pin = editText.getText().toString();
        int message = R.string.pin_changed;
        // Checks run in order and the first failure wins: "" asks for a PIN, "123" fails on
        // length, and "12a4" fails on digits.
        if (TextUtils.isEmpty(pin)) {
            message = R.string.please_enter_pin;
        } else if (pin.length() != 4) {
            message = R.string.pin_code_length_must_be_four;
        } else if (!TextUtils.isDigitsOnly(pin)) {
            message = R.string.only_number_value_is_accepted;
        } else {
            // This uses the same "password" key as the text password, so a saved PIN replaces it.
            fragment.preferences.edit().putString("password", pin).putString("Lock_type", "Number").commit();
        }
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
