package com.elderio.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

/** A new PIN, checked as at the first start (empty, then length, then digits), then saved. */
class PinValidationClickListener implements DialogInterface.OnClickListener {
    final SecurityFragment fragment;
    final EditText editText;

    PinValidationClickListener(SecurityFragment securityfragment, EditText editText2) {
        fragment = securityfragment;
        editText = editText2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String obj = editText.getText().toString();
        if (TextUtils.isEmpty(obj)) {
            Toast.makeText(fragment.getActivity(), R.string.please_enter_pin, Toast.LENGTH_LONG).show();
        } else if (obj.length() != 4) {
            Toast.makeText(fragment.getActivity(), R.string.pin_code_length_must_be_four, Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isDigitsOnly(obj)) {
            Toast.makeText(fragment.getActivity(), R.string.only_number_value_is_accepted, Toast.LENGTH_LONG).show();
        } else {
            SharedPreferences.Editor edit = fragment.preferences.edit();
            edit.putString("password", obj);
            edit.putString("Lock_type", "Number");
            edit.commit();
            Toast.makeText(fragment.getActivity(), R.string.pin_changed, Toast.LENGTH_LONG).show();
        }
    }
}
