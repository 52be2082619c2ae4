package com.elderio.paint;

import android.widget.SeekBar;

/**
 * The size of the text being added, shown in the text field as well.
 */
class TextSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PaintDialog dialog;

    TextSeekListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The smallest size is 10 sp
        dialog.textView.setTextSize(progress + 10);
        dialog.editText.setTextSize(progress + 10);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
