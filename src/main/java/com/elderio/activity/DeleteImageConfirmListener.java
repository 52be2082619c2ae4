package com.elderio.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.elderio.database.DiaryDatabase;
import com.elderio.model.Memory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Yes on the delete question: the current picture's file is deleted and its path taken out of the
 * memory that holds it; the pager goes on with the pictures left, and closes after the last one.
 */
class DeleteImageConfirmListener implements DialogInterface.OnClickListener {
    final ShowAllImageViewPager activity;

    DeleteImageConfirmListener(ShowAllImageViewPager showAllImageViewPager) {
        activity = showAllImageViewPager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String path = activity.imagePaths.get(activity.currentPosition);
        new File(path).delete();
        DiaryDatabase database = new DiaryDatabase(activity);
        int id = database.findIdByImage(path);
        if (id != 0) {
            Memory memory = database.getMemory(id);
            // Image paths are stored space-separated
            List<String> left = new ArrayList<>(Arrays.asList(memory.getImagePath().split(" ")));
            left.remove(path);
            database.updateMemory(id, memory.getDate(), memory.getTitle(), memory.getDescription(),
                    TextUtils.join(" ", left), memory.getTime(), memory.getTag(), memory.getMusic());
        }
        activity.imagePaths.remove(activity.currentPosition);
        if (activity.imagePaths.isEmpty()) {
            activity.finish();
            return;
        }
        activity.imagePagerAdapter.notifyDataSetChanged();
        activity.currentPosition = activity.viewPager.getCurrentItem();
        activity.setTitle(activity.currentPosition + 1);
    }
}
