package com.elderio.paint;

import android.content.DialogInterface;

/**
 * Closes the background question and leaves the background as it is.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final PaintDialog dialog;

    CancelClickListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
