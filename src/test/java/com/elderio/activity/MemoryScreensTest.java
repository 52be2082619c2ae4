/*
 * Checks the memory display screen and the full-screen picture pager against rows written straight
 * into DiaryDatabase. It covers the shown title, date, text size and colour, the hand-off to the
 * pager, delete to trash behind a confirm dialog, and sharing and deleting one picture. open
 * inserts one memory and starts DisplayMemory with that row's id. answer presses a button of the
 * newest AlertDialog, then drains the main looper so the work posted by the click has run before
 * the asserts.
 */
package com.elderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.elderio.database.DiaryDatabase;
import com.elderio.util.AppInitializer;
import com.journalintimhalitaniyaas.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemoryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DiaryDatabase db = new DiaryDatabase(app);

    /**
     * Creates an empty file so that the pager has real paths to share and delete.
     */
    private static String picture(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.createNewFile();
        return file.getPath();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DisplayMemory open(String images) {
        db.insertMemory("14-03-2021", "Spring", "Blossom", images, "10:00", "", "");
        Intent intent = new Intent(app, DisplayMemory.class).putExtra("id", db.getAllMemories().get(0).getId());
        return Robolectric.buildActivity(DisplayMemory.class, intent).setup().get();
    }

    @Test
    public void showsTheMemoryInTheSavedSizeAndColourWithItsPictures() {
        // The stored "color" and "font_size" are what the screen applies to the memory text.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("color", Color.BLUE).putInt("font_size", 30).commit();
        DisplayMemory activity = open("a.png b.png");

        assertEquals("Spring", activity.getSupportActionBar().getTitle());
        // Date and time are joined by two spaces.
        assertEquals("14-03-2021  10:00", ((TextView) activity.findViewById(R.id.txt_date)).getText().toString());
        TextView text = activity.findViewById(R.id.txt_display);
        assertEquals("Blossom", text.getText().toString());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        // font_size is read as sp, so 30 becomes 30 times the scaled density in pixels.
        assertEquals(30 * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        ((ViewPager) activity.findViewById(R.id.pager)).getChildAt(0).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // The space-separated picture field is split into the list handed to the viewer, and
        // isDisplay is passed as 0.
        assertEquals(Arrays.asList("a.png", "b.png"), viewer.getStringArrayListExtra("all_image_path"));
        assertEquals(0, viewer.getIntExtra("isDisplay", -1));
    }

    @Test
    public void deleteAsksAndOnYesMovesTheMemoryToTheTrash() {
        DisplayMemory activity = open("");
        activity.findViewById(R.id.action_delete_memory).performClick();
        // No keeps the row; Yes then moves it to the trash and closes the screen.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, db.getAllMemories().size());

        activity.findViewById(R.id.action_delete_memory).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(db.getAllMemories().isEmpty());
        assertEquals("Spring", db.getTrashMemories().get(0).getTitle());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesSharesAndDeletesTheCurrentPicture() throws Exception {
        // Sets up the shared image loader before the pager, which is started directly here, shows
        // pictures.
        AppInitializer.initialize(app);
        String a = picture("a.png"), b = picture("b.png"), c = picture("c.png");
        db.insertMemory("14-03-2021", "Spring", "text", a + " " + b + " " + c, "10:00", "", "");
        Intent intent = new Intent(app, ShowAllImageViewPager.class)
                .putStringArrayListExtra("all_image_path", new ArrayList<>(Arrays.asList(a, b, c))).putExtra("isDisplay", 1);
        ShowAllImageViewPager activity = Robolectric.buildActivity(ShowAllImageViewPager.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        assertNotNull(shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(b).exists());
        // With b deleted, the stored field keeps a single space between a and c, and the pager now
        // shows c as page 2 of 2.
        assertEquals(a + " " + c, db.getAllMemories().get(0).getImagePath());
        assertEquals("2/2", activity.getSupportActionBar().getTitle());
    }
}
