package com.elderio.paint;

import android.content.DialogInterface;

/**
 * A colour for the background: the colour picker, with brushMode 0.
 */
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
