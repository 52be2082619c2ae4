/*
 * When a pattern is completed, stores its string as the password with lock type "Pattern" in
 * SplashActivity's preferences, then opens the main screen. commit writes synchronously, so the
 * lock is saved before openMainActivity runs.
 */
package com.elderio.activity;

import android.content.SharedPreferences;

import com.elderio.locks.MaterialLockView;

import java.util.List;

class PatternSetListener extends MaterialLockView.OnPatternListener {
    final SplashActivity activity;

    PatternSetListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onPatternComplete(List<MaterialLockView.Cell> list, String pattern) {
        super.onPatternComplete(list, pattern);
        activity.password = pattern;
        SharedPreferences.Editor edit = activity.preferences.edit();
        edit.putString("password", pattern);
        edit.putString("Lock_type", "Pattern");
        edit.commit();
        activity.openMainActivity();
    }
}
