/*
 * Long-clicking an item in AllFakeAttempImage's adapter view opens an OK/No confirmation dialog:
 * OK hands the item position to ImageDeleteListener, and No goes to DeleteCancelListener.
 */
package com.elderio.activity;

import android.view.View;
import android.widget.AdapterView;

import com.journalintimhalitaniyaas.R;

class ImageLongClickListener implements AdapterView.OnItemLongClickListener {
    final AllFakeAttempImage activity;

    ImageLongClickListener(AllFakeAttempImage allFakeAttempImage) {
        activity = allFakeAttempImage;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Confirmation dialog asking whether to delete the long-clicked image
        new android.support.v7.app.AlertDialog.Builder(activity).setMessage(R.string.delete_image).setPositiveButton(android.R.string.ok, new ImageDeleteListener(this, i)).
                setNegativeButton(android.R.string.no, new DeleteCancelListener(this)).show();
        // Returning true marks the long click as consumed, so no ordinary item click follows it.
        return true;
    }
}
