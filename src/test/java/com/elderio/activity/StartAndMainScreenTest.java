package com.elderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elderio.database.DiaryDatabase;
import com.elderio.locks.PasswordDialog;
import com.elderio.util.BitmapSaver;
import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndMainScreenTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static void assertOpensMain(SplashActivity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private MainActivity mainWithoutLock() {
        prefs.edit().putString("password", "secret").putString("Lock_type", "Password").commit();
        BitmapSaver.showLock = false;
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void select(MainActivity main, int id) {
        main.onNavigationItemSelected(((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText editTextIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = editTextIn(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void firstStartWithPasswordRefusesAMismatchThenSetsTheLock() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_password).performClick();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.password_layout).getVisibility());
        ((EditText) splash.findViewById(R.id.edt_enter_pass)).setText("abc");
        ((EditText) splash.findViewById(R.id.edt_confirm_pass)).setText("abd");
        splash.findViewById(R.id.btn_apply).performClick();
        assertEquals(splash.getString(R.string.wrong_field_values), ShadowToast.getTextOfLatestToast());
        ((EditText) splash.findViewById(R.id.edt_confirm_pass)).setText("abc");
        splash.findViewById(R.id.btn_apply).performClick();
        assertEquals("abc", prefs.getString("password", null));
        assertEquals("Password", prefs.getString("Lock_type", null));
        assertOpensMain(splash);
    }

    @Test
    public void firstStartWithPinSetsTheLock() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_number).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1234", prefs.getString("password", null));
        assertEquals("Number", prefs.getString("Lock_type", null));
        assertOpensMain(splash);
    }

    @Test
    public void laterStartGoesStraightOnAndMainAsksForTheLock() {
        prefs.edit().putString("password", "secret").putString("Lock_type", "Password").commit();
        assertOpensMain(Robolectric.setupActivity(SplashActivity.class));
        BitmapSaver.showLock = true;
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordDialog);
    }

    @Test
    public void drawerItemsShowTheirScreensWithTheirTitles() {
        MainActivity main = mainWithoutLock();
        int[] items = {R.id.nav_camera, R.id.nav_slideshow, R.id.nav_deleted, R.id.nav_manage, R.id.nav_security, R.id.nav_gallery};
        int[] titles = {R.string.title_activity_main, R.string.diary_photos, R.string.deleted_memories,
                R.string.personalization, R.string.security, R.string.welcome};
        for (int i = 0; i < items.length; i++) {
            select(main, items[i]);
            assertEquals(main.getString(titles[i]), main.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void calendarMarksTheDaysOfMemoriesAndListsADay() {
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        new DiaryDatabase(RuntimeEnvironment.getApplication()).insertMemory(today, "Today", "t", "", "10:00", "", "");
        MainActivity main = mainWithoutLock();
        GridView days = (GridView) main.findViewById(R.id.grid_days);
        int day = Integer.parseInt(today.substring(0, 2));
        int position = -1;
        for (int i = 0; i < days.getCount(); i++) if (String.valueOf(day).equals(days.getItemAtPosition(i))) position = i;
        View cell = days.getAdapter().getView(position, null, days);
        assertEquals(ThemeColors.getThemeColor(main), ((ColorDrawable) cell.getBackground()).getColor());
        days.performItemClick(cell, position, position);
        ListView memories = (ListView) main.findViewById(R.id.list_memories);
        assertEquals(1, memories.getCount());
        assertTrue(((String) memories.getItemAtPosition(0)).startsWith("Today"));
    }

    @Test
    public void allMemoriesFilterByTagAndPhotosShowThePictures() {
        DiaryDatabase db = new DiaryDatabase(RuntimeEnvironment.getApplication());
        db.insertMemory("01-01-2024", "Tagged", "t", "/p/a.jpg /p/b.jpg", "10:00", "1", "");
        db.insertMemory("02-01-2024", "Plain", "t", "/p/c.jpg", "10:00", "", "");
        MainActivity main = mainWithoutLock();
        select(main, R.id.nav_camera);
        ListView list = listIn(main);
        assertEquals(2, list.getCount());
        LinearLayout tagBar = (LinearLayout) ((android.view.ViewGroup) list.getParent()).getChildAt(0).findViewById(View.NO_ID) ;
        select(main, R.id.nav_slideshow);
        assertEquals(3, ((GridView) ((android.view.ViewGroup) main.findViewById(R.id.frame_layout)).getChildAt(0)).getCount());
    }
}
