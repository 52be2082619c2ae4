/*
 * Drives the add-memory screen under Robolectric. It picks files through faked activity results,
 * saves new and edited memories and checks the stored rows, tests the song play toggle, and draws
 * strokes in the paint dialog to check brush width, undo and saving the drawing. save rebuilds the
 * activity field and sets song, which row uses in its replacement, so row only gives a stable
 * result after save has run.
 */
package com.elderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.elderio.database.DiaryDatabase;
import com.elderio.model.Memory;
import com.journalintimhalitaniyaas.R;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AddMemoryActivityTest {
    private AddMemoryActivity activity;
    private String song;

    /**
     * Writes a file whose name and content are both name, clicks the picker button, and answers
     * the request it launched with result code -1 (RESULT_OK) and the file's Uri; returns the file
     * path.
     */
    private String pick(int button, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        new FileWriter(file).append(name).close();
        activity.findViewById(button).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1,
                new Intent().setData(Uri.fromFile(file)));
        return file.getPath();
    }

    // Title "Trip", picture a.jpg, a song and tag 2, saved; gives the table's rows
    private List<Memory> save(Intent intent) throws Exception {
        // A null intent opens an empty screen; an intent with a "bean" extra opens that memory for
        // editing.
        activity = Robolectric.buildActivity(AddMemoryActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_title)).setText("Trip");
        pick(R.id.btn_add_image, "a.jpg");
        song = pick(R.id.btn_add_song, "song.mp3");
        ((ViewGroup) activity.findViewById(R.id.tag_layout)).getChildAt(2).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        assertTrue(activity.isFinishing());
        return new DiaryDatabase(activity).getAllMemories();
    }

    private String row(Memory m) {
        // Saved pictures are copies with generated IMG_ names, so any path containing /IMG_
        // becomes "copy" and the picked song path becomes "song", which leaves a fixed string to
        // match.
        return m.getTitle() + "|" + m.getDescription() + "|" + m.getDate() + "|" + m.getTime() + "|"
                + m.getImagePath().replaceAll("\\S+/IMG_\\S+", "copy") + "|" + m.getTag() + "|"
                + m.getMusic().replace(song, "song");
    }

    @Test
    public void newMemoryIsSavedWhole() throws Exception {
        Memory memory = save(null).get(0);
        // The stored picture is a copy of the picked file: its first line is the text pick wrote
        // into a.jpg.
        assertEquals("a.jpg", new Scanner(new File(memory.getImagePath())).nextLine());
        // Expects an empty description, the date as dd-MM-yyyy, the time as HH:mm, the copied
        // picture, tag 2 and the song.
        assertTrue(row(memory).matches("Trip\\|\\|\\d\\d-\\d\\d-\\d{4}\\|\\d\\d:\\d\\d\\|copy\\|2\\|song"));
    }

    @Test
    public void editingChangesThatRowAndAddsNone() throws Exception {
        DiaryDatabase db = new DiaryDatabase(RuntimeEnvironment.getApplication());
        db.insertMemory("01-02-2020", "Old", "old text", "/p/a.jpg", "08:30", "1", "/m/s.mp3");
        List<Memory> all = save(new Intent().putExtra("bean", db.getAllMemories().get(0)));
        assertEquals(1, all.size());
        // Title, tag and song are replaced, while date, time and description are kept. The new
        // picture is appended after a space to the old path, giving "/p/a.jpg copy".
        assertEquals("Trip|old text|01-02-2020|08:30|/p/a.jpg copy|2|song", row(all.get(0)));
    }

    @Test
    public void playButtonNeedsASongThenStartsAndStopsIt() throws Exception {
        activity = Robolectric.buildActivity(AddMemoryActivity.class).setup().get();
        View play = activity.findViewById(R.id.btn_play);
        play.performClick();
        assertEquals(activity.getString(R.string.no_song_seleted), ShadowToast.getTextOfLatestToast());

        song = pick(R.id.btn_add_song, "song.mp3");
        // The shadow player needs media info registered for the data source before it can play;
        // here the song is 5000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(5000, 0));
        play.performClick();
        // playState becomes 1 after the first click and goes back to 0 after the second.
        assertEquals(1, activity.playState);
        play.performClick();
        assertEquals(0, activity.playState);
    }

    // Draws a stroke on the drawing, gives the widths of all strokes
    private String stroke(View canvas) {
        // Action codes 0, 2 and 1 put x at 0, 18 and 9 with y fixed at 20, so each call leaves
        // exactly one finished stroke.
        for (int action : new int[]{0, 2, 1}) { // down, move, up
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9 * action, 20, 0));
        }
        final StringBuilder widths = new StringBuilder();
        // This canvas only records the stroke width of every path drawn, in drawing order.
        canvas.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                widths.append(paint.getStrokeWidth()).append(' ');
            }
        });
        return widths.toString();
    }

    @Test
    public void paintUndoTakesTheLastStrokeAwayAndSaveAddsTheDrawing() {
        activity = Robolectric.buildActivity(AddMemoryActivity.class).setup().get();
        activity.findViewById(R.id.btn_paint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View canvas = ((ViewGroup) dialog.findViewById(R.id.drawing_layout)).getChildAt(0);
        // The first stroke follows this click and is drawn at width 10, as the first expected
        // string shows.
        dialog.findViewById(R.id.fab_paint).performClick();
        stroke(canvas);
        dialog.findViewById(R.id.action_brush_size).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar_paint)).setProgress(30);
        assertEquals("10.0 30.0 ", stroke(canvas));
        dialog.findViewById(R.id.action_undo).performClick();
        // The 30 stroke was taken away, the new one is 30 again
        assertEquals("10.0 30.0 ", stroke(canvas));

        dialog.findViewById(R.id.action_save).performClick();
        assertFalse(dialog.isShowing());
        // Saving closes the dialog and puts the drawing on the screen as its only picture.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.image_layout)).getChildCount());
    }
}
