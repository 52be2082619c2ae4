package com.elderio.paint;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Sets the brush size and shows a dot of that size.
 */
class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PaintDialog dialog;
    final ImageView imageView;

    BrushSizeSeekListener(PaintDialog paintDialog, ImageView imageView2) {
        dialog = paintDialog;
        imageView = imageView2;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The thinnest brush is 1 pixel
        int size = Math.max(progress, 1);
        dialog.drawingView.setBrushSize(size);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = size;
        params.height = size;
        imageView.setLayoutParams(params);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
