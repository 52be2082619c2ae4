/*
 * Creates a new diary memory, or edits the one passed in the "bean" extra, and writes it to
 * DiaryDatabase on save. onCreate fills the fields, the tag row and the picture strip. onClick
 * handles the buttons and the tag icons, and onActivityResult takes in picked images, songs and
 * paint backgrounds. Pictures build up imagePaths as one space-separated string, and the tag is
 * kept as its icon's index in tagLayout, so both must match what onCreate reads back when editing.
 * playSong creates a MediaPlayer that stopSong releases, and onDestroy also calls stopSong.
 */
package com.elderio.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderio.database.DiaryDatabase;
import com.elderio.model.Memory;
import com.elderio.paint.PaintDialog;
import com.elderio.util.BitmapSaver;
import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddMemoryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell which picker returned. PAINT_IMAGE is
     * public so that a caller outside this class can pass it to pickImage.
     */
    private static final int PICK_IMAGE = 1;
    private static final int PICK_SONG = 2;
    public static final int PAINT_IMAGE = 3;

    private EditText titleField;
    private EditText textField;
    private LinearLayout tagLayout;
    private LinearLayout imageLayout;
    TextView songField;
    /**
     * playSong sets this to 1 once playback has started, and stopSong sets it to 0.
     */
    int playState;
    private MediaPlayer mediaPlayer;
    private Memory memory;
    private String date;
    private String time;
    /**
     * Index of the selected tag icon as text. It stays empty if no icon is ever tapped, and that
     * empty value is what a new memory saves.
     */
    private String tag = "";
    /**
     * Picture file paths joined by single spaces, appended by addDrawing. onCreate and
     * AllImagesFragment split on spaces to get them back.
     */
    private String imagePaths = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it sets on the activity is in
        // place before any view is inflated.
        ThemeColors.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_memory);
        // Back on MainActivity shows no lock, as after DisplayMemory
        BitmapSaver.showLock = false;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        titleField = (EditText) findViewById(R.id.edt_title);
        textField = (EditText) findViewById(R.id.edt_text);
        tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        songField = (TextView) findViewById(R.id.txt_song);
        Button playButton = (Button) findViewById(R.id.btn_play);
        playButton.setOnClickListener(new PlayButtonListener(this, playButton));
        // Adds one image view per value from a_2.a(), in order. A view's index in tagLayout is
        // therefore the tag string that gets stored, and selectTag and onClick's default branch
        // both rely on this order.
        for (int icon : com.rockerhieu.emojicon.emoji.a_2.a()) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(icon);
            imageView.setOnClickListener(this);
            tagLayout.addView(imageView);
        }

        // A Memory in the "bean" extra means edit mode. Without one, the current moment is
        // recorded in the zero-padded day-month-year and HH:mm forms that CalendarFragment.dateOf
        // also builds.
        memory = (Memory) getIntent().getSerializableExtra("bean");
        if (memory == null) {
            Date now = new Date();
            date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now);
            time = new SimpleDateFormat("HH:mm", Locale.US).format(now);
        } else {
            date = memory.getDate();
            time = memory.getTime();
            titleField.setText(memory.getTitle());
            textField.setText(memory.getDescription());
            selectTag(memory.getTag());
            // Empty pieces are skipped because a memory with no pictures splits into one empty
            // string. Each kept path goes back through addDrawing, which rebuilds imagePaths, so
            // unchanged pictures are saved again.
            for (String path : memory.getImagePath().split(" ")) {
                if (path.length() != 0) {
                    addDrawing(path, BitmapFactory.decodeFile(path));
                }
            }
            songField.setText(memory.getMusic());
        }
        ((TextView) findViewById(R.id.txt_date)).setText(date + "  " + time);

        findViewById(R.id.btn_add_image).setOnClickListener(this);
        findViewById(R.id.btn_add_song).setOnClickListener(this);
        findViewById(R.id.btn_paint).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_image:
                pickImage(PICK_IMAGE);
                break;
            case R.id.btn_add_song:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), PICK_SONG);
                break;
            case R.id.btn_paint:
                new PaintDialog(this).show();
                break;
            // Inserts when creating and updates by id when editing. Either way the original date
            // and time are kept, and the activity then closes.
            case R.id.btn_save:
                DiaryDatabase database = new DiaryDatabase(this);
                String title = titleField.getText().toString();
                String text = textField.getText().toString();
                String song = songField.getText().toString();
                if (memory == null) {
                    database.insertMemory(date, title, text, imagePaths, time, tag, song);
                } else {
                    database.updateMemory(memory.getId(), date, title, text, imagePaths, time, tag, song);
                }
                finish();
                break;
            // Any view id not matched above is treated as a tag icon, and its child index becomes
            // the tag. For example, the third icon gives "2".
            default: // a tag icon
                selectTag(String.valueOf(tagLayout.indexOfChild(view)));
        }
    }

    /**
     * Stores the tag and gives the theme colour only to the icon whose index text equals it,
     * clearing all the others. A tag with no matching index, such as the empty one, leaves every
     * icon transparent.
     */
    private void selectTag(String newTag) {
        tag = newTag;
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            tagLayout.getChildAt(i).setBackgroundColor(String.valueOf(i).equals(tag)
                    ? ThemeColors.getThemeColor(this) : Color.TRANSPARENT);
        }
    }

    public void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing; only RESULT_OK goes on to read the returned
        // data.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Any failure while copying, querying or decoding is printed, and the form stays as it
        // was.
        try {
            Uri uri = data.getData();
            if (requestCode == PICK_IMAGE) {
                // BitmapSaver saves the picked image and returns the path that is then used; a
                // null path adds nothing.
                String path = new BitmapSaver().saveImage(this, uri);
                if (path != null) {
                    addDrawing(path, BitmapFactory.decodeFile(path));
                }
            } else if (requestCode == PICK_SONG) {
                // Looks up the file path column for the chosen audio. If no row comes back, the
                // URI's own path is shown instead, and playSong later plays whatever text
                // songField holds.
                Cursor cursor = managedQuery(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
                songField.setText(cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getPath());
            } else if (requestCode == PAINT_IMAGE) {
                // A picture chosen through PAINT_IMAGE becomes the background of PaintDialog's
                // drawing layout.
                PaintDialog.drawingLayout.setBackgroundDrawable(Drawable.createFromStream(getContentResolver().openInputStream(uri), null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the path after a single space unless the list is empty. For example, "" plus "a.png"
     * gives "a.png", and then adding "b.png" gives "a.png b.png". The thumbnail is added at 240 by
     * 240 pixels.
     */
    public void addDrawing(String path, Bitmap bitmap) {
        imagePaths = imagePaths.length() == 0 ? path : imagePaths + " " + path;
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        imageLayout.addView(imageView, 240, 240);
    }

    /**
     * Builds a fresh player on the text in songField and prepares it synchronously before
     * starting. playState becomes 1 only if all three steps succeed.
     */
    void playSong() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(songField.getText().toString());
            mediaPlayer.prepare();
            mediaPlayer.start();
            playState = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases and drops the player only if one exists, so calling this with nothing playing just
     * resets playState to 0.
     */
    void stopSong() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity goes, so playback does not outlive the screen.
        stopSong();
        super.onDestroy();
    }
}
