/*
 * Dialog option handler that asks the hosting activity to open the image picker with the
 * PAINT_IMAGE request.
 */
package com.elderio.paint;

import android.content.DialogInterface;

import com.elderio.activity.AddMemoryActivity;

/** The gallery, whose picture AddMemoryActivity puts behind the drawing. */
class ImageOptionListener implements DialogInterface.OnClickListener {
    final PaintDialog dialog;

    ImageOptionListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    /**
     * The paint dialog's context must be an AddMemoryActivity, or the cast throws.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ((AddMemoryActivity) dialog.context).pickImage(AddMemoryActivity.PAINT_IMAGE);
    }
}
