/*
 * Stand-in for com.rockerhieu.emojicon.EmojiconTextView (no registry serves the emojicon library),
 * written from its callers: the TextView that shows a memory's text with its emoji. The platform's
 * TextView already draws Unicode emoji, so it is a plain TextView that layouts can name.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
