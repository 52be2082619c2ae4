/*
 * Shows the picture paths of every stored memory in a three-column grid and opens
 * ShowAllImageViewPager on a tap. onCreateView only builds the grid. onResume reloads the paths
 * from DiaryDatabase and sets a new adapter each time, so pictures added or deleted elsewhere show
 * up on return. The same imagePaths list backs the adapter and is sent to the pager.
 */
package com.elderio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.elderio.activity.ShowAllImageViewPager;
import com.elderio.database.DiaryDatabase;
import com.elderio.model.Memory;
import com.elderio.util.BitmapSaver;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** The pictures of every memory; a tap opens them in ShowAllImageViewPager. */
public class AllImagesFragment extends Fragment implements AdapterView.OnItemClickListener {
    private GridView imageGrid;
    /**
     * Final and cleared in place, so every onResume refills this one list.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageGrid = new GridView(getActivity());
        imageGrid.setNumColumns(3);
        imageGrid.setOnItemClickListener(this);
        return imageGrid;
    }

    @Override
    public void onResume() {
        super.onResume();
        imagePaths.clear();
        for (Memory memory : new DiaryDatabase(getActivity()).getAllMemories()) {
            // Uses the same space-separated storage that AddMemoryActivity writes, and skips the
            // empty pieces from memories without pictures.
            for (String path : memory.getImagePath().split(" ")) {
                if (path.length() != 0) {
                    imagePaths.add(path);
                }
            }
        }
        // Square cells a third of the screen width; for example, a width of 1080 pixels gives 360
        // by 360.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        imageGrid.setAdapter(new ArrayAdapter<String>(getActivity(), 0, imagePaths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageLoader.getInstance().displayImage("file://" + getItem(position), imageView);
                return imageView;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Cleared before leaving, so coming back from the pager does not raise the lock.
        BitmapSaver.showLock = false;
        Intent intent = new Intent(getActivity(), ShowAllImageViewPager.class);
        // Sends every path with isDisplay 1, where MemoryPagerAdapter sends 0.
        intent.putStringArrayListExtra("all_image_path", imagePaths);
        intent.putExtra("isDisplay", 1);
        startActivity(intent);
    }
}
