/*
 * Stand-in for com.rockerhieu.emojicon.EmojiconTextView: TextView already draws Unicode emoji.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The library's version swaps emoji for its own images; this stub adds nothing to TextView.
 */
public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
