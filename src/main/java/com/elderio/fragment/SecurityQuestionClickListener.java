/*
 * Saves the question chosen in the spinner and the typed answer together in one commit, then
 * toasts that they are saved.
 */
package com.elderio.fragment;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class SecurityQuestionClickListener implements DialogInterface.OnClickListener {
    final SecurityFragment fragment;
    final EditText answer;
    final Spinner spinner;

    SecurityQuestionClickListener(SecurityFragment securityfragment, EditText answer, Spinner spinner) {
        fragment = securityfragment;
        this.answer = answer;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // No check is made, so an empty answer is stored as it is. The question is kept as its
        // displayed text, not its position.
        fragment.preferences.edit().putString("security_question", spinner.getSelectedItem().toString())
                .putString("security_answer", answer.getText().toString()).commit();
        Toast.makeText(fragment.getActivity(), R.string.security_question_saved, Toast.LENGTH_LONG).show();
    }
}
