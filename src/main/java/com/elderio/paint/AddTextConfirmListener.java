/*
 * Dialog confirm handler that copies the typed text into the paint dialog's text overlay and makes
 * the overlay visible.
 */
package com.elderio.paint;

import android.content.DialogInterface;
import android.view.View;

class AddTextConfirmListener implements DialogInterface.OnClickListener {
    final PaintDialog dialog;

    AddTextConfirmListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.textView.setText(dialog.editText.getText().toString());
        dialog.textView.setVisibility(View.VISIBLE);
    }
}
