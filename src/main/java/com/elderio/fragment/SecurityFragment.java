/*
 * Builds the security settings screen. onCreate loads the preference XML and attaches a listener,
 * each given this fragment, to the pattern, password and PIN lock entries, the security-question
 * entry and the all-photo entry. The dialog methods build their views and hand the input widgets
 * themselves, not their current text, to the click listeners behind their buttons. That way those
 * listeners can reach what the user entered after the dialog is already showing.
 */
package com.elderio.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.journalintimhalitaniyaas.R;

public class SecurityFragment extends BasePreferenceFragment {
    /**
     * Set in onCreate from the default shared preferences, so it is null before then.
     */
    SharedPreferences preferences;
    
    /**
     * Fixed list shown in the spinner; each question's index here equals its spinner position.
     */
    private String[] questions = new String[]{
        "What is your nick name ?", "What is your school name ?", "What is your favourite color ?", 
        "What is your best friend name ?", "what is your birthplace name ?", "Which is your favourite place ?"
    };

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Loaded before any findPreference call, because those keys come from this resource.
        addPreferencesFromResource(R.xml.fragment_security);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        findPreference("pattern_lock").setOnPreferenceClickListener(new PatternLockClickListener(this));
        findPreference("password_lock").setOnPreferenceClickListener(new PasswordLockClickListener(this));
        findPreference("pin_lock").setOnPreferenceClickListener(new PinLockClickListener(this));
        findPreference("key_security_que").setOnPreferenceClickListener(new SecurityQuestionOpenListener(this));
        findPreference("key_all_photo").setOnPreferenceClickListener(new AllPhotoClickListener(this));
    }

    final void showSecurityQuestionDialog()
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_security, null);
        Spinner spinner = (Spinner)view.findViewById(R.id.spinner);
        // The spinner and this field are later passed to SecurityQuestionClickListener for the OK
        // button, so it can reach the chosen question and typed answer after the user fills them
        // in.
        EditText editText = (EditText)view.findViewById(R.id.edt_answer);
        // simple_list_item_1 draws the closed spinner, and the drop-down resource set next draws
        // the open list.
        ArrayAdapter arrayadapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, questions);
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayadapter);
        (new android.support.v7.app.AlertDialog.Builder(getActivity())).setView(view).setPositiveButton(android.R.string.ok, new SecurityQuestionClickListener(this, editText, spinner)).show();
    }

    final void showPinDialog()
    {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.number_lock);
        builder.setMessage(R.string.suggestion_pin_length);
       
        final EditText editText = new EditText(getActivity());
        // Number input with the password variation shows a digit keypad and masks the typed
        // digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter stops input after 4 characters; shorter entries are not blocked by this
        // dialog.
        editText.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(4)
        });
        editText.setHint("New Pin-Code");
        builder.setView(editText);
        builder.setPositiveButton(android.R.string.ok, new PinValidationClickListener(this, editText));
        builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
        // Not cancelable, so the back key and outside taps do not close it; only OK or Cancel do.
        builder.setCancelable(false);
        builder.show();
    }

    final void showChangePasswordDialog()
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_change_password_dialog, null);
        EditText editText = (EditText)view.findViewById(R.id.enter_pass);
        // Both the entry and confirmation fields go to ChangePasswordClickListener for OK, while
        // No is handled by NoClickListener.
        EditText editText1 = (EditText)view.findViewById(R.id.confirm_pass);
        (new android.support.v7.app.AlertDialog.Builder(getActivity())).setMessage(R.string.change_password).setPositiveButton(android.R.string.ok, new ChangePasswordClickListener(this, editText, editText1)).setNegativeButton(android.R.string.no, new NoClickListener(this)).setView(view).show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The view from super must contain android.R.id.list, whose vertical scrollbar is hidden
        // next.
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        ((ListView)view.findViewById(android.R.id.list)).setVerticalScrollBarEnabled(false);
        return view;
    }
}
