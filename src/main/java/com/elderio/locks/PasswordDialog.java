/*
 * Full-screen, untitled dialog that stays up until the right password is typed. The constructor
 * inflates the layout, binds the views, loads the default SharedPreferences and wires the apply
 * button to a PasswordClickListener. That listener reads passwordField and prefs directly, which
 * is why both fields are package-private and why prefs must be set before any click can arrive.
 * The back key either ends the process or acts as a normal dialog, chosen by exitMode.
 */
package com.elderio.locks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

public class PasswordDialog extends Dialog {

    EditText passwordField;
    private Button applyButton;
    private Context context;
    SharedPreferences prefs;
    private int exitMode = 0;
    private RelativeLayout parentLayout;


    /**
     * initViews must run after setContentView, because the findViewById calls return views only
     * once the layout has been inflated.
     */
    public PasswordDialog(Context context, String expectedPassword, int exitMode) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.context = context;
        this.exitMode = exitMode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_password);
        initViews();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        applyButton.setOnClickListener(new PasswordClickListener(this, expectedPassword, context));
    }

    private void initViews() {

        passwordField = (EditText) findViewById(R.id.edt_enter_pass_dilaog);
        applyButton = (Button) findViewById(R.id.btn_apply_dialog);
        parentLayout = (RelativeLayout) findViewById(R.id.password_parent_layout);
        parentLayout.setBackgroundColor(ThemeColors.getThemeColor(context));
    }

    @Override
    public void onBackPressed() {
        // With exitMode 0, back ends the whole process through System.exit, so the dialog cannot
        // be closed that way; any other value uses Dialog's default back handling.
        if (exitMode == 0) {
            System.exit(0);
        } else
            super.onBackPressed();
    }
}
