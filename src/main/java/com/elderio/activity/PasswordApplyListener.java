/*
 * Handles the Apply button of SplashActivity's password form. When the entered password is
 * non-empty and equals the confirmation, it stores it under "password" with "Lock_type" set to
 * "Password" and opens MainActivity. Otherwise it shows an error toast. For example, "abc" and
 * "abc" is saved, while "abc" and "abd", or two empty fields, only show the toast.
 */
package com.elderio.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class PasswordApplyListener implements View.OnClickListener {
    /**
     * Reads the form fields and preferences straight from the package-private members of this
     * activity.
     */
    final SplashActivity activity;

    PasswordApplyListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.passwordField.getText().toString() != null && this.activity.confirmField.getText().toString() != null && this.activity.passwordField.getText().toString().length() != 0 && this.activity.passwordField.getText().toString().equals(this.activity.confirmField.getText().toString())) {
            this.activity.password = this.activity.passwordField.getText().toString();
            SharedPreferences.Editor edit = this.activity.preferences.edit();
            edit.putString("password", this.activity.passwordField.getText().toString());
            edit.putString("Lock_type", "Password");
            // commit() writes synchronously, so the values exist before MainActivity.onStart reads
            // "Lock_type" and "password".
            edit.commit();
            this.activity.openMainActivity();
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.wrong_field_values), Toast.LENGTH_LONG).show();
    }
}
