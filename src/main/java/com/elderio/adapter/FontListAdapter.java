/*
 * Shows each FontItem's text in its item's style and in the typeface chosen by its row. The first
 * four rows use the built-in faces, and later rows load fonts from the app's assets, so the row
 * order must match the font numbering.
 */
package com.elderio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elderio.model.FontItem;

import java.util.List;

/** Row n in the font that "font_style" n gives the diary page. */
public class FontListAdapter extends ArrayAdapter<FontItem> {
    private static final Typeface[] SYSTEM_FONTS = {Typeface.DEFAULT, Typeface.SERIF,
            Typeface.SANS_SERIF, Typeface.MONOSPACE};
    /**
     * Asset lookup matches names exactly, so the extension case here has to match the files as
     * stored.
     */
    private static final String[] ASSET_FONTS = {"1.ttf", "2.TTF", "3.ttf", "4.TTF", "5.ttf", "6.ttf"};

    public FontListAdapter(List<FontItem> items, Context context) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) super.getView(position, convertView, parent);
        // Positions 0 to 3 map to SYSTEM_FONTS, position 4 loads fonts/1.ttf and position 9 loads
        // fonts/6.ttf, so the adapter covers ten rows.
        Typeface typeface = position < SYSTEM_FONTS.length ? SYSTEM_FONTS[position]
                : Typeface.createFromAsset(getContext().getAssets(), "fonts/" + ASSET_FONTS[position - SYSTEM_FONTS.length]);
        text.setText(getItem(position).getText());
        text.setTypeface(typeface, getItem(position).getStyle());
        return text;
    }
}
