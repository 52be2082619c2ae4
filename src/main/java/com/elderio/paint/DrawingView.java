/*
 * Keeps every stroke as a path with its own paint. A touch-down starts a stroke using the current
 * brushColor and brushSize, later events extend it, and onDraw repaints all strokes in order.
 */
package com.elderio.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {
    /**
     * Each stroke owns its paint, so changing the brush affects only strokes started afterwards.
     */
    private final List<Pair<Path, Paint>> strokes = new ArrayList<>();
    int brushColor = Color.BLACK;
    float brushSize = 10;

    public DrawingView(Context context, int width, int height) {
        super(context);
    }

    /**
     * Removes the newest stroke; with none left it does nothing.
     */
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Pair<Path, Paint> stroke : strokes) {
            canvas.drawPath(stroke.first, stroke.second);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Paint paint = new Paint();
            paint.setColor(brushColor);
            paint.setStrokeWidth(brushSize);
            paint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            strokes.add(Pair.create(path, paint));
        } else {
            // Non-down events extend the last stroke, so a touch-down must already have started
            // one.
            strokes.get(strokes.size() - 1).first.lineTo(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }
}
