/*
 * Dialog button handler that only dismisses its dialog; the paint dialog passed in is not kept.
 */
package com.elderio.paint;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    CancelClickListener(PaintDialog paintDialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
