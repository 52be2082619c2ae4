/*
 * Home screen of the diary. After startup initialisation and a permission request, it hosts a
 * navigation drawer whose items swap a fragment into frame_layout and set the toolbar title, or
 * leave the app through store and share intents. onStart shows the saved lock dialog whenever
 * BitmapSaver.showLock is true and then sets the flag to true. Screens and actions that clear the
 * flag before the user returns (DisplayMemory, the store links, share) therefore skip the lock
 * once. The lock type and secret come from preferences written during setup in SplashActivity and
 * its listeners.
 */
package com.elderio.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elderio.fragment.AllImagesFragment;
import com.elderio.fragment.AllMemoriesFragment;
import com.elderio.fragment.CalendarFragment;
import com.elderio.fragment.PersonalizationFragment;
import com.elderio.fragment.SecurityFragment;
import com.elderio.fragment.TrashFragment;
import com.elderio.locks.PasswordDialog;
import com.elderio.locks.PatternDialog;
import com.elderio.locks.PinLockDialog;
import com.elderio.util.AppInitializer;
import com.elderio.util.BitmapSaver;
import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

public class MainActivity extends android.support.v7.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{
    private NavigationView navigationView;

    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ThemeColors.applyTheme(this);
        // requestWindowFeature must be called before setContentView, which is why it precedes the
        // layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppInitializer.start(getApplicationContext());
        // The system shows the permission prompts asynchronously under request code 1; the
        // activity continues building its UI meanwhile.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Zero elevation removes the toolbar shadow.
        getSupportActionBar().setElevation(0.0F);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Opens AddMemoryActivity without a "bean" extra, unlike the edit action in DisplayMemory,
        // which passes the memory being edited.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(MainActivity.this,AddMemoryActivity.class);
                startActivity(intent);
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);
        android.support.v4.app.FragmentManager fragmentManager=getSupportFragmentManager();
        // The calendar is the starting content, with the same title the nav_gallery item sets.
        fragmentManager.beginTransaction().replace(R.id.frame_layout,new CalendarFragment()).commit();
        getSupportActionBar().setTitle(R.string.welcome);

        com.a.b.l.a(this);

        if(com.a.b.l.a(this, 5, 3))
        {
// Show a dialog asking the user to rate this application

            new com.a.b.e.a_2(getPackageName())
                    .a(Color.parseColor("#FF4081")).d(Color.parseColor("#FF4081")).b(Color.parseColor("#ffffff")).c(Color.parseColor("#0000ff")).a("email@example.com")
                    .a()
                    .show(getFragmentManager(), "plain-dialog");
        }

    }

    /**
     * A first back press closes an open drawer; otherwise the activity finishes directly instead
     * of going through the default back handling.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START))
        {
            drawer.closeDrawer(Gravity.START);
        }
        else
        {
            finish();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Handle navigation view item clicks here.
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        int id = item.getItemId();
        if (id == R.id.nav_camera)
        {
            fragmentManager.beginTransaction().replace(R.id.frame_layout,new AllMemoriesFragment()).commit();
            getSupportActionBar().setTitle(R.string.title_activity_main);
        }
        else if (id == R.id.nav_gallery)
        {
            fragmentManager.beginTransaction().replace(R.id.frame_layout,new CalendarFragment()).commit();
            getSupportActionBar().setTitle(R.string.welcome);
        }
        else if (id == R.id.nav_slideshow)
        {

            fragmentManager.beginTransaction().replace(R.id.frame_layout,new AllImagesFragment()).commit();
            getSupportActionBar().setTitle(R.string.diary_photos);
        }
        else if (id == R.id.nav_deleted)
        {
            fragmentManager.beginTransaction().replace(R.id.frame_layout,new TrashFragment()).commit();
            getSupportActionBar().setTitle(R.string.deleted_memories);
        }

        else if (id == R.id.nav_manage)
        {
            fragmentManager.beginTransaction().replace(R.id.frame_layout,new PersonalizationFragment()).commit();
            getSupportActionBar().setTitle(R.string.personalization);
        }
        else if (id == R.id.nav_security)
        {
            fragmentManager.beginTransaction().replace(R.id.frame_layout,new SecurityFragment()).commit();
            getSupportActionBar().setTitle(R.string.security);
        }

        else if (id == R.id.nav_pdf)
        {
            // The flag is cleared before leaving for another app, so returning from the store does
            // not trigger the lock in onStart.
            BitmapSaver.showLock = false;
            try {
                // The market scheme needs a store app; when none can handle it,
                // ActivityNotFoundException switches to opening a web page in a browser.
                Uri uri = Uri.parse("market://details?id=com.pdfviewer.pdfreader");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ljakhmjh.PhotoRecovery")));
            }

        }

        else if (id == R.id.nav_rate)
        {
            BitmapSaver.showLock = false;
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);

            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
        else if (id == R.id.nav_share)
        {
            BitmapSaver.showLock = false;
            Intent mainIntent = new Intent(Intent.ACTION_SEND);
            mainIntent.setType("text/plain");
            mainIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.you_want_to_hide));
            mainIntent.putExtra(Intent.EXTRA_TEXT,"Try This App to write your personal notes and save it for future read.Now you can record all the things of your life by writing in this diary.This will save all of your memorable moment of your life."+
                    "\n\nhttps://play.google.com/store/apps/details?id="+getPackageName());
            // NEW_TASK runs the chosen share target in its own task.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);

        }
        // The drawer closes after every selection, and returning true marks the tapped item as
        // selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;

    }

    String lastSelection=null;
    public void setLastSelection(String selection)
    {
        lastSelection=selection;
    }

    /**
     * Shows the lock dialog matching "Lock_type" when locking is enabled (default true), a type is
     * saved and showLock is set. For example, pressing Home and coming back leaves showLock true,
     * so the dialog appears, while returning from DisplayMemory finds it false and skips it. An
     * unrecognised type shows nothing.
     */
    @Override
    protected void onStart()
    {
        String lockType = preferences.getString("Lock_type", null);
        String password = preferences.getString("password", null);
        if (preferences.getBoolean("key_lok_enable", true)) {
            if(BitmapSaver.showLock && lockType != null) {
                switch (lockType) {
                    case "Pattern":
                        PatternDialog patternDialog = new PatternDialog(this, password, 0);
                        patternDialog.show();
                        break;
                    case "Password":
                        PasswordDialog passwordDialog = new PasswordDialog(this, password, 0);
                        passwordDialog.show();
                        break;
                    case "Number":
                        PinLockDialog pinLockDialog = new PinLockDialog(this, password,
                                getResources().getString(R.string.welcome),
                                getResources().getString(R.string.wrong_pincode),
                                0);
                        pinLockDialog.show();
                        break;
                }
            }
        }
        // Set after the check so the next start locks again unless something clears the flag
        // before then.
        BitmapSaver.showLock=true;
        super.onStart();
    }

}
