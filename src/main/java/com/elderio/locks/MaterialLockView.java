package com.elderio.locks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pattern lock: a 3x3 grid of dots that the finger joins. When the finger lifts, the listener
 * gets the joined cells and the pattern as a string: each cell's index (row * 3 + column) in order.
 */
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
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private float fingerX, fingerY;
    private boolean drawing;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setAlpha(160);
        linePaint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    private float centerX(int column) {
        return (column + 0.5f) * getWidth() / 3;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / 3;
    }

    private float dotRadius() {
        return Math.min(getWidth(), getHeight()) / 24f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1), to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, linePaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float radius = selected[row][column] ? dotRadius() * 2 : dotRadius();
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                for (boolean[] row : selected) {
                    Arrays.fill(row, false);
                }
                drawing = true;
                addCellAtFinger();
                break;
            case MotionEvent.ACTION_MOVE:
                addCellAtFinger();
                break;
            case MotionEvent.ACTION_UP:
                addCellAtFinger();
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    StringBuilder patternString = new StringBuilder();
                    for (Cell cell : pattern) {
                        patternString.append(cell.row * 3 + cell.column);
                    }
                    listener.onPatternComplete(new ArrayList<Cell>(pattern), patternString.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                break;
        }
        invalidate();
        return true;
    }

    /** Joins the dot under the finger, if the finger is near enough to one not joined yet. */
    private void addCellAtFinger() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int column = (int) (fingerX * 3 / getWidth());
        int row = (int) (fingerY * 3 / getHeight());
        if (row < 0 || row > 2 || column < 0 || column > 2 || selected[row][column]) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 9f;
        if (Math.hypot(fingerX - centerX(column), fingerY - centerY(row)) <= radius) {
            selected[row][column] = true;
            pattern.add(new Cell(row, column));
        }
    }
}
