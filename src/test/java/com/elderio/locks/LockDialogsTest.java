/*
 * Robolectric tests for the lock dialogs: a pattern is set and then checked, a password and a PIN
 * are checked, and a wrong attempt with photo capture on leaves a picture that the gallery
 * activity shows and deletes. Each dialog is built on a plain activity and shown and idled by
 * shown(). It is then fed input the way a user gives it: touches on the pattern grid, text plus
 * the apply button, or taps on the digit circles. Results are read from isShowing, the latest
 * toast and the default preferences.
 */
package com.elderio.locks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.elderio.activity.AllFakeAttempImage;
import com.journalintimhalitaniyaas.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockDialogsTest {
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Cells run 0 to 8 row by row on a 3 by 3 grid, and each touch lands at a cell's centre, so
     * cell 4 is at 1.5/3 of the width and height. The loop runs once more than there are cells, so
     * 0,1,4,8 sends DOWN on 0, MOVE on 1, 4 and 8, then UP on 8 again. The view must already have
     * a size, and cells must not be empty.
     */
    private static void draw(Dialog dialog, int... cells) {
        MaterialLockView view = (MaterialLockView) dialog.findViewById(R.id.pattern_view);
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    (cell % 3 + 0.5f) * view.getWidth() / 3, (cell / 3 + 0.5f) * view.getHeight() / 3, 0));
        }
    }

    /**
     * Idling after show lets the dialog lay out, so draw() reads real widths.
     */
    private static <T extends Dialog> T shown(T dialog) {
        dialog.show();
        idle();
        return dialog;
    }

    @Test
    public void firstPatternBecomesTheLockThenOnlyItUnlocks() {
        // With no password and mode 1, the first pattern drawn becomes the lock, is stored and
        // closes the dialog.
        PatternDialog first = shown(new PatternDialog(activity, null, 1));
        draw(first, 0, 1, 4, 8);
        assertFalse(first.isShowing());
        assertEquals("Pattern", prefs.getString("Lock_type", null));

        // Mode 0 with the stored password checks instead; 0,1,4,7 differs only in its last cell
        // and keeps the dialog open.
        PatternDialog lock = shown(new PatternDialog(activity, prefs.getString("password", null), 0));
        draw(lock, 0, 1, 4, 7);
        assertTrue(lock.isShowing());
        assertEquals(activity.getString(R.string.pattern_is_not_correct), ShadowToast.getTextOfLatestToast());
        draw(lock, 0, 1, 4, 8);
        assertFalse(lock.isShowing());
    }

    private static void typePassword(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edt_enter_pass_dilaog)).setText(text);
        dialog.findViewById(R.id.btn_apply_dialog).performClick();
    }

    @Test
    public void passwordRightUnlocksWrongStays() {
        PasswordDialog dialog = shown(new PasswordDialog(activity, "secret", 0));
        // Case counts: Secret does not match secret.
        typePassword(dialog, "Secret");
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        typePassword(dialog, "secret");
        assertFalse(dialog.isShowing());
    }

    /**
     * Digit circles are found by resource name, img_big_circle_ plus the digit, so each digit
     * needs such an id; advancing the clock 300 ms runs any delayed work the taps posted.
     */
    private void tapPin(Dialog dialog, String pin) {
        for (char digit : pin.toCharArray()) {
            dialog.findViewById(activity.getResources().getIdentifier("img_big_circle_" + digit, "id", activity.getPackageName())).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void pinRightUnlocksWrongEmptiesTheDots() {
        PinLockDialog dialog = shown(new PinLockDialog(activity, "2580", "PIN", "Wrong PIN", 0));
        tapPin(dialog, "2581");
        assertTrue(dialog.isShowing());
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        // After a wrong PIN the fourth dot is reset to the empty small_circle drawable.
        assertEquals(R.drawable.small_circle, shadowOf(dialog.findViewById(R.id.img_small_circle_4).getBackground()).getCreatedFromResId());
        tapPin(dialog, "2580");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongAttemptPhotoIsShownAndDeleted() {
        // A front camera must exist and key_capture_photo must be on for a wrong attempt to take a
        // photo.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        prefs.edit().putBoolean("key_capture_photo", true).commit();
        typePassword(shown(new PasswordDialog(activity, "secret", 0)), "guess");
        // Idling lets the capture finish before the gallery reads the folder.
        idle();

        AllFakeAttempImage gallery = Robolectric.buildActivity(AllFakeAttempImage.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.grid_fake_images);
        assertEquals(1, grid.getAdapter().getCount());
        // A long press asks for confirmation, and its positive button must remove the photo from
        // both the grid and IntruderPhoto's folder.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, IntruderPhoto.folder(activity).listFiles().length);
    }
}
