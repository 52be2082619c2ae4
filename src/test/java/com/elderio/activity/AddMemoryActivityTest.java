package com.elderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elderio.database.DiaryDatabase;
import com.elderio.model.Memory;
import com.journalintimhalitaniyaas.R;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AddMemoryActivityTest {
    private AddMemoryActivity activity;

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(AddMemoryActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_title)).setText("Trip");
    }

    private String pick(int button, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        FileWriter out = new FileWriter(file);
        out.write(name);
        out.close();
        activity.findViewById(button).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, -1, new Intent().setData(Uri.fromFile(file)));
        return file.getPath();
    }

    private List<Memory> save(int tag) {
        ((ViewGroup) activity.findViewById(R.id.tag_layout)).getChildAt(tag).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        assertTrue(activity.isFinishing());
        return new DiaryDatabase(activity).getAllMemories();
    }

    private static String row(Memory m) {
        return m.getTitle() + "|" + m.getDescription() + "|" + m.getDate() + "|" + m.getTime() + "|"
                + m.getImagePath() + "|" + m.getTag() + "|" + m.getMusic();
    }

    @Test
    public void newMemoryIsSavedWhole() throws Exception {
        start(null);
        ((EditText) activity.findViewById(R.id.edt_text)).setText("By the sea");
        pick(R.id.btn_add_image, "a.jpg");
        pick(R.id.btn_add_image, "b.jpg");
        String song = pick(R.id.btn_add_song, "song.mp3");
        Memory memory = save(2).get(0);

        String copies = "";
        for (String picture : memory.getImagePath().split(" ")) {
            copies += new Scanner(new File(picture)).nextLine() + " ";
        }
        assertEquals("a.jpg b.jpg ", copies);
        memory.setImagePath("");
        assertTrue(row(memory).matches("Trip\\|By the sea\\|\\d\\d-\\d\\d-\\d{4}\\|\\d\\d:\\d\\d\\|\\|2\\|"
                + Pattern.quote(song)));
    }

    @Test
    public void editingChangesThatRowAndAddsNone() {
        DiaryDatabase db = new DiaryDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        db.insertMemory("01-02-2020", "Old", "old text", "/p/a.jpg", "08:30", "1", "/m/s.mp3");
        start(new Intent().putExtra("bean", db.getAllMemories().get(0)));
        // A click on the memory's own tag takes it away
        List<Memory> all = save(1);
        assertEquals(1, all.size());
        assertEquals("Trip|old text|01-02-2020|08:30|/p/a.jpg||/m/s.mp3", row(all.get(0)));
    }

    @Test
    public void playButtonNeedsASongThenStartsAndStopsIt() throws Exception {
        start(null);
        android.view.View play = activity.findViewById(R.id.btn_play);
        play.performClick();
        assertEquals(activity.getString(R.string.no_song_seleted), ShadowToast.getTextOfLatestToast());

        String song = pick(R.id.btn_add_song, "song.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(5000, 0));
        play.performClick();
        assertEquals(1, activity.playState);
        play.performClick();
        assertEquals(0, activity.playState);
    }
}
