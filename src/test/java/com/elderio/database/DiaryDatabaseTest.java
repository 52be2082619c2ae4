/*
 * Checks DiaryDatabase through its public calls, with a fresh instance for each test. It covers
 * the order and fields read back, lookups by date, month, tag and picture path, editing in place,
 * the trash round trip, and the defaults for an unknown id. titles reduces a result list to its
 * titles so that order can be compared in one assert.
 */
package com.elderio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderio.model.Memory;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiaryDatabaseTest {
    private DiaryDatabase db;

    @Before
    public void setUp() {
        db = new DiaryDatabase(RuntimeEnvironment.getApplication());
    }

    private static List<String> titles(List<Memory> memories) {
        String[] titles = new String[memories.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = memories.get(i).getTitle();
        return Arrays.asList(titles);
    }

    @Test
    public void savedMemoriesReadBackEveryWay() {
        // The argument order is date, title, description, pictures, time, tag, music; pictures are
        // one space-separated string.
        db.insertMemory("14-03-2021", "Spring", "text one", "/p/a.jpg /p/b.jpg", "10:00", "2", "/m/song.mp3");
        db.insertMemory("14-03-2021", "Same day", "text two", "", "11:00", "", "");
        db.insertMemory("01-04-2021", "April", "text three", "/p/c.jpg", "12:00", "2", "");

        List<Memory> all = db.getAllMemories();
        // Rows come back in insertion order.
        assertEquals(Arrays.asList("Spring", "Same day", "April"), titles(all));
        Memory first = all.get(0);
        assertEquals("text one", first.getDescription());
        assertEquals("/p/a.jpg /p/b.jpg", first.getImagePath());
        assertEquals("10:00", first.getTime());
        assertEquals("/m/song.mp3", first.getMusic());
        assertEquals("Spring", db.getMemory(first.getId()).getTitle());

        assertEquals(Arrays.asList("Spring", "Same day"), titles(db.getMemoriesByDate("14-03-2021")));
        // Lookup by month gives one date per row, so the two memories on 14-03-2021 return that
        // date twice.
        assertEquals(Arrays.asList("14-03-2021", "14-03-2021"), db.getDatesByMonth(3));
        assertEquals(Arrays.asList("01-04-2021"), db.getDatesByMonth(4));
        assertEquals(Arrays.asList("Spring", "April"), titles(db.getMemoriesByTag("2")));
        // The row holding /p/c.jpg is April, the third one inserted.
        assertEquals(all.get(2).getId(), db.findIdByImage("/p/c.jpg"));
        // A picture path that matches no row gives id 0.
        assertEquals(0, db.findIdByImage("/p/none.jpg"));
    }

    @Test
    public void editChangesTheRowAndAddsNone() {
        db.insertMemory("02-05-2022", "Old", "old text", "", "09:00", "", "");
        int id = db.getAllMemories().get(0).getId();
        // updateMemory takes the id, followed by the insert arguments in the same order.
        db.updateMemory(id, "03-05-2022", "New", "new text", "/p/x.jpg", "09:30", "1", "");
        // There is still one row: the update changed the existing id rather than adding a new one.
        assertEquals(1, db.getAllMemories().size());
        Memory memory = db.getMemory(id);
        assertEquals("New", memory.getTitle());
        assertEquals("new text", memory.getDescription());
        assertEquals("03-05-2022", memory.getDate());
        assertEquals("/p/x.jpg", memory.getImagePath());
    }

    @Test
    public void trashRestoresAndDeletesForGoodWithItsPictures() throws Exception {
        File picture = File.createTempFile("memory", ".jpg");
        db.insertMemory("02-05-2022", "Kept", "a", "", "09:00", "", "");
        db.insertMemory("03-05-2022", "Gone", "b", picture.getAbsolutePath(), "09:00", "", "");
        List<Memory> all = db.getAllMemories();
        // Trashed rows leave getAllMemories and show up in getTrashMemories in the same order,
        // Kept then Gone.
        db.moveToTrash(all.get(0).getId());
        db.moveToTrash(all.get(1).getId());
        assertTrue(db.getAllMemories().isEmpty());

        List<Memory> trash = db.getTrashMemories();
        assertEquals(Arrays.asList("Kept", "Gone"), titles(trash));
        // Restore returns true and puts Kept back among the live rows.
        assertTrue(db.restoreFromTrash(trash.get(0).getId()));
        assertEquals(Arrays.asList("Kept"), titles(db.getAllMemories()));

        assertTrue(db.deleteTrashMemory(trash.get(1).getId()));
        assertTrue(db.getTrashMemories().isEmpty());
        // Deleting from the trash for good also removes the picture file the row named.
        assertFalse(picture.exists());
    }

    @Test
    public void unknownIdsGiveDefaultsAndFalse() {
        // An unknown id gives a Memory with id 0 and an empty title instead of null, and restoring
        // it returns false.
        Memory memory = db.getMemory(42);
        assertEquals(0, memory.getId());
        assertEquals("", memory.getTitle());
        assertFalse(db.restoreFromTrash(42));
        assertTrue(db.getTrashMemories().isEmpty());
    }
}
