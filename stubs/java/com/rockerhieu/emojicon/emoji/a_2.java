/*
 * Stand-in for the emojicon library's icon list (no registry serves the library), written from its
 * callers: a() gives the drawable ids of the tag icons, and a memory's tag is an index into it.
 * The icons are plain placeholders that tell one tag from another.
 */
package com.rockerhieu.emojicon.emoji;

import com.rockerhieu.emojicon.R;

public class a_2 {
    public static int[] a() {
        return new int[]{R.drawable.emoji_tag_0, R.drawable.emoji_tag_1, R.drawable.emoji_tag_2,
                R.drawable.emoji_tag_3, R.drawable.emoji_tag_4, R.drawable.emoji_tag_5};
    }
}
