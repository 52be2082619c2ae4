package com.elderio.activity;

import android.content.DialogInterface;

/**
 * No on the delete question: the memory stays.
 */
class DeleteMemoryCancelListener implements DialogInterface.OnClickListener {
    final DisplayMemory activity;

    DeleteMemoryCancelListener(DisplayMemory displayMemory) {
        activity = displayMemory;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
