/*
 * Reacts to the reminder switch. Turning it on shows the fragment's time picker; turning it off
 * cancels the pending alarm and toasts that the reminder is cancelled.
 */
package com.elderio.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.widget.Toast;

import com.elderio.reminder.ReminderReceiver;
import com.journalintimhalitaniyaas.R;

class ReminderChangeListener implements Preference.OnPreferenceChangeListener {
    final PersonalizationFragment fragment;

    ReminderChangeListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean, so this listener only fits a two-state preference.
        if ((Boolean) newValue) {
            fragment.timePicker.show(fragment.getActivity().getFragmentManager(), "time_picker");
        } else {
            // Cancelling matches only an alarm set with the same request code 0 and an equal
            // intent aimed at ReminderReceiver.
            Context context = fragment.getActivity();
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                    .cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, ReminderReceiver.class), 0));
            Toast.makeText(context, R.string.reminder_cancelled, Toast.LENGTH_LONG).show();
        }
        // Returning true lets the preference keep the new on or off state.
        return true;
    }
}
