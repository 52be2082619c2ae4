/*
 * Checks the text typed into a PasswordDialog when its apply button is clicked. A match dismisses
 * the dialog. A mismatch shows a wrong-password toast and, if the key_capture_photo preference is
 * true, posts a CapturePhotoAfterPasswordTask on a new Handler.
 */
package com.elderio.locks;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class PasswordClickListener implements View.OnClickListener {
    final PasswordDialog dialog;
    final String expectedPassword;
    final Context context;
    PasswordClickListener(PasswordDialog dialog, String expectedPassword, Context context){
        this.dialog = dialog;
        this.expectedPassword = expectedPassword;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The comparison is exact and case-sensitive against expectedPassword, and it reads the
        // dialog's package-private passwordField directly.
        if (dialog.passwordField.getText().toString() != null && dialog.passwordField.getText().toString().equals(expectedPassword)) {
            dialog.dismiss();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.wrong_password), Toast.LENGTH_LONG).show();
            // The preference defaults to false, so the task is posted only when the stored value
            // is true; a Handler made in a click callback is bound to that thread's looper.
            if(dialog.prefs.getBoolean("key_capture_photo",false)) {
                Handler handler = new Handler();
                handler.post(new CapturePhotoAfterPasswordTask(this));
            }
        }
    }
}
