/*
 * Runs once after the fourth PIN digit to compare the PinLockDialog's entered digits with its
 * correctPin. A match dismisses the dialog. A mismatch shows wrongMessage and, if
 * key_capture_photo is true, posts a CapturePhotoAfterPinTask. In both cases it clears the entry
 * state.
 */
package com.elderio.locks;

import android.os.Handler;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class PinCheckRunnable implements Runnable{
    final PinLockDialog pinDialog;
    PinCheckRunnable(PinLockDialog pinDialog){
        this.pinDialog = pinDialog;
    }
    @Override
    public void run() {
        if (pinDialog.enteredPin.toString().equals(pinDialog.correctPin)) {
            pinDialog.dismiss();
        } else {
            Toast.makeText(pinDialog.context, pinDialog.wrongMessage, Toast.LENGTH_SHORT).show();
            if(pinDialog.prefs.getBoolean("key_capture_photo",false)) {
                Handler handler = new Handler();
                handler.post(new CapturePhotoAfterPinTask(this));
            }
        }
        // The reset runs on both outcomes: the count goes back to 0, a fresh builder replaces the
        // old one and all four dots are emptied. This is what lets PinLockDialog.onClick accept
        // digits again after a wrong try.
        pinDialog.enteredCount = 0;
        pinDialog.enteredPin = new StringBuilder();
        pinDialog.smallCircle1.setBackgroundResource(R.drawable.small_circle);
        pinDialog.smallCircle2.setBackgroundResource(R.drawable.small_circle);
        pinDialog.smallCircle3.setBackgroundResource(R.drawable.small_circle);
        pinDialog.smallCircle4.setBackgroundResource(R.drawable.small_circle);
    }
}
