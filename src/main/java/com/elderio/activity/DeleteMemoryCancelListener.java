/*
 * Cancel answer for DisplayMemory's delete question; it only closes the dialog, so the memory
 * stays.
 */
package com.elderio.activity;

import android.content.DialogInterface;

class DeleteMemoryCancelListener implements DialogInterface.OnClickListener {

    DeleteMemoryCancelListener(DisplayMemory displayMemory) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
