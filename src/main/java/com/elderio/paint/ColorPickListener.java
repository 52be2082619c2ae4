/*
 * Applies a color confirmed in the picker. With brushMode 0 it becomes the static drawing layout's
 * background; any other mode sets the color for later brush strokes, and strokes already drawn
 * keep theirs.
 */
package com.elderio.paint;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final PaintDialog dialog;

    ColorPickListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        if (dialog.brushMode == 0) {
            PaintDialog.drawingLayout.setBackgroundColor(color);
        } else {
            dialog.drawingView.brushColor = color;
        }
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
    }
}
