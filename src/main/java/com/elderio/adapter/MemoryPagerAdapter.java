/*
 * Adds a tap handler to ImagePagerAdapter's pages. A tap on any page opens ShowAllImageViewPager
 * with all of this memory's paths and isDisplay 0. Arrays.asList gives a fixed-size list, so these
 * paths are never removed in place. The tap sends a fresh ArrayList copy because
 * putStringArrayListExtra needs an ArrayList.
 */
package com.elderio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elderio.activity.ShowAllImageViewPager;

import java.util.ArrayList;
import java.util.Arrays;

public class MemoryPagerAdapter extends ImagePagerAdapter {

    public MemoryPagerAdapter(Context context, String[] images) {
        super(context, Arrays.asList(images));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowAllImageViewPager.class);
                intent.putStringArrayListExtra("all_image_path", new ArrayList<>(imagePaths));
                intent.putExtra("isDisplay", 0);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
