package com.elderio.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.elderio.activity.AddMemoryActivity;
import com.elderio.database.DiaryDatabase;
import com.journalintimhalitaniyaas.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaintDialogTest {
    private PaintDialog dialog;

    private void stroke(float y) {
        for (int action : new int[]{0, 2, 1}) { // down, move, up
            dialog.drawingView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? 10 : 90, y, 0));
        }
    }

    private String strokeWidths() {
        final List<Float> widths = new ArrayList<>();
        dialog.drawingView.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                widths.add(paint.getStrokeWidth());
            }
        });
        return widths.toString();
    }

    @Test
    public void undoTakesTheLastStrokeAwayAndSaveAddsTheDrawing() {
        AddMemoryActivity activity = Robolectric.buildActivity(AddMemoryActivity.class).setup().get();
        activity.findViewById(R.id.btn_paint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (PaintDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fab_paint).performClick();
        stroke(20);
        dialog.findViewById(R.id.action_brush_size).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar_paint)).setProgress(30);
        stroke(60);
        assertEquals("[10.0, 30.0]", strokeWidths());
        dialog.findViewById(R.id.action_undo).performClick();
        assertEquals("[10.0]", strokeWidths());

        dialog.findViewById(R.id.action_save).performClick();
        assertFalse(dialog.isShowing());
        activity.findViewById(R.id.btn_save).performClick();
        String path = new DiaryDatabase(activity).getAllMemories().get(0).getImagePath();
        assertTrue(path, new File(path).length() > 0);
    }
}
