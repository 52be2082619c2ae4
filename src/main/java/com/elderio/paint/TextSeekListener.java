/*
 * Keeps the paint dialog's preview text and edit field at one size that follows a seek bar.
 */
package com.elderio.paint;

import android.widget.SeekBar;

class TextSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PaintDialog dialog;

    TextSeekListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setTextSize(float) takes sp, so progress 0 gives 10 sp and progress 20 gives 30 sp; both
        // views get the same value.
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
