/*
 * Cancel answer for a dialog tied to an ImageLongClickListener. It only closes the dialog, and no
 * photo is deleted.
 */
package com.elderio.activity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener listener;

    DeleteCancelListener(ImageLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
