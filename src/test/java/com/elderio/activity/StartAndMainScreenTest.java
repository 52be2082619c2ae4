/*
 * Walks through the splash screen's first-start lock setup by password, PIN and pattern, the later
 * start that skips setup, and the main screen's drawer screens: titles, calendar, list filter,
 * photo grid and trash. The lock lives in the default preferences under "password" and
 * "Lock_type", and assertLockOpensMain checks both before confirming the splash started
 * MainActivity. mainOn presets a password lock and clears the static BitmapSaver.showLock so
 * MainActivity opens without its lock dialog. Because that flag is shared static state, the test
 * that needs the lock sets it back to true itself.
 */
package com.elderio.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.elderio.database.DiaryDatabase;
import com.elderio.locks.PinLockDialog;
import com.elderio.model.Memory;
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
    private final DiaryDatabase db = new DiaryDatabase(RuntimeEnvironment.getApplication());

    /**
     * Runs the tasks posted to the main looper, such as dialog and fragment work started by
     * clicks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLockOpensMain(SplashActivity splash, String password, String type) {
        assertEquals(password, prefs.getString("password", null));
        assertEquals(type, prefs.getString("Lock_type", null));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * view of the type, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** MainActivity on a drawer item's screen, the lock already passed. */
    private MainActivity mainOn(int item) {
        prefs.edit().putString("password", "secret").putString("Lock_type", "Password").commit();
        BitmapSaver.showLock = false;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Calls the drawer callback directly, just as tapping that item would.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        idle();
        return main;
    }

    @Test
    public void firstStartWithPasswordRefusesAMismatchThenSetsTheLock() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_password).performClick();
        ((EditText) splash.findViewById(R.id.edt_enter_pass)).setText("abc");
        // Only the first field is filled, so the two fields differ and the lock is refused with a
        // toast.
        splash.findViewById(R.id.btn_apply).performClick();
        assertEquals(splash.getString(R.string.wrong_field_values), ShadowToast.getTextOfLatestToast());
        ((EditText) splash.findViewById(R.id.edt_confirm_pass)).setText("abc");
        splash.findViewById(R.id.btn_apply).performClick();
        assertLockOpensMain(splash, "abc", "Password");
    }

    @Test
    public void firstStartWithPinSetsTheLock() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_number).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The PIN goes into the first text field found among the dialog's views.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertLockOpensMain(splash, "1234", "Number");
    }

    @Test
    public void firstStartWithPatternSetsTheLock() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_pattern).performClick();
        idle();
        View view = splash.findViewById(R.id.pattern);
        // The pattern grid has three cells per row. Touch down at x of half a third (centre of
        // cell 0), then move and lift at one and a half thirds (cell 1), all on the top row, which
        // stores the pattern "01".
        float third = view.getWidth() / 3f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], third * (i == 0 ? 0.5f : 1.5f), third / 2, 0));
        }
        assertLockOpensMain(splash, "01", "Pattern");
    }

    @Test
    public void laterStartGoesStraightOnAndMainAsksForTheLockOfItsType() {
        // A stored lock makes the splash skip setup and start MainActivity at once.
        prefs.edit().putString("password", "1234").putString("Lock_type", "Number").commit();
        assertLockOpensMain(Robolectric.setupActivity(SplashActivity.class), "1234", "Number");
        BitmapSaver.showLock = true;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Lock type Number makes MainActivity ask through a PinLockDialog; it also requests
        // storage read, storage write and camera permissions.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PinLockDialog);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void drawerItemsShowTheirScreensWithTheirTitles() {
        // items and titles are parallel arrays: item i must show title i.
        int[] items = {R.id.nav_camera, R.id.nav_slideshow, R.id.nav_deleted, R.id.nav_manage, R.id.nav_security, R.id.nav_gallery};
        int[] titles = {R.string.title_activity_main, R.string.diary_photos, R.string.deleted_memories,
                R.string.personalization, R.string.security, R.string.welcome};
        for (int i = 0; i < items.length; i++) {
            MainActivity main = mainOn(items[i]);
            assertEquals(main.getString(titles[i]), main.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void calendarMarksTheDaysOfMemoriesAndListsADay() {
        // Today's date in the same dd-MM-yyyy form the rows use, so that the calendar marks it.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        db.insertMemory(today, "Today", "t", "", "10:00", "", "");
        MainActivity main = mainOn(R.id.nav_gallery);
        AdapterView<?> days = (AdapterView<?>) main.findViewById(R.id.grid_days);
        int position = 0;
        while (!String.valueOf(Integer.parseInt(today.substring(0, 2))).equals(days.getItemAtPosition(position))) position++;
        View cell = days.getAdapter().getView(position, null, days);
        // The day with a memory gets the theme colour as its background. Another day cell, 0 or 1
        // when today is at 0, keeps colour 0.
        assertEquals(ThemeColors.getThemeColor(main), ((ColorDrawable) cell.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) days.getAdapter().getView(position == 0 ? 1 : 0, null, days).getBackground()).getColor());
        // Clicking the day lists that day's memories, and each item begins with the memory's
        // title.
        days.performItemClick(cell, position, position);
        AdapterView<?> memories = (AdapterView<?>) main.findViewById(R.id.list_memories);
        assertEquals(1, memories.getCount());
        assertTrue(((String) memories.getItemAtPosition(0)).startsWith("Today"));
    }

    @Test
    public void allMemoriesFilterByTagAndPhotosShowThePictures() {
        db.insertMemory("01-01-2024", "Tagged", "t", "/p/a.jpg /p/b.jpg", "10:00", "1", "");
        db.insertMemory("02-01-2024", "Plain", "t", "/p/c.jpg", "10:00", "", "");
        View screen = mainOn(R.id.nav_camera).findViewById(R.id.frame_layout);
        ListView list = find(screen, ListView.class);
        assertEquals(2, list.getCount());
        ((ViewGroup) find(screen, HorizontalScrollView.class).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(1, list.getCount());
        assertTrue(((String) list.getItemAtPosition(0)).startsWith("Tagged"));
        // The photo grid has one cell per picture across all memories: two plus one gives three.
        assertEquals(3, find(mainOn(R.id.nav_slideshow).findViewById(R.id.frame_layout), GridView.class).getCount());
    }

    @Test
    public void trashRestoresOneMemoryAndDeletesAnotherForGood() {
        db.insertMemory("01-01-2024", "Back", "t", "", "10:00", "", "");
        db.insertMemory("02-01-2024", "Gone", "t", "", "10:00", "", "");
        // Both rows go to the trash, listed as Back then Gone.
        for (Memory memory : db.getAllMemories()) db.moveToTrash(memory.getId());
        ListView trash = find(mainOn(R.id.nav_deleted).findViewById(R.id.frame_layout), ListView.class);
        // Each pass answers for item 0. Yes restores Back, then No on Gone, which is now first,
        // deletes it for good.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            trash.performItemClick(null, 0, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle();
        }
        assertEquals(0, trash.getCount());
        assertEquals("Back", db.getAllMemories().get(0).getTitle());
        assertTrue(db.getTrashMemories().isEmpty());
    }
}
