/*
 * Wraps the SQLite database from DatabaseHelper, which holds diary memories in table "Diary" and a
 * soft-delete table "TrashMemory" read with the same column positions. Each public query or update
 * method opens a writable connection, does its work and closes it in finally, so no connection is
 * kept between calls; copyRowToTable instead relies on its caller having opened one. Rows are read
 * by position: 0 id, 1 date, 2 title, 3 description, 4 image paths, 5 time, 6 tag, 7 music. Errors
 * are caught and printed: list queries then return the rows collected so far, and the two boolean
 * trash methods return false.
 */
package com.elderio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.elderio.model.Memory;
import com.journalintimhalitaniyaas.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiaryDatabase {
    /**
     * Reassigned by every open() call and only meaningful between open() and close().
     */
    private SQLiteDatabase database;
    private Context context;
    private DatabaseHelper helper;

    public DiaryDatabase(Context context) {
        this.context = context;
        helper = new DatabaseHelper(context);
    }

    /**
     * A failure here is only printed, so database keeps its earlier value (null before the first
     * call), and the caller's next statement fails inside its own try.
     */
    private void open() {
        try {
            database = helper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from each public method's finally block; an exception here, for example on a null
     * database, is printed and swallowed.
     */
    private void close() {
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the data columns by name; id is not set here and is left to the table.
     */
    public void insertMemory(String date, String title, String des, String imagePath, String time, String tag, String music) {
        open();
        try {
            ContentValues cv = new ContentValues();
            cv.put("note_date", date);
            cv.put("note_title", title);
            cv.put("note_des", des);
            cv.put("note_all_image", imagePath);
            cv.put("note_time", time);
            cv.put("tag", tag);
            cv.put("music", music);
            database.insert("Diary", null, cv);
            Toast.makeText(context, context.getResources().getString(R.string.note_saved), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    /**
     * Overwrites all seven data columns of the row whose id matches. When no row matches, the
     * table is unchanged.
     */
    public void updateMemory(int id, String date, String title, String des, String imagePath, String time, String tag, String music) {
        open();
        Log.e("des value", des);
        try {
            ContentValues cv = new ContentValues();
            cv.put("note_date", date);
            cv.put("note_title", title);
            cv.put("note_des", des);
            cv.put("note_all_image", imagePath);
            cv.put("note_time", time);
            cv.put("tag", tag);
            cv.put("music", music);
            database.update("Diary", cv, "id=" + id, null);
            Toast.makeText(context, context.getResources().getString(R.string.note_updated), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    /**
     * Rows are walked by getCount rather than by moveToNext's result. On an empty table the count
     * is 0, the loop never runs, and an empty list is returned.
     */
    public List<Memory> getAllMemories() {
        open();
        List<Memory> list = new ArrayList<>();
        Memory note;
        try {
            Cursor c = database.rawQuery("select * from Diary", null);
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                note = new Memory();
                note.setId(c.getInt(0));
                note.setDate(c.getString(1));
                note.setTitle(c.getString(2));
                note.setDescription(c.getString(3));
                note.setImagePath(c.getString(4));
                note.setTime(c.getString(5));
                note.setTag(c.getString(6));
                note.setMusic(c.getString(7));
                list.add(note);
                c.moveToNext();
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return list;
    }

    /**
     * The row is copied to TrashMemory before it is deleted from Diary. If no row has this id,
     * getString on the empty cursor throws, so both the copy and the delete are skipped.
     */
    public void moveToTrash(int id) {
        open();
        try {
            Cursor cursor = database.rawQuery("Select * from Diary where id=" + id, null);
            cursor.moveToFirst();
            copyRowToTable(cursor, "TrashMemory");
            cursor.close();
            database.delete("Diary", "id=" + id, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    /**
     * Copies columns 1 to 7 of the cursor's current row into table. Column 0 (id) is not copied,
     * so a moved row does not carry its old id along. The cursor must already sit on a row, and
     * database must be open, because this method neither opens nor closes it.
     */
    public void copyRowToTable(Cursor cursor, String table) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("note_date", cursor.getString(1));
        contentValues.put("note_title", cursor.getString(2));
        contentValues.put("note_des", cursor.getString(3));
        contentValues.put("note_all_image", cursor.getString(4));
        contentValues.put("note_time", cursor.getString(5));
        contentValues.put("tag", cursor.getString(6));
        contentValues.put("music", cursor.getString(7));
        database.insert(table, null, contentValues);
    }

    /**
     * Always returns a Memory. If no row matches, getString throws on the empty cursor and the
     * fields stay unset. The "" prefix turns a SQL NULL into the text "null" instead of a null
     * reference.
     */
    public Memory getMemory(int id) {
        open();
        Memory note = new Memory();
        try {
            Cursor c = database.rawQuery("select * from Diary where id=" + id, null);
            c.moveToFirst();
            note.setId(c.getInt(0));
            note.setDate("" + c.getString(1));
            note.setTitle("" + c.getString(2));
            note.setDescription("" + c.getString(3));
            note.setImagePath("" + c.getString(4));
            note.setTime("" + c.getString(5));
            note.setTag("" + c.getString(6));
            note.setMusic("" + c.getString(7));
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return note;
    }

    /**
     * Exact match on the stored date string through a bound argument, so date must have the same
     * format as the stored value.
     */
    public List<Memory> getMemoriesByDate(String date) {
        open();
        List<Memory> list = new ArrayList<>();
        Memory note;
        try {
            Cursor c = database.rawQuery("select * from Diary where note_date=?", new String[]{date});
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                note = new Memory();
                note.setId(c.getInt(0));
                note.setDate(c.getString(1));
                note.setTitle(c.getString(2));
                note.setDescription(c.getString(3));
                note.setImagePath(c.getString(4));
                note.setTime(c.getString(5));
                note.setTag(c.getString(6));
                note.setMusic(c.getString(7));
                list.add(note);
                c.moveToNext();
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return list;
    }

    /**
     * Scans every row and keeps dates whose middle segment equals month. Example: "12-3-2020"
     * gives indexOf 2 and lastIndexOf 4, so substring(3, 4) is "3", which matches month 3. Only
     * the month is compared, so any year matches, and a date that appears on several rows is added
     * once per row.
     */
    public List<String> getDatesByMonth(int month) {
        open();
        List<String> dates = new ArrayList<>();
        try {
            Cursor c = database.rawQuery("select * from Diary", null);
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                String dat = c.getString(1);
                // The month is the part between the first and the last '-'
                if (Integer.parseInt(dat.substring(dat.indexOf("-") + 1, dat.lastIndexOf("-"))) == month) {
                    dates.add(dat);
                }
                c.moveToNext();
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return dates;
    }

    /**
     * Returns the id of the first row whose image path string contains image as a substring, or 0
     * when none does or an error occurs. Because the test is contains, a name that is part of a
     * longer path in the stored string also matches.
     */
    public int findIdByImage(String image) {
        open();
        int id = 0;
        try {
            String allPath;
            Cursor c = database.rawQuery("select * from Diary", null);
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                allPath = c.getString(4);
                if (allPath != null && allPath.contains(image)) {
                    id = c.getInt(0);
                    break;
                }
                c.moveToNext();
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return id;
    }

    /**
     * Exact match on the tag column through a bound argument.
     */
    public List<Memory> getMemoriesByTag(String tag) {
        open();
        List<Memory> list = new ArrayList<>();
        Memory note;
        try {
            Cursor c = database.rawQuery("select * from Diary where tag=?", new String[]{tag});
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                note = new Memory();
                note.setId(c.getInt(0));
                note.setDate(c.getString(1));
                note.setTitle(c.getString(2));
                note.setDescription(c.getString(3));
                note.setImagePath(c.getString(4));
                note.setTime(c.getString(5));
                note.setTag(c.getString(6));
                note.setMusic(c.getString(7));
                list.add(note);
                c.moveToNext();
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return list;
    }

    /**
     * The ids returned are TrashMemory ids, which restoreFromTrash and deleteTrashMemory take as
     * input.
     */
    public List<Memory> getTrashMemories() {
        open();
        List<Memory> list = new ArrayList<>();
        Memory note;
        try {
            Cursor c = database.rawQuery("select * from TrashMemory", null);
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                note = new Memory();
                note.setId(c.getInt(0));
                note.setDate(c.getString(1));
                note.setTitle(c.getString(2));
                note.setDescription(c.getString(3));
                note.setImagePath(c.getString(4));
                note.setTime(c.getString(5));
                note.setTag(c.getString(6));
                note.setMusic(c.getString(7));
                list.add(note);
                c.moveToNext();
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return list;
    }

    /**
     * The reverse of moveToTrash: the row is copied back into Diary, then removed from
     * TrashMemory. It returns false when an exception occurs, for example when no trash row has
     * this id. Since the id is not copied, the restored memory's Diary id is not carried over from
     * its trash row.
     */
    public Boolean restoreFromTrash(int id) {
        open();
        Boolean result = true;
        try {
            Cursor c = database.rawQuery("Select * from TrashMemory where id=" + id, null);
            c.moveToFirst();
            copyRowToTable(c, "Diary");
            c.close();
            database.delete("TrashMemory", "id=" + id, null);
        } catch (Exception e) {
            Log.e("exception", e.getMessage());
            result = false;
        } finally {
            close();
        }
        return result;
    }

    /**
     * Removes a trash row for good, together with its image files. The inner try keeps file errors
     * from blocking the row delete: a null image column makes split throw there, and only the row
     * is removed. Example: "a.jpg b.jpg" deletes two files.
     */
    public Boolean deleteTrashMemory(int id) {
        open();
        Boolean result = true;
        try {
            Cursor cursor = database.rawQuery("select * from TrashMemory where id=" + id, null);
            cursor.moveToFirst();
            String img = cursor.getString(4);
            cursor.close();
            try {
                // Image paths are stored space-separated
                String allImagePath[] = img.split(" ");
                for (int j = 0; j < allImagePath.length; j++) {
                    File file = new File(allImagePath[j]);
                    if (file.exists()) {
                        // The result of delete is ignored; a file that cannot be deleted does not
                        // change the returned value.
                        file.delete();
                    }
                }
            } catch (Exception e) {
                Log.e("image delete", e.getMessage());
            }
            database.delete("TrashMemory", "id=" + id, null);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            close();
        }
        return result;
    }
}
