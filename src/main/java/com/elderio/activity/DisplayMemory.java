/*
 * Shows one diary memory full screen and lets the user edit, share, delete, hear it read aloud, or
 * play its attached music. The memory comes from DiaryDatabase using the "id" intent extra.
 * onCreate binds views, starts text-to-speech and applies the saved font, text colour and header
 * background once. onStart reloads the memory every time the screen becomes visible, so changes
 * saved in AddMemoryActivity appear on return. Floating toolbar clicks arrive in a(MenuItem), and
 * playbackState plus mediaPlayer track the single music player that playMusic creates and
 * stopMusic or onStop release.
 */
package com.elderio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.elderio.adapter.MemoryPagerAdapter;
import com.elderio.model.Memory;
import com.elderio.database.DiaryDatabase;
import com.elderio.util.AppInitializer;
import com.elderio.util.BitmapSaver;
import com.elderio.util.ThemeColors;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.journalintimhalitaniyaas.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.Locale;

/**
 * Acts as its own TextToSpeech init listener, so onInit runs once the engine created in onCreate
 * is ready, and as the floating toolbar's click listener.
 */
public class DisplayMemory extends AppCompatActivity implements TextToSpeech.OnInitListener,FloatingToolbar.a_2
{
    private  ImageLoader imageLoader;
    private TextToSpeech textToSpeech;
    Memory memory;
    private LinearLayout headerLayout;
    private ImageView tagImage;
    private TextView dateText;
    private EmojiconTextView contentText;
    /**
     * Stays 0 when the launching intent carries no "id" extra, because getIntExtra returns the
     * given default.
     */
    private int memoryId=0;
    /**
     * 0 means no player exists; playMusic sets it to 1 and stopMusic resets it to 0, and a() reads
     * it to decide whether the music button starts or stops playback.
     */
    private int playbackState;
    private MediaPlayer mediaPlayer;
    private Toolbar toolbar;

    private ViewPager viewPager;
    private MemoryPagerAdapter pagerAdapter;
    private FloatingToolbar floatingToolbar;
    private FloatingActionButton fab;
    private SharedPreferences preferences;
    /**
     * Read once in onCreate from "key_play_music"; when true, every onStart begins the attached
     * music without a tap.
     */
    private Boolean playMusic=false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ThemeColors.applyTheme(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppInitializer.resume();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_memory);

        imageLoader=ImageLoader.getInstance();
        // Configures the shared loader with defaults because applyDisplaySettings uses it to load
        // a custom header background from a file.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        headerLayout=(LinearLayout)findViewById(R.id.header_display);

        // Clearing the flag makes MainActivity.onStart skip its lock dialog when the user comes
        // back from this screen.
        BitmapSaver.showLock = false;
        tagImage=(ImageView)findViewById(R.id.tag_image);
        // Engine setup is asynchronous; the language is only set later in onInit, so speech
        // requested before then uses the engine's defaults.
        textToSpeech =new TextToSpeech(this,this);
        memoryId=getIntent().getIntExtra("id",0);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        contentText=(EmojiconTextView)findViewById(R.id.txt_display);
        dateText=(TextView)findViewById(R.id.txt_date);
        fab=(FloatingActionButton)findViewById(R.id.fab);
        floatingToolbar=(FloatingToolbar)findViewById(R.id.floatingToolbar_show_memory);
        floatingToolbar.setClickListener(this);
        floatingToolbar.a(fab);

        viewPager=(ViewPager)findViewById(R.id.pager);
        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        playMusic=preferences.getBoolean("key_play_music",false);

        // Runs only at creation, so display preferences changed while this activity stays alive
        // take effect only when it is recreated.
        applyDisplaySettings();
    }

    /**
     * Reads the display preferences and applies them in order: text size, typeface, header
     * background, text colour. One try block covers every step, so an exception at any point (for
     * example a missing font asset) is only logged and skips all later steps, including the
     * colour.
     */
    private void applyDisplaySettings()
    {
        try
        {
            // TextView.setTextSize(float) takes scaled pixels, so the default of 20 means 20sp.
            int size=preferences.getInt("font_size",20);
            contentText.setTextSize(size);

            // The default -1 matches no case, leaving the layout's typeface in place; for example
            // 2 selects SANS_SERIF, and 4 to 9 load the asset fonts 1 to 6.
            int style=preferences.getInt("font_style",-1);
            switch (style)
            {
                case 0:
                    contentText.setTypeface(Typeface.DEFAULT);
                    break;
                case 1:
                    contentText.setTypeface(Typeface.SERIF);
                    break;
                case 2:
                    contentText.setTypeface(Typeface.SANS_SERIF);
                    break;
                case 3:
                    contentText.setTypeface(Typeface.MONOSPACE);
                    break;
                case 4:
                    Typeface myTypeface=Typeface.createFromAsset(getAssets(),"fonts/1.ttf");
                    contentText.setTypeface(myTypeface);
                    break;
                case 5:
                    Typeface myTypeface2=Typeface.createFromAsset(getAssets(),"fonts/2.TTF");
                    contentText.setTypeface(myTypeface2);
                    break;
                case 6:
                    Typeface myTypeface3=Typeface.createFromAsset(getAssets(),"fonts/3.ttf");
                    contentText.setTypeface(myTypeface3);
                    break;
                case 7:
                    Typeface myTypeface4=Typeface.createFromAsset(getAssets(),"fonts/4.TTF");
                    contentText.setTypeface(myTypeface4);
                    break;
                case 8:
                    Typeface myTypeface5=Typeface.createFromAsset(getAssets(),"fonts/5.ttf");
                    contentText.setTypeface(myTypeface5);
                    break;
                case 9:
                    Typeface myTypeface6=Typeface.createFromAsset(getAssets(),"fonts/6.ttf");
                    contentText.setTypeface(myTypeface6);
                    break;
            }
            // A background is applied only when "bg_available" is set; "drawable" then chooses
            // between a built-in resource picked by index and an image file chosen by the user.
            Boolean background=preferences.getBoolean("bg_available",false);
            if(background)
            {
                Boolean isdrawable = preferences.getBoolean("drawable", false);
                if (isdrawable)
                {
                    int position = preferences.getInt("background", -1);
                    // Indexes 1 to 11 map to resources; any other value, including the default -1,
                    // leaves the header's existing background.
                    switch (position) {
                        case 1:
                            headerLayout.setBackgroundResource(R.drawable.bg1);
                            break;
                        case 2:
                            headerLayout.setBackgroundResource(R.drawable.bg2);
                            break;
                        case 3:
                            headerLayout.setBackgroundResource(R.drawable.bg3);
                            break;
                        case 4:
                            headerLayout.setBackgroundResource(R.drawable.bg4);
                            break;
                        case 5:
                            headerLayout.setBackgroundResource(R.drawable.bg5);
                            break;
                        case 6:
                            headerLayout.setBackgroundResource(R.drawable.bg6);
                            break;
                        case 7:
                            headerLayout.setBackgroundResource(R.drawable.bg7);
                            break;
                        case 8:
                            headerLayout.setBackgroundResource(R.drawable.bg8);
                            break;

                        case 9:
                            headerLayout.setBackgroundResource(R.drawable.bg9);
                            break;
                        case 10:
                            headerLayout.setBackgroundResource(R.drawable.bg10);
                            break;
                        case 11:
                            headerLayout.setBackgroundResource(R.drawable.splash);
                            break;
                    }

                }
                else
                {
                    String path = preferences.getString("background_path", null);
                    Bitmap bitmap = imageLoader.loadImageSync("file://" + path);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    headerLayout.setBackgroundDrawable(drawable);
                }
            }

            // Falls back to the view's current colour, so with no saved colour the text colour
            // stays unchanged.
            int color = preferences.getInt("color", contentText.getCurrentTextColor());
            contentText.setTextColor(color);
        }
        catch (Exception e)
        {
            Log.e("exception is",e.getMessage());
        }
    }

    /**
     * Receives the floating toolbar's item clicks. Edit hands the loaded Memory to
     * AddMemoryActivity as the "bean" extra. Share sends the title and the displayed text joined
     * by a newline. Delete asks for confirmation first.
     */
    @Override
    public void a(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_edit:
                Intent intent=new Intent(this, AddMemoryActivity.class);
                intent.putExtra("bean",memory);
                startActivity(intent);
                break;
            case R.id.action_play_music:
                // Toggles playback: state 0 starts the song, any other value releases the current
                // player.
                if(playbackState==0)
                {
                    playMusic();
                }
                else
                {
                    stopMusic();
                }
                break;
            case R.id.action_play_listen:
                speakText();
                break;
            case R.id.action_sahre:
                shareText(memory.getTitle()+"\n"+contentText.getText().toString());
                break;
            case R.id.action_delete_memory:
                confirmDelete();
                break;

        }

    }

    /**
     * Resets the playback flag before loadMemory, because loadMemory may start music again and set
     * it to 1; onStop has already released any earlier player.
     */
    @Override
    protected void onStart()
    {
        playbackState=0;
        loadMemory();
        super.onStart();
    }

    /**
     * Fills the toolbar, text, date, tag icon and image pager from a fresh database read, then
     * autostarts music if the preference asks for it.
     */
    private void loadMemory()
    {
        DiaryDatabase dbhandler=new DiaryDatabase(this);
        memory =dbhandler.getMemory(memoryId);
        toolbar.setTitle(memory.getTitle());
        setSupportActionBar(toolbar);

        contentText.setText(memory.getDescription());
        dateText.setText(memory.getDate()+"  "+ memory.getTime());
        // A non-empty tag string is parsed as an index into the returned resource array; for
        // example tag "3" selects the fourth entry. A non-numeric tag throws NumberFormatException
        // here, and this method does not catch it.
        if(memory.getTag().length()!=0)
        {
            int tagImageId[]= com.rockerhieu.emojicon.emoji.a_2.a();
            tagImage.setBackgroundResource(tagImageId[Integer.parseInt(memory.getTag())]);
        }
        else
        {
            tagImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_emogi));
        }
        if(memory.getImagePath()!=null&&memory.getImagePath().length()!=0)
        {
            // Image paths are stored as one space-separated string; for example "a.jpg b.jpg"
            // gives a two-page pager. With no paths, no adapter is set.
            String[] images=memory.getImagePath().split(" ");
            pagerAdapter=new MemoryPagerAdapter(this,images);
            viewPager.setAdapter(pagerAdapter);
        }

        if(playMusic)
        {
            playMusic();
        }

    }

    private void shareText(String shareBody)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
        // createChooser makes the app picker appear every time instead of reusing a default share
        // target.
        startActivity(Intent.createChooser(sharingIntent, "Share Using"));
    }

    private void confirmDelete()
    {
        // The confirm and cancel buttons delegate to listener objects that receive this activity.
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_note)
                .setPositiveButton(android.R.string.yes, new DeleteMemoryConfirmListener(this))
                .setNegativeButton(android.R.string.no, new DeleteMemoryCancelListener(this))
                .show();
    }

    @Override
    public void b(MenuItem item)
    {

    }

    /**
     * Starts the memory's song only when it has a music path; otherwise it shows a toast and
     * leaves playbackState at 0. The state is set to 1 before the player is built, so any failure
     * in setDataSource or prepare reaches the catch, where stopMusic releases the half-built
     * player and resets the state. prepare() is synchronous, so the UI waits while the source
     * loads.
     */
    private void playMusic()
    {
        try
        {

            // A null music path throws inside the try and is handled like any other playback
            // failure.
            if(memory.getMusic().length()!=0)
            {
                playbackState = 1;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(memory.getMusic());
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Releasing on completion puts the state back to 0, so the next tap after the song
                // ends starts it again instead of stopping it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        stopMusic();
                    }
                });
            }
            else
            {
                Toast.makeText(DisplayMemory.this, getResources().getString(R.string.no_song_added_with_this_memory), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            stopMusic();
        }
    }


    /**
     * Idempotent: the player is released once and the field is nulled, so later calls from onStop
     * or the completion listener do nothing, and the state is reset only when a player existed.
     */
    private void stopMusic()
    {
        try
        {
            if (mediaPlayer != null)
            {
                mediaPlayer.release();
                mediaPlayer = null;
                playbackState = 0;
            }
        }
        catch (Exception e)
        {
            e.getStackTrace();
        }
    }

    /**
     * Music stops whenever the screen is no longer visible, so playback does not continue in the
     * background.
     */
    @Override
    protected void onStop()
    {
        if(mediaPlayer!=null)
        {
            stopMusic();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Frees the speech engine bound in onCreate.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onInit(int status)
    {
        if (status == TextToSpeech.SUCCESS)
        {
            // Only the language part of the device locale is used; for example en_US becomes "en".
            int result = textToSpeech.setLanguage(new Locale(Locale.getDefault().getLanguage()));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Toast.makeText(this, "Not Supported by device", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void speakText()
    {
        try
        {
            // QUEUE_FLUSH discards anything still being spoken, so tapping listen again restarts
            // from the beginning.
            textToSpeech.speak(contentText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
