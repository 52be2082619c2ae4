/*
 * Receives the font color chosen in the picker, stores it under "color" and confirms with a toast;
 * cancelling the picker changes nothing.
 */
package com.elderio.fragment;

import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PersonalizationFragment fragment;

    ColorPickerListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // The color is stored as the packed int the picker returns.
        fragment.preferences.edit().putInt("color", color).commit();
        Toast.makeText(fragment.getActivity(), R.string.font_color_changed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
