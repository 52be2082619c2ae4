package com.elderio.paint;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The picked colour goes to the background when brushMode is 0, to the brush when it is 1.
 */
class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PaintDialog dialog;

    ColorPickListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        if (dialog.brushMode == 0) {
            PaintDialog.drawingLayout.setBackgroundColor(color);
        } else if (dialog.brushMode == 1) {
            dialog.drawingView.setBrushColor(color);
        }
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
    }
}
