package com.elderio.activity;

import android.content.DialogInterface;

/**
 * No on the delete question: the picture stays.
 */
class DeleteImageCancelListener implements DialogInterface.OnClickListener {
    final ShowAllImageViewPager activity;

    DeleteImageCancelListener(ShowAllImageViewPager showAllImageViewPager) {
        activity = showAllImageViewPager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
