/*
 * Toggles song playback in AddMemoryActivity and swaps the button label to match, reading the
 * activity's playState: 1 means playing, so stop; 0 means stopped, so play.
 */
package com.elderio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.journalintimhalitaniyaas.R;

class PlayButtonListener implements View.OnClickListener {
    final AddMemoryActivity activity;
    final Button button;

    PlayButtonListener(AddMemoryActivity addMemoryActivity, Button button) {
        activity = addMemoryActivity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Nothing plays until a song is chosen: a null or empty songField only shows a toast, and
        // playState is left as it is.
        if (activity.songField == null || activity.songField.getText().toString().length() == 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_song_seleted), Toast.LENGTH_LONG).show();
        } else if (activity.playState == 1) {
            activity.stopSong();
            button.setText(R.string.play_song);
        } else if (activity.playState == 0) {
            activity.playSong();
            button.setText(R.string.stop_song);
        }
    }
}
