/*
 * Checks the PIN typed into a dialog's EditText and, once it passes, stores it in SplashActivity's
 * shared preferences and opens the main activity. The checks run in order (empty, length not 4,
 * non-digits), and the first one that fails shows a toast and ends the handler without saving.
 */
package com.elderio.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class PinSaveListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;
    final EditText editText;

    PinSaveListener(SplashActivity splashActivity, EditText editText) {
        activity = splashActivity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String pin = editText.getText().toString();
        if (TextUtils.isEmpty(pin)) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.please_enter_pin), Toast.LENGTH_LONG).show();
        } else if (pin.length() != 4) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.pin_code_length_must_be_four), Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isDigitsOnly(pin)) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.only_number_value_is_accepted), Toast.LENGTH_LONG).show();
        } else {
            // The PIN is saved under "password" with "Lock_type" set to "Number". commit writes
            // synchronously, so both values are stored before openMainActivity runs.
            SharedPreferences.Editor edit = activity.preferences.edit();
            edit.putString("password", editText.getText().toString());
            edit.putString("Lock_type", "Number");
            edit.commit();
            activity.openMainActivity();
        }
    }
}
