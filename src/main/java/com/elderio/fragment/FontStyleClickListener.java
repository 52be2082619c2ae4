/*
 * Reacts to a tap in the font-style list by showing a confirmation toast, then saving the tapped
 * row's position as "font_style" in the owning fragment's preferences.
 */
package com.elderio.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class FontStyleClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PersonalizationFragment fragment;

    FontStyleClickListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        Toast.makeText(fragment.getActivity(), R.string.font_style_changed, Toast.LENGTH_LONG).show();
    
        SharedPreferences.Editor editor = fragment.preferences.edit();
    
        // Stores the raw row index; with the ten rows built by showFontStyleDialog it ranges from
        // 0 to 9.
        editor.putInt("font_style", position);
        editor.commit();
    }
}
