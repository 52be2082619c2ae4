/*
 * Dialog option handler that shows the paint dialog's existing color picker, whichever option
 * index was tapped.
 */
package com.elderio.paint;

import android.content.DialogInterface;

class ColorOptionListener implements DialogInterface.OnClickListener {
    final PaintDialog dialog;

    ColorOptionListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.colorPicker.show();
    }
}
