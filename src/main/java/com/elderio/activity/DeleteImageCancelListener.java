/*
 * Cancel answer for ShowAllImageViewPager's delete question. It closes the dialog, and no picture
 * or record changes.
 */
package com.elderio.activity;

import android.content.DialogInterface;

class DeleteImageCancelListener implements DialogInterface.OnClickListener {

    DeleteImageCancelListener(ShowAllImageViewPager showAllImageViewPager) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
