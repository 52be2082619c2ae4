/*
 * Replaces SplashActivity's button row with its pattern layout and plays openAnimation on it,
 * using view fields the activity shares with this listener.
 */
package com.elderio.activity;

import android.view.View;

class PatternButtonListener implements View.OnClickListener {
    final SplashActivity activity;

    PatternButtonListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.buttonLayout.setVisibility(View.GONE);
        activity.patternLayout.setVisibility(View.VISIBLE);
        activity.patternLayout.startAnimation(activity.openAnimation);
    }
}
