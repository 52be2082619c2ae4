package com.elderio.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a new memory, or edits the one passed as the extra "bean": title, text, a tag icon,
 * pictures (from the gallery or drawn), and a song.
 */
public class AddMemoryActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;
    private static final int PICK_SONG = 2;
    /** The picture behind a drawing in PaintDialog. */
    public static final int PAINT_IMAGE = 3;

    private EditText titleField;
    private EditText textField;
    private LinearLayout tagLayout;
    private LinearLayout imageLayout;
    TextView songField;
    // 0 stopped, 1 playing
    int playState = 0;
    private MediaPlayer mediaPlayer;
    private Memory memory;
    private String date;
    private String time;
    private String tag = "";
    // Picture paths, space-separated
    private String imagePaths = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeColors.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_memory);
        // An inner screen: going back to MainActivity shows no lock, as after DisplayMemory
        BitmapSaver.showLock = false;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        titleField = (EditText) findViewById(R.id.edt_title);
        textField = (EditText) findViewById(R.id.edt_text);
        tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        songField = (TextView) findViewById(R.id.txt_song);
        Button playButton = (Button) findViewById(R.id.btn_play);
        playButton.setOnClickListener(new PlayButtonListener(this, playButton));
        addTagIcons();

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
            for (String path : memory.getImagePath().split(" ")) {
                if (path.length() != 0) {
                    addPicture(path, loadPicture(path));
                }
            }
            songField.setText(memory.getMusic());
        }
        ((TextView) findViewById(R.id.txt_date)).setText(date + "  " + time);

        findViewById(R.id.btn_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_add_song).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BitmapSaver.showLock = false;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), PICK_SONG);
            }
        });
        findViewById(R.id.btn_paint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PaintDialog(AddMemoryActivity.this).show();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMemory();
            }
        });
    }

    private void addTagIcons() {
        int[] icons = com.rockerhieu.emojicon.emoji.a_2.a();
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < icons.length; i++) {
            final String index = String.valueOf(i);
            ImageView icon = new ImageView(this);
            icon.setImageResource(icons[i]);
            icon.setPadding(padding, padding, padding, padding);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second click on the chosen tag takes it away
                    selectTag(index.equals(tag) ? "" : index);
                }
            });
            tagLayout.addView(icon);
        }
    }

    private void selectTag(String newTag) {
        tag = newTag;
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            tagLayout.getChildAt(i).setBackgroundColor(String.valueOf(i).equals(tag)
                    ? ThemeColors.getThemeColor(this) : Color.TRANSPARENT);
        }
    }

    /** Opens the gallery; the picture comes back to onActivityResult with requestCode. */
    public void pickImage(int requestCode) {
        BitmapSaver.showLock = false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            if (requestCode == PICK_IMAGE) {
                String path = new BitmapSaver().saveImage(this, uri);
                if (path != null) {
                    addPicture(path, loadPicture(path));
                }
            } else if (requestCode == PICK_SONG) {
                songField.setText(songPath(uri));
            } else if (requestCode == PAINT_IMAGE) {
                Bitmap bitmap = loadPicture(getContentResolver().openInputStream(uri));
                PaintDialog.drawingLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String songPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = "";
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    private Bitmap loadPicture(String path) {
        try {
            return loadPicture(new FileInputStream(path));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A quarter of the picture's size is enough on screen and keeps big photos in memory. */
    private Bitmap loadPicture(InputStream in) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** A picture joins the memory: its path is kept, the bitmap shown. */
    public void addDrawing(String path, Bitmap bitmap) {
        addPicture(path, bitmap);
    }

    private void addPicture(String path, Bitmap bitmap) {
        imagePaths = imagePaths.length() == 0 ? path : imagePaths + " " + path;
        ImageView imageView = new ImageView(this);
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageLayout.addView(imageView);
    }

    private void saveMemory() {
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
    }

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

    void stopSong() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
    }

    @Override
    protected void onDestroy() {
        stopSong();
        super.onDestroy();
    }
}
