/*
 * Full-screen pager over the image file paths passed in "all_image_path", titled "page/total".
 * Share copies the current image to a fixed file and sends it as a content URI. Delete, hidden
 * when "isDisplay" is 0, goes through a confirmation dialog. currentPosition, updated by the
 * page-change listener, is the state that share reads.
 */
package com.elderio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.elderio.adapter.ImagePagerAdapter;
import com.elderio.util.BitmapSaver;
import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

import java.io.File;
import java.util.List;

public class ShowAllImageViewPager extends AppCompatActivity
{
    ViewPager viewPager;
    ImagePagerAdapter imagePagerAdapter;
    List<String> imagePaths;
    int currentPosition;
    private String shareDirPath;
    private File shareDir;
    /**
     * The -1 initial value is always overwritten in onCreate; because the intent default is 0, a
     * missing extra hides the delete item.
     */
    int displayMode=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ThemeColors.applyActionBarTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_image_view_pager);

        imagePaths=getIntent().getStringArrayListExtra("all_image_path");
        displayMode=getIntent().getIntExtra("isDisplay",0);
        // The pager opens on its first page, so the title starts at "1/N".
        setTitle(1);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imagePagerAdapter=new ImagePagerAdapter(this,imagePaths);
        viewPager=(ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setOnPageChangeListener(new ShowAllImageViewPager.PageChangeListener());
        // Shared copies go to a ShareImage folder on external storage, created on first use.
        shareDirPath= Environment.getExternalStorageDirectory().getAbsolutePath()+"/ShareImage";
        shareDir=new File(shareDirPath);
        if(!shareDir.exists())
        {
            shareDir.mkdirs();
        }

    }


    /**
     * Overrides Activity's resource-id overload, so the int is treated as a 1-based page number;
     * for example page 3 of 10 images shows "3/10".
     */
    @Override
    public void setTitle(int page)
    {
        getSupportActionBar().setTitle(page+"/"+imagePaths.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.view_pager_menu,menu);
        MenuItem menuItem=menu.findItem(R.id.menu_delete);
        if(displayMode==0)
        {
            menuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_share:
                // currentPosition starts at 0 and changes only on page selection, so sharing
                // before any swipe uses the first image.
                File imageFile=new File(imagePaths.get(currentPosition));
                File newImage=new File(shareDir,"share_image.jpg");
                // A single fixed file name is reused, so each share replaces the previous copy.
                if(newImage.exists())
                {
                    newImage.delete();
                }
                // Nothing is shared when the copy fails.
                if(BitmapSaver.copyFile(imageFile,newImage))
                {
                    // FileProvider throws IllegalArgumentException when no provider with this
                    // authority is configured for the file's location.
                    Uri uri=FileProvider.getUriForFile(this,getPackageName()+".fileprovider",newImage);
                    Intent shareIntent=new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
                    // The read grant lets the receiving app open the content URI without storage
                    // permission.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                }
                return true;
            case R.id.menu_delete:
                confirmDeleteImage();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void confirmDeleteImage()
    {
        // A failure while building or showing the dialog is only logged.
        try
        {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.you_want_delete_this_image)
                    .setPositiveButton(android.R.string.yes, new DeleteImageConfirmListener(this))
                    .setNegativeButton(android.R.string.no, new DeleteImageCancelListener(this))
                    .show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
    {

        @Override
        public void onPageSelected(int position)
        {
            // ViewPager positions are 0-based while the title is 1-based, hence position + 1.
            currentPosition=position;
            setTitle(position+1);
        }
    }

}
