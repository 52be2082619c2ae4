/*
 * Handles each pattern finished on a PatternDialog's MaterialLockView. With an expected pattern,
 * an exact match dismisses the dialog, while a mismatch shows an error toast and may post a
 * CapturePhotoAfterPatternTask. Without one, the drawn pattern is saved as the new lock in the
 * dialog's shared preferences.
 */
package com.elderio.locks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

import java.util.List;

class PatternListener extends MaterialLockView.OnPatternListener {

    final PatternDialog dialog;
    final String expectedPattern;
    final Context context;

    PatternListener(PatternDialog dialog, String expectedPattern, Context context){
        this.dialog = dialog;
        this.expectedPattern = expectedPattern;
        this.context = context;
    }

    @Override
    public void onPatternComplete(List<MaterialLockView.Cell> list, String pattern) {
        super.onPatternComplete(list, pattern);
        if (expectedPattern != null) {
            // The comparison is a plain string equality on the pattern string that
            // MaterialLockView supplies, so any difference in cells or order fails.
            if (pattern.equals(expectedPattern)) {
                dialog.dismiss();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.pattern_is_not_correct), Toast.LENGTH_LONG).show();
                if(dialog.prefs.getBoolean("key_capture_photo",false)) {
                    Handler handler = new Handler();
                    handler.post(new CapturePhotoAfterPatternTask(this));
                }
            }
        } else {
            // No pattern set yet: store the drawn one as the new lock
            SharedPreferences.Editor editor = dialog.prefs.edit();
            // The pattern goes under the same "password" key that a text lock would use, and
            // Lock_type is set to "Pattern" to record how that value is meant.
            editor.putString("password", pattern);
            editor.putString("Lock_type", "Pattern");
            // commit writes synchronously before the dialog is dismissed, so the new pattern is
            // stored by the time the dialog closes.
            editor.commit();
            Toast.makeText(context, context.getResources().getString(R.string.pattern_changed), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }
}
