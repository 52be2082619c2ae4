/*
 * Full-screen drawing dialog hosted by AddMemoryActivity. A DrawingView sized to the display is
 * added to a layout, and a FloatingToolbar sends menu picks to a(MenuItem), which saves, picks
 * colors, sets brush size, adds text or undoes. Helper listeners are given this dialog and work on
 * its package-private fields, and brushMode tells the shared color picker whether its result is
 * meant for the background or the brush. Saving snapshots the parent layout, writes it with
 * BitmapSaver and hands the path and bitmap to the activity before closing.
 */
package com.elderio.paint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.elderio.activity.AddMemoryActivity;
import com.elderio.util.BitmapSaver;
import com.journalintimhalitaniyaas.R;

public class PaintDialog extends Dialog implements FloatingToolbar.a_2 {

    /**
     * Static, so it holds the drawing layout of the most recently built PaintDialog and can be
     * reached without an instance.
     */
    public static RelativeLayout drawingLayout;
    private FloatingToolbar toolbar;
    private FloatingActionButton fab;
    private RelativeLayout parentLayout;
    DrawingView drawingView;
    Context context;
    TextView textView;
    /**
     * A single picker, built once with white as its start color, serves both the background and
     * the brush; brushMode is set before each use to say which one the pick is for.
     */
    yuku.ambilwarna.AmbilWarnaDialog colorPicker;
    // Target of the picked color: 0 for the background, 1 for the brush
    int brushMode = 0;
    EditText editText;
    AlertDialog alertDialog = null;
    AlertDialog.Builder alertBuilder = null;

    public PaintDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.context = context;
        setContentView(R.layout.painting_dialog);
        initViews();
        toolbar.setClickListener(this);
        toolbar.a(fab);
    }

    private void initViews() {
        toolbar = (FloatingToolbar) findViewById(R.id.floatToolbar);
        fab = (FloatingActionButton) findViewById(R.id.fab_paint);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        drawingLayout = (RelativeLayout) findViewById(R.id.drawing_layout);
        textView = (TextView) findViewById(R.id.painting_text);
        textView.setOnTouchListener(new PaintTextTouchListener(this));
        // The context is cast to AddMemoryActivity here and again in saveDrawing, so any other
        // context throws ClassCastException; the DrawingView is given the display's full width and
        // height in pixels.
        Display display = ((AddMemoryActivity) context).getWindow().getWindowManager().getDefaultDisplay();
        drawingView = new DrawingView(context, display.getWidth(), display.getHeight());
        drawingLayout.addView(drawingView);
        colorPicker = new yuku.ambilwarna.AmbilWarnaDialog(context, Color.WHITE, new ColorPickListener(this));
    }

    @Override
    public void a(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_save:
                saveDrawing();
                break;

            case R.id.action_slct_bg:
                // brushMode is set to 0 before the background options open so that, if a color is
                // chosen from there, the picker's result is meant for the background.
                brushMode = 0;
                showBackgroundOptions();
                break;

            case R.id.action_brush_color:
                // brushMode 1 marks the next picked color as the brush color before the shared
                // picker opens.
                brushMode = 1;
                colorPicker.show();
                break;

            case R.id.action_brush_size:
                showBrushSizeDialog();
                break;

            case R.id.action_add_text:
                showAddTextDialog();
                break;

            case R.id.action_undo:
                drawingView.undo();
                break;
        }
    }

    /**
     * Present to satisfy FloatingToolbar.a_2; nothing is done for this callback.
     */
    @Override
    public void b(MenuItem item) {


    }

    /**
     * editText is kept in a field rather than a local so that the listeners given this dialog,
     * including the OK handler, can reach what was typed.
     */
    private void showAddTextDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.add_text_paint_dialog, null);
        editText = (EditText) dialogView.findViewById(R.id.edt_add_text);
        SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.seek_bar_add_text);
        RelativeLayout colorLayout = (RelativeLayout) dialogView.findViewById(R.id.layout_select_text_color);
        RelativeLayout fontLayout = (RelativeLayout) dialogView.findViewById(R.id.layout_select_font_style);

        seekBar.setOnSeekBarChangeListener(new TextSeekListener(this));
        colorLayout.setOnClickListener(new TextColorClickListener(this));
        fontLayout.setOnClickListener(new FontStyleClickListener(this));


        new AlertDialog.Builder(context)
          .setPositiveButton(android.R.string.ok, new AddTextConfirmListener(this))
          .setView(dialogView)
          .show();
    }

    /**
     * The snapshot comes from parentLayout's drawing cache, so it holds that whole layout as drawn
     * on screen, not just the DrawingView.
     */
    private void saveDrawing() {
        parentLayout.setDrawingCacheEnabled(true);
        parentLayout.buildDrawingCache();
        Bitmap bitmap = parentLayout.getDrawingCache();
        // getDrawingCache can return null, for example when the view has no size yet; nothing is
        // saved then and the dialog stays open.
        if (bitmap == null) {
            return;
        }
        // The cache bitmap stays owned by parentLayout, so a separate bitmap is made from it
        // before it is saved and handed to the activity.
        Bitmap shot = Bitmap.createBitmap(bitmap);
        AddMemoryActivity memoryActivity = (AddMemoryActivity) context;
        String savedPath = new BitmapSaver().saveBitmap(shot, context);
        // A null path means no file was written; the activity is not told, and the dialog stays
        // open so saving can be tried again.
        if (savedPath != null) {
            memoryActivity.addDrawing(savedPath, shot);
            dismiss();
        }
    }

    private void showBrushSizeDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.paint_brush_size, null);
        SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.seek_bar_paint);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.image_paint);
        seekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this,imageView));
        new AlertDialog.Builder(context)
          .setTitle(R.string.set_brush_size)
          .setView(dialogView)
          .show();
    }

    /**
     * Three-way chooser: the positive button leads to a color, the negative to an image and the
     * neutral one cancels, each handled by a listener given this dialog.
     */
    private void showBackgroundOptions() {

        new AlertDialog.Builder(context)
          .setTitle(R.string.select_option)
          .setPositiveButton(R.string.color, new ColorOptionListener(this))
          .setNegativeButton(R.string.image, new ImageOptionListener(this))
          .setNeutralButton(R.string.cancel, new CancelClickListener(this))
          .show();
    }
}
