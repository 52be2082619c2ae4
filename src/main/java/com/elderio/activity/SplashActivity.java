/*
 * First screen of the app. With a saved password it goes straight to MainActivity; otherwise it
 * clears the cache and shows a choice of pattern, password or number lock so the user can set the
 * first secret. Fields are package-private because listener classes in this package, such as
 * PasswordApplyListener, read and write them and call openMainActivity and showNumberLockDialog.
 * The saved "password" and "Lock_type" later drive MainActivity's lock dialog. Back from a lock
 * form returns to the choice buttons.
 */
package com.elderio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elderio.locks.MaterialLockView;
import com.elderio.locks.PinLockDialog;
import com.elderio.util.AppInitializer;
import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

import java.io.File;

public class SplashActivity extends android.support.v7.app.AppCompatActivity {
    SharedPreferences preferences;
    LinearLayout patternLayout;
    LinearLayout buttonLayout;
    Animation openAnimation;
    LinearLayout passwordLayout;
    EditText passwordField;
    EditText confirmField;
    private MaterialLockView patternLockView;
    private Button applyButton;
    String password = null;

    private PinLockDialog numberLockDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeColors.applyTheme(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(getApplicationContext());
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        password = preferences.getString("password", null);

        // Any stored value, even an empty one, counts as already set up and skips the setup
        // screens.
        if (password != null) {
            //Start main activity if user have set password for note
            openMainActivity();
        } else {
            setContentView(R.layout.activity_splash);
            bindViews();
            // The cache is cleared only on the setup path, not when a password already exists.
            clearCache(this);
            patternLockView.setOnPatternListener(new PatternSetListener(this));

            //Binding button click from layout
            findViewById(R.id.btn_pattern).setOnClickListener(new PatternButtonListener(this));

            findViewById(R.id.btn_password).setOnClickListener(new PasswordButtonListener(this));
            findViewById(R.id.btn_number).setOnClickListener(new NumberButtonListener(this));

            applyButton.setOnClickListener(new PasswordApplyListener(this));
        }
    }

    /**
     * Asks for a new PIN of at most four digits in a numeric password field. The dialog cannot be
     * dismissed by back or outside taps, so the user must choose OK, handled by PinSaveListener
     * with the field, or cancel.
     */
    final void showNumberLockDialog()
    {
        android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.number_lock);
        builder.setMessage(R.string.suggestion_pin_length);
        final EditText editText=new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        editText.setHint("New Pin-Code");
        builder.setView(editText);
        builder.setPositiveButton(android.R.string.ok, new PinSaveListener(this, editText));
        builder.setNegativeButton(R.string.cancel, new PinCancelListener(this));
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * finish() removes the splash from the back stack, so back from MainActivity does not return
     * here.
     */
    final void openMainActivity()
    {
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }



    private void bindViews()
    {
        //Get the layout for pattern
        patternLayout = (LinearLayout) findViewById(R.id.layout_pattern);
        buttonLayout = (LinearLayout) findViewById(R.id.btn_layout);
        patternLockView = (MaterialLockView) findViewById(R.id.pattern);
        openAnimation = AnimationUtils.loadAnimation(this, R.anim.open_layout);
        passwordLayout = (LinearLayout) findViewById(R.id.password_layout);

        passwordField = (EditText) findViewById(R.id.edt_enter_pass);
        confirmField = (EditText) findViewById(R.id.edt_confirm_pass);

        applyButton = (Button) findViewById(R.id.btn_apply);
    }
    /**
     * Deletes the app cache directory and everything in it; any exception is only logged.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if(dir!= null && dir.isDirectory())
            {
                deleteRecursive(dir);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first delete. Children go before their directory, and the method stops and returns
     * false at the first child that cannot be deleted. A plain file skips the loop and is deleted
     * directly.
     */
    public static boolean deleteRecursive(File dir)
    {
        if(dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    @Override
    public void onBackPressed()
    {
        // With the choice buttons showing, back behaves normally. From an open pattern or password
        // form it hides both forms, replays the open animation on the buttons and dismisses the
        // number lock dialog if one is showing. When a password is already set, the process exits.
        if(buttonLayout.getVisibility()==View.VISIBLE)
        {
            super.onBackPressed();
        }
        else
        {
            if(password!=null)
            {
                System.exit(0);
            }
            else
            {
                patternLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);

                buttonLayout.setVisibility(View.VISIBLE);
                buttonLayout.startAnimation(openAnimation);

                if (numberLockDialog != null && numberLockDialog.isShowing())
                {
                    numberLockDialog.dismiss();
                }
            }
        }
    }
}
