/*
 * Robolectric tests that drive the settings fragments through their list rows and dialogs, then
 * check the default preferences, alarms, notifications, the diary database, backup files and
 * toasts. show() must run first in each test, because it stores the fragment in shown, which
 * click() and submit() read. click() turns a preference key into a list row, clicks it and idles
 * the main looper, so the dialog the row opens is the latest one when it returns.
 */
package com.elderio.fragment;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.os.*;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.*;

import com.elderio.database.DiaryDatabase;
import com.elderio.reminder.ReminderReceiver;
import com.journalintimhalitaniyaas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentsTest {
    /**
     * Every assertion on a saved setting or lock reads this application-wide default store, so the
     * fragments must write their choices here under these keys.
     */
    private final SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private BasePreferenceFragment shown;

    /**
     * commitNow attaches the fragment at once, so its preference list exists before click() looks
     * up rows; the typed return gives the reminder test access to timePicker.
     */
    private <T extends BasePreferenceFragment> T show(T fragment) {
        shown = fragment;
        Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private AlertDialog click(String key) {
        // The order number is used as the list position, so a header row or a preference left at
        // the default order (Integer.MAX_VALUE) would send the click to the wrong row.
        int row = shown.findPreference(key).getOrder(); // rows in order
        shown.getListView().performItemClick(null, row, row);
        return latest();
    }

    private AlertDialog latest() {
        // A dialog of another class, such as a platform AlertDialog or a time picker, or no dialog
        // at all, gives null, so callers may chain only on rows that open a support AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }

    @Test
    public void eachPersonalizationDialogSavesItsChoice() {
        show(new PersonalizationFragment());
        // Row 2 of the theme list must be stored as theme 2.
        click("key_theme").getListView().performItemClick(null, 2, 2);
        ListView fonts = (ListView) click("key_font_style").findViewById(R.id.list_font);
        // The adapter must give row 3 the very same Typeface.MONOSPACE instance.
        assertSame(Typeface.MONOSPACE, ((TextView) fonts.getAdapter().getView(3, null, fonts)).getTypeface());
        fonts.getAdapter().getView(9, null, fonts); // fonts/6.ttf loads
        fonts.performItemClick(null, 5, 5);
        click("key_font_color");
        // The color dialog is a platform AlertDialog, so click() gives null for it and the dialog
        // is taken from ShadowAlertDialog; confirming without a change stores Color.BLACK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog size = click("key_font_size");
        ((SeekBar) size.findViewById(R.id.seek_bar)).setProgress(30);
        // Moving the seek bar to 30 updates the label at once and is stored as font_size 30 with
        // no confirm button.
        assertEquals("30", ((TextView) size.findViewById(R.id.text_size)).getText().toString());
        click("key_diary_page").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the page dialog opens a second list; its row 10 is stored as background 11,
        // one above the position.
        latest().getListView().performItemClick(null, 10, 10);

        int[] saved = {p.getInt("theme", 0), p.getInt("font_style", 0), p.getInt("color", 0), p.getInt("font_size", 0),
                p.getInt("background", 0)};
        assertArrayEquals(new int[]{2, 5, Color.BLACK, 30, 11}, saved);
        assertTrue(p.getBoolean("bg_available", false) && p.getBoolean("drawable", false));
    }

    @Test
    public void reminderSetsAndCancelsTheDailyAlarmThatNotifies() {
        PersonalizationFragment fragment = show(new PersonalizationFragment());
        Context context = fragment.getActivity();
        // The shadow records alarms so they can be inspected without any firing.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        click("key_reminder");
        // The material time picker is not an AlertDialog, so it is reached through the fragment's
        // timePicker field and confirmed with its own ok button.
        fragment.timePicker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
        // A second click on the same row turns the reminder off and must leave no alarm scheduled.
        click("key_reminder");
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The receiver is called with an empty intent, so it needs no extras; the notification it
        // posts must open SplashActivity.
        new ReminderReceiver().onReceive(context, new Intent());
        NotificationManager notes = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("com.elderio.activity.SplashActivity",
                shadowOf(shadowOf(notes).getAllNotifications().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void restoreBringsBackADeletedMemoryWithItsPicture() throws Exception {
        show(new PersonalizationFragment());
        // AsyncTask work then runs on the calling thread, so backup and restore finish before
        // click() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File picture = new File(Environment.getExternalStorageDirectory(), "HandyDiary/p.jpg");
        picture.getParentFile().mkdirs();
        picture.createNewFile();
        DiaryDatabase database = new DiaryDatabase(shown.getActivity());
        database.insertMemory("1-1-2024", "Title", "Text", picture.getPath(), "10:00", "", "");
        click("key_backup");
        // Trashing the memory and deleting the picture after the backup leaves restore as the only
        // way both can come back.
        database.moveToTrash(database.getAllMemories().get(0).getId());
        picture.delete();
        click("key_restore");
        assertEquals("Title", database.getAllMemories().get(0).getTitle());
        assertTrue(picture.exists());
    }

    @Test
    public void backupAndRestoreTellOfADatabaseNotCopied() {
        show(new PersonalizationFragment());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click("key_backup"); // no memory yet, so no database file
        assertEquals(shown.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        click("key_restore");
        assertEquals(shown.getString(R.string.back_up_not_found), ShadowToast.getTextOfLatestToast());
    }

    private void submit(int message, String key, String... texts) {
        AlertDialog dialog = click(key);
        ViewGroup fields = (ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        // With one text the EditText is the first child of the custom panel; with two, both fields
        // sit inside a layout that is that panel's first child.
        if (texts.length > 1) fields = (ViewGroup) fields.getChildAt(0);
        for (int i = 0; i < texts.length; i++) ((EditText) fields.getChildAt(i)).setText(texts[i]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        latest();
        assertEquals(shown.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private void assertLock(String passwordAndType) {
        // An empty expected string means neither key was stored; "1234Number" means PIN 1234 with
        // type Number.
        assertEquals(passwordAndType, p.getString("password", "") + p.getString("Lock_type", ""));
    }

    @Test
    public void newPinAndPasswordFollowTheRulesOfTheFirstStart() {
        show(new SecurityFragment());
        // Empty, two-digit and non-numeric PINs are each rejected with their own message and store
        // nothing.
        submit(R.string.please_enter_pin, "pin_lock", "");
        submit(R.string.pin_code_length_must_be_four, "pin_lock", "12");
        submit(R.string.only_number_value_is_accepted, "pin_lock", "12a4");
        assertLock("");
        submit(R.string.pin_changed, "pin_lock", "1234");
        assertLock("1234Number");
        submit(R.string.wrong_field_values, "password_lock", "abc", "abd");
        submit(R.string.password_changed, "password_lock", "abc", "abc");
        assertLock("abcPassword");
    }
}
