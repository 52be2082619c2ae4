/*
 * Deletes the intruder photo at the grid position captured when the dialog was built. The file on
 * disk goes first, then the same File is removed from the activity's adapter, which redraws the
 * grid.
 */
package com.elderio.activity;

import android.content.DialogInterface;

import java.io.File;

/** OK on the delete question: the photo's file and its place in the grid go. */
class ImageDeleteListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener listener;
    final int position;

    ImageDeleteListener(ImageLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        File image = listener.activity.adapter.getItem(position);
        image.delete();
        listener.activity.adapter.remove(image);
    }
}
