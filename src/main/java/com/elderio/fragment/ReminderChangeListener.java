package com.elderio.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.widget.Toast;

import com.elderio.reminder.ReminderReceiver;
import com.journalintimhalitaniyaas.R;

/** Switched on: the time picker, whose time sets the daily alarm. Switched off: that alarm is cancelled. */
class ReminderChangeListener implements Preference.OnPreferenceChangeListener {
    final PersonalizationFragment fragment;

    ReminderChangeListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((Boolean) newValue) {
            fragment.timePicker.show(fragment.getActivity().getFragmentManager(), "time_picker");
        } else {
            Intent intent = new Intent(fragment.getActivity(), ReminderReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.getActivity(), 0, intent, 0);
            AlarmManager alarmManager = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            Toast.makeText(fragment.getActivity(), R.string.reminder_cancelled, Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
