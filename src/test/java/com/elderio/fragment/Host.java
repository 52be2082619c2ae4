package com.elderio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.elderio.util.ThemeColors;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** A themed activity showing one settings fragment, as MainActivity does; click clicks a preference's row. */
public class Host extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle state) {
        ThemeColors.applyTheme(this);
        super.onCreate(state);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(1);
        setContentView(frame);
    }

    static <T extends Fragment> T show(T fragment) {
        Robolectric.buildActivity(Host.class).setup().get().getSupportFragmentManager().beginTransaction()
                .add(1, fragment).commitNow();
        return fragment;
    }

    static void click(BasePreferenceFragment fragment, String key) {
        ListView list = fragment.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) list.performItemClick(null, i, i);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
