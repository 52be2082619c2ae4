/*
 * Dialog button handler that only dismisses the dialog it is attached to; the fragment passed in
 * is never kept.
 */
package com.elderio.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(SecurityFragment securityfragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
