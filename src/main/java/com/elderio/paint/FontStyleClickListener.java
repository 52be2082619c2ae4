/*
 * Lists the fonts from paint_fonts and applies the chosen typeface to both the text overlay and
 * the text input, so the two always show the same font.
 */
package com.elderio.paint;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.journalintimhalitaniyaas.R;

class FontStyleClickListener implements View.OnClickListener {
    final PaintDialog dialog;

    FontStyleClickListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(dialog.context)
                .setItems(R.array.paint_fonts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // In the order of the paint_fonts list
                        Typeface[] fonts = {Typeface.DEFAULT, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};
                        // The tapped position indexes this array, so paint_fonts may hold at most
                        // four items; the third item gives SANS_SERIF.
                        dialog.textView.setTypeface(fonts[which]);
                        dialog.editText.setTypeface(fonts[which]);
                    }
                })
                .show();
    }
}
