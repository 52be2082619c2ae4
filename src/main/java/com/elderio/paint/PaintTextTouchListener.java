package com.elderio.paint;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the text added to the drawing under the finger.
 */
class PaintTextTouchListener implements View.OnTouchListener {
    final PaintDialog dialog;
    private float offsetX;
    private float offsetY;

    PaintTextTouchListener(PaintDialog paintDialog) {
        dialog = paintDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            offsetX = dialog.textView.getX() - event.getRawX();
            offsetY = dialog.textView.getY() - event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            dialog.textView.setX(event.getRawX() + offsetX);
            dialog.textView.setY(event.getRawY() + offsetY);
        }
        return true;
    }
}
