/*
 * Holds one diary entry's fields as strings plus an int id. Because it is Serializable, the whole
 * object can travel in an intent extra. Every string field starts empty rather than null, so a new
 * entry can be read before all its fields are set.
 */
package com.elderio.model;

import java.io.Serializable;

/** One diary entry, a row of Diary or TrashMemory; the intent extra "bean". */
public class Memory implements Serializable {
    /**
     * Identifies the row; TrashFragment passes it to restoreFromTrash and deleteTrashMemory.
     */
    private int id;
    /**
     * Date and time are plain text, so their format is whatever the caller stores.
     */
    private String date = "";
    private String title = "";
    private String description = "";
    // Picture paths, space-separated
    private String imagePath = "";
    private String time = "";
    // Index into the tag icons, or empty
    private String tag = "";
    // Path of the song, or empty
    private String music = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }
}
