/*
 * Cancel answer for SplashActivity's PIN dialog; it closes the dialog and changes no lock setting.
 */
package com.elderio.activity;

import android.content.DialogInterface;

class PinCancelListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    PinCancelListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
