/*
 * Draws a 3x3 grid and records the dots a finger passes over during one touch. A touch-down clears
 * the last pattern, each event adds the cell under the finger if it is near that dot's center and
 * not yet used, and lifting the finger hands the pattern to the listener. onDraw joins the chosen
 * cells in order and draws chosen dots larger.
 */
package com.elderio.locks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The pattern lock: 3x3 dots that the finger joins; the pattern string lists each cell's row * 3 + column. */
public class MaterialLockView extends View {

    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public static class OnPatternListener {
        public void onPatternComplete(List<Cell> pattern, String patternString) {
        }
    }

    private final List<Cell> pattern = new ArrayList<Cell>();
    private final StringBuilder patternString = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the center of a column in pixels: in a 300-pixel-wide view the columns sit at 50, 150
     * and 250.
     */
    private float centerX(int column) {
        return (column + 0.5f) * getWidth() / 3;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1), to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
        for (int i = 0; i < 9; i++) {
            // Digits 0 to 8 are single characters, so indexOf finds a cell exactly. In a 300x300
            // view a chosen dot has radius 25 and an unchosen one 12.5.
            float radius = Math.min(getWidth(), getHeight()) / (patternString.indexOf("" + i) < 0 ? 24f : 12f);
            canvas.drawCircle(centerX(i % 3), centerY(i / 3), radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pattern.clear();
            patternString.setLength(0);
        }
        float x = event.getX(), y = event.getY();
        // Truncating x * 3 / width gives the column: at x = 160 in a 300-wide view, 1.6 gives
        // column 1.
        int column = (int) (x * 3 / getWidth()), row = (int) (y * 3 / getHeight());
        // The finger must be within a ninth of the smaller side from the center, about 33 pixels
        // at 300, so crossing a cell's corner does not pick it.
        if (row >= 0 && row < 3 && column >= 0 && column < 3 && patternString.indexOf("" + (row * 3 + column)) < 0
                && Math.hypot(x - centerX(column), y - centerY(row)) <= Math.min(getWidth(), getHeight()) / 9f) {
            pattern.add(new Cell(row, column));
            patternString.append(row * 3 + column);
        }
        // The listener gets the view's own list, which the next touch-down clears, so a listener
        // that keeps it must copy it.
        if (event.getAction() == MotionEvent.ACTION_UP && !pattern.isEmpty() && listener != null) {
            listener.onPatternComplete(pattern, patternString.toString());
        }
        invalidate();
        return true;
    }
}
