/*
 * Seek bar listener that sets the drawing brush width and resizes a preview image to match on each
 * change.
 */
package com.elderio.paint;

import android.widget.ImageView;
import android.widget.SeekBar;

class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PaintDialog dialog;
    final ImageView imageView;

    BrushSizeSeekListener(PaintDialog paintDialog, ImageView imageView2) {
        dialog = paintDialog;
        imageView = imageView2;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.drawingView.brushSize = progress;
        // The progress serves as pixels for both the stroke width and the preview, so progress 20
        // gives a 20x20 preview; requestLayout applies the size.
        imageView.getLayoutParams().width = progress;
        imageView.getLayoutParams().height = progress;
        imageView.requestLayout();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
