package com.elderio.fragment;

import android.content.DialogInterface;

/** Closes the PIN dialog, nothing saved. */
class CancelClickListener implements DialogInterface.OnClickListener {
    final SecurityFragment fragment;

    CancelClickListener(SecurityFragment securityfragment) {
        fragment = securityfragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
