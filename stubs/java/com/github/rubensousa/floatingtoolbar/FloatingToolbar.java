/*
 * Stand-in for the floating toolbar library (no registry serves it), written from its callers: a
 * button for each item of the layout's floatingMenu, each with its item's id; hidden until its fab
 * is clicked (a(fab)); an item's click calls the listener's a(MenuItem).
 */
package com.github.rubensousa.floatingtoolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public class FloatingToolbar extends LinearLayout {

    /** The item listener: a is a click, b a long click (nothing here calls it). */
    public interface a_2 {
        void a(MenuItem item);

        void b(MenuItem item);
    }

    private a_2 listener;

    public FloatingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FloatingToolbar);
        int menuRes = array.getResourceId(R.styleable.FloatingToolbar_floatingMenu, 0);
        array.recycle();
        setVisibility(GONE);
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                addItem(menu.getItem(i));
            }
        }
    }

    private void addItem(final MenuItem item) {
        // Items are text buttons, where the library shows each item's icon.
        Button button = new Button(getContext());
        button.setId(item.getItemId());
        button.setText(item.getTitle());
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.a(item);
                }
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setClickListener(a_2 listener) {
        this.listener = listener;
    }

    /** The fab opens the toolbar in its place. */
    public void a(final FloatingActionButton fab) {
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swap is instant, where the library animates the fab morphing into the
                // toolbar.
                setVisibility(VISIBLE);
                fab.setVisibility(GONE);
            }
        });
    }
}
