/*
 * Confirming in DisplayMemory moves the shown memory to trash by its id through
 * DiaryDatabase.moveToTrash, then closes DisplayMemory.
 */
package com.elderio.activity;

import android.content.DialogInterface;

import com.elderio.database.DiaryDatabase;

class DeleteMemoryConfirmListener implements DialogInterface.OnClickListener {
    final DisplayMemory activity;

    DeleteMemoryConfirmListener(DisplayMemory displayMemory) {
        activity = displayMemory;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new DiaryDatabase(activity).moveToTrash(activity.memory.getId());
        activity.finish();
    }
}
