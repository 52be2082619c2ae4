package com.elderio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elderio.model.FontItem;

import java.util.List;

/** The font list: each row in the font that "font_style" = its position gives the diary page. */
public class FontListAdapter extends BaseAdapter {
    private static final Typeface[] SYSTEM_FONTS = {Typeface.DEFAULT, Typeface.SERIF,
            Typeface.SANS_SERIF, Typeface.MONOSPACE};
    private static final String[] ASSET_FONTS = {"fonts/1.ttf", "fonts/2.TTF", "fonts/3.ttf",
            "fonts/4.TTF", "fonts/5.ttf", "fonts/6.ttf"};
    private List<FontItem> items;
    private Context context;

    public FontListAdapter(List<FontItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        Typeface typeface = position < SYSTEM_FONTS.length ? SYSTEM_FONTS[position]
                : Typeface.createFromAsset(context.getAssets(), ASSET_FONTS[position - SYSTEM_FONTS.length]);
        text.setText(items.get(position).getText());
        text.setTypeface(typeface, items.get(position).getStyle());
        return text;
    }
}
