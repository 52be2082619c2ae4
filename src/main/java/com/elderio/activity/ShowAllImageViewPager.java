package com.elderio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.elderio.adapter.ImagePagerAdapter;
import com.elderio.util.BitmapSaver;
import com.elderio.util.ThemeColors;
import com.journalintimhalitaniyaas.R;

import java.io.File;
import java.util.List;

public class ShowAllImageViewPager extends android.support.v7.a.p
{
    ViewPager viewPager;
    ImagePagerAdapter imagePagerAdapter;
    List<String> imagePaths;
    int currentPosition;
    private String shareDirPath;
    private File shareDir;
    int displayMode=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ThemeColors.applyActionBarTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_image_view_pager);

        imagePaths=getIntent().getStringArrayListExtra("all_image_path");
        displayMode=getIntent().getIntExtra("isDisplay",0);
        setTitle(1);
        g().a(0.0F);
        g().a(true);
        imagePagerAdapter=new ImagePagerAdapter(this,imagePaths);
        viewPager=(ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setOnPageChangeListener(new ShowAllImageViewPager.PageChangeListener());
        shareDirPath= Environment.getExternalStorageDirectory().getAbsolutePath()+"/ShareImage";
        shareDir=new File(shareDirPath);
        if(!shareDir.exists())
        {
            shareDir.mkdirs();
        }

    }


    @Override
    public void setTitle(int page)
    {
        g().a(page+"/"+imagePaths.size());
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
                File imageFile=new File(imagePaths.get(currentPosition));
                File newImage=new File(shareDir,"share_image.jpg");
                if(newImage.exists())
                {
                    newImage.delete();
                }
                if(BitmapSaver.copyFile(imageFile,newImage))
                {
                    Uri uri=Uri.fromFile(newImage);
                    Intent shareIntent=new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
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
        try
        {
            new android.support.v7.a.o.a_2(this)
                    .b(R.string.you_want_delete_this_image)
                    .a(android.R.string.yes, new DeleteImageConfirmListener(this))
                    .b(android.R.string.no, new DeleteImageCancelListener(this))
                    .c();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private class PageChangeListener extends ViewPager.i
    {

        @Override
        public void a(int position)
        {
            currentPosition=position;
            setTitle(position+1);
        }
    }

}
