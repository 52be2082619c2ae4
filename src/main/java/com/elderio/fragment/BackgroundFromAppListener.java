package com.elderio.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

/**
 * A list of the app's page backgrounds; the chosen one is saved as DisplayMemory reads it:
 * "background" 1..10 for bg1..bg10, 11 for splash.
 */
class BackgroundFromAppListener implements DialogInterface.OnClickListener {
    private static final int[] BACKGROUNDS = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
            R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10,
            R.drawable.splash};
    final PersonalizationFragment fragment;

    BackgroundFromAppListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final Context context = fragment.getActivity();
        final int height = (int) (100 * context.getResources().getDisplayMetrics().density);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return BACKGROUNDS.length;
            }

            @Override
            public Object getItem(int position) {
                return BACKGROUNDS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(BACKGROUNDS[position]);
                return image;
            }
        };
        new AlertDialog.Builder(context).setTitle(R.string.choose_diary_background)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences.Editor editor = fragment.preferences.edit();
                        editor.putBoolean("bg_available", true);
                        editor.putBoolean("drawable", true);
                        editor.putInt("background", which + 1);
                        editor.commit();
                        Toast.makeText(context, R.string.diary_background_changed, Toast.LENGTH_LONG).show();
                    }
                }).show();
    }
}
