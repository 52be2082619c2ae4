/*
 * Dialog button handler that only dismisses its dialog; the fragment passed in is not used.
 */
package com.elderio.fragment;

import android.content.DialogInterface;

class NoClickListener implements DialogInterface.OnClickListener {
    NoClickListener(SecurityFragment securityfragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
