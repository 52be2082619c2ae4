/*
 * Replaces SplashActivity's button row with its password entry layout and plays openAnimation on
 * it, using view fields the activity shares with this listener.
 */
package com.elderio.activity;

import android.view.View;

class PasswordButtonListener implements View.OnClickListener {
    final SplashActivity activity;

    PasswordButtonListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.buttonLayout.setVisibility(View.GONE);
        activity.passwordLayout.setVisibility(View.VISIBLE);
        activity.passwordLayout.startAnimation(activity.openAnimation);
    }
}
