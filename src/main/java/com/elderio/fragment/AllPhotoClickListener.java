/*
 * Preference click in SecurityFragment that opens the intruder photo grid. It clears showLock
 * first so that coming back does not ask for the lock. Returning true marks the click as handled.
 */
package com.elderio.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.elderio.activity.AllFakeAttempImage;
import com.elderio.util.BitmapSaver;

class AllPhotoClickListener implements Preference.OnPreferenceClickListener {
    final SecurityFragment fragment;

    AllPhotoClickListener(SecurityFragment securityfragment) {
        fragment = securityfragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        BitmapSaver.showLock = false;
        fragment.startActivity(new Intent(fragment.getActivity(), AllFakeAttempImage.class));
        return true;
    }
}
