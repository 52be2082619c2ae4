package com.elderio.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

/** A new password, as at the first start: not empty and confirmed, then saved. */
class ChangePasswordClickListener implements DialogInterface.OnClickListener {
    final SecurityFragment fragment;
    final EditText passwordField;
    final EditText confirmField;

    ChangePasswordClickListener(SecurityFragment securityfragment, EditText editText, EditText editText1) {
        fragment = securityfragment;
        passwordField = editText;
        confirmField = editText1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String password = passwordField.getText().toString();
        if (password.length() != 0 && password.equals(confirmField.getText().toString())) {
            SharedPreferences.Editor edit = fragment.preferences.edit();
            edit.putString("password", password);
            edit.putString("Lock_type", "Password");
            edit.commit();
            Toast.makeText(fragment.getActivity(), R.string.password_changed, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.wrong_field_values, Toast.LENGTH_LONG).show();
        }
    }
}
