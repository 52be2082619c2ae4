/*
 * Opens HandyDiary.db at schema version 1. On first creation it makes the Diary and TrashMemory
 * tables with identical columns, so a row can move between them field for field. onUpgrade is
 * empty, so a version bump would leave the existing tables as they are.
 */
package com.elderio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** HandyDiary.db: Diary holds the memories, TrashMemory the deleted ones. */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "HandyDiary.db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"Diary", "TrashMemory"}) {
            db.execSQL("create table " + table + " (id integer primary key autoincrement, note_date text, "
                    + "note_title text, note_des text, note_all_image text, note_time text, tag text, music text)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
