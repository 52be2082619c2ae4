/*
 * Shows every file in IntruderPhoto's folder as a grid of pictures loaded by the shared
 * ImageLoader, and hands long presses to ImageLongClickListener. The adapter field is
 * package-visible because ImageDeleteListener reaches it through that listener to delete a file
 * and drop it from the grid. AppInitializer.initialize runs before the layout is set, so before
 * any image is displayed.
 */
package com.elderio.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.elderio.locks.IntruderPhoto;
import com.elderio.util.AppInitializer;
import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The photos taken after wrong unlock attempts, in a grid; a long press deletes one. */
public class AllFakeAttempImage extends AppCompatActivity {
    /**
     * Built over a mutable ArrayList copy of the file array, since remove() would fail on the
     * fixed-size list from Arrays.asList.
     */
    ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeColors.applyActionBarTheme(this);
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_all_fake_attemp_image);
        setTitle(R.string.fake_attempt_photos);

        // listFiles returns null when the folder is missing or cannot be read, and that case
        // becomes an empty grid.
        File[] files = IntruderPhoto.folder(this).listFiles();
        adapter = new ArrayAdapter<File>(this, 0, new ArrayList<File>(Arrays.asList(files == null ? new File[0] : files))) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled view when there is one; otherwise it inflates the item
                // layout, whose root is cast to ImageView.
                ImageView imageView = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_fake_attemp_image, parent, false));
                ImageLoader.getInstance().displayImage(Uri.fromFile(getItem(position)).toString(), imageView);
                return imageView;
            }
        };
        GridView gridView = (GridView) findViewById(R.id.grid_fake_images);
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new ImageLongClickListener(this));
    }
}
