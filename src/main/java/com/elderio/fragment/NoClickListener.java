package com.elderio.fragment;

import android.content.DialogInterface;

/** Closes the password dialog, nothing saved. */
class NoClickListener implements DialogInterface.OnClickListener {
    final SecurityFragment fragment;

    NoClickListener(SecurityFragment securityfragment) {
        fragment = securityfragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
