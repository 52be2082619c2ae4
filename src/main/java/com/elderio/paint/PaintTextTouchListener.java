/*
 * Drags a view with the finger, moving it by the offset recorded at touch-down.
 */
package com.elderio.paint;

import android.view.MotionEvent;
import android.view.View;

class PaintTextTouchListener implements View.OnTouchListener {
    private float offsetX;
    private float offsetY;

    PaintTextTouchListener(PaintDialog paintDialog) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // With the view at x 100 and the finger at raw x 130, the offset is -30. Moving the
            // finger to 200 puts the view at 170, with no jump.
            offsetX = view.getX() - event.getRawX();
            offsetY = view.getY() - event.getRawY();
        } else {
            view.setX(event.getRawX() + offsetX);
            view.setY(event.getRawY() + offsetY);
        }
        return true;
    }
}
