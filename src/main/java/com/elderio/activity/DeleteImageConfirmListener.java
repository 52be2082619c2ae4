/*
 * Confirming the delete in ShowAllImageViewPager removes the current path from the pager's list,
 * deletes the file, and rewrites the owning memory's image list in DiaryDatabase without it. The
 * pager then closes if no pictures remain; otherwise it refreshes.
 */
package com.elderio.activity;

import android.content.DialogInterface;

import com.elderio.database.DiaryDatabase;
import com.elderio.model.Memory;

import java.io.File;

class DeleteImageConfirmListener implements DialogInterface.OnClickListener {
    final ShowAllImageViewPager activity;

    DeleteImageConfirmListener(ShowAllImageViewPager showAllImageViewPager) {
        activity = showAllImageViewPager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String path = activity.imagePaths.remove(activity.currentPosition);
        new File(path).delete();
        DiaryDatabase database = new DiaryDatabase(activity);
        int id = database.findIdByImage(path);
        Memory memory = database.getMemory(id);
        // Padding both ends with spaces lets only a whole path be replaced, wherever it sits. For
        // example, removing "b" from "a b c" gives " a c " and then "a c", while "ab" would stay
        // untouched.
        String left = (" " + memory.getImagePath() + " ").replace(" " + path + " ", " ").trim();
        database.updateMemory(id, memory.getDate(), memory.getTitle(), memory.getDescription(),
                left, memory.getTime(), memory.getTag(), memory.getMusic());
        if (activity.imagePaths.isEmpty()) {
            activity.finish();
            return;
        }
        activity.imagePagerAdapter.notifyDataSetChanged();
        activity.setTitle(activity.currentPosition + 1);
    }
}
