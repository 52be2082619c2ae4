/*
 * Splash-screen button listener that passes control to SplashActivity.showNumberLockDialog.
 */
package com.elderio.activity;

import android.view.View;

class NumberButtonListener implements View.OnClickListener {
    final SplashActivity activity;

    NumberButtonListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showNumberLockDialog();
    }
}
