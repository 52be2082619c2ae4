/*
 * Seek bar listener for the font size dialog: every position change shows the number in a label
 * and saves it at once as "font_size".
 */
package com.elderio.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PersonalizationFragment fragment;
    final TextView textSize;

    FontSizeSeekBarListener(PersonalizationFragment personalizationfragment, TextView textView) {
        fragment = personalizationfragment;
        textSize = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so a programmatic setProgress also saves its value.
        textSize.setText(String.valueOf(progress));
        fragment.preferences.edit().putInt("font_size", progress).commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
