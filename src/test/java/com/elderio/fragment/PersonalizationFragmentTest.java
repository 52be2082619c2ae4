package com.elderio.fragment;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderio.database.DiaryDatabase;
import com.elderio.reminder.ReminderReceiver;
import com.journalintimhalitaniyaas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalizationFragmentTest {
    private final PersonalizationFragment fragment = Host.show(new PersonalizationFragment());

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachDialogSavesItsChoice() {
        Host.click(fragment, "key_theme");
        dialog().getListView().performItemClick(null, 2, 2);
        Host.click(fragment, "key_font_style");
        ListView fonts = (ListView) dialog().findViewById(R.id.list_font);
        assertSame(Typeface.MONOSPACE, ((TextView) fonts.getAdapter().getView(3, null, fonts)).getTypeface());
        assertNotNull(((TextView) fonts.getAdapter().getView(9, null, fonts)).getTypeface());
        fonts.performItemClick(null, 5, 5);
        Host.click(fragment, "key_font_color");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.click(fragment, "key_font_size");
        ((SeekBar) dialog().findViewById(R.id.seek_bar)).setProgress(30);
        assertEquals("30", ((TextView) dialog().findViewById(R.id.text_size)).getText().toString());
        Host.click(fragment, "key_diary_page");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().getListView().performItemClick(null, 10, 10);

        assertEquals(2, fragment.preferences.getInt("theme", 0));
        assertEquals(5, fragment.preferences.getInt("font_style", 0));
        assertEquals(Color.BLACK, fragment.preferences.getInt("color", 0));
        assertEquals(30, fragment.preferences.getInt("font_size", 0));
        assertTrue(fragment.preferences.getBoolean("bg_available", false));
        assertTrue(fragment.preferences.getBoolean("drawable", false));
        assertEquals(11, fragment.preferences.getInt("background", 0));
    }

    @Test
    public void reminderSetsAndCancelsTheDailyAlarm() {
        Context context = fragment.getActivity();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Host.click(fragment, "key_reminder");
        fragment.timePicker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());
        Host.click(fragment, "key_reminder");
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        new ReminderReceiver().onReceive(context, new Intent());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("com.elderio.activity.SplashActivity", open.getComponent().getClassName());
    }

    @Test
    public void restoreBringsBackADeletedMemoryWithItsPicture() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File picture = new File(Environment.getExternalStorageDirectory(), "HandyDiary/p.jpg");
        picture.getParentFile().mkdirs();
        assertTrue(picture.createNewFile());
        DiaryDatabase database = new DiaryDatabase(fragment.getActivity());
        database.insertMemory("1-1-2024", "Title", "Text", picture.getPath(), "10:00", "", "");
        Host.click(fragment, "key_backup");
        database.moveToTrash(database.getAllMemories().get(0).getId());
        picture.delete();
        Host.click(fragment, "key_restore");
        assertEquals("Title", database.getAllMemories().get(0).getTitle());
        assertTrue(picture.exists());
    }
}
