/*
 * Opens a color picker that starts at the overlay's current text color. On OK it sets that color
 * on both the text overlay and the text input; cancel changes nothing.
 */
package com.elderio.paint;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorClickListener implements View.OnClickListener {
    final PaintDialog dialog;

    TextColorClickListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public void onClick(View view) {
        new AmbilWarnaDialog(dialog.context, dialog.textView.getCurrentTextColor(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
                dialog.textView.setTextColor(color);
                dialog.editText.setTextColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
            }
        }).show();
    }
}
