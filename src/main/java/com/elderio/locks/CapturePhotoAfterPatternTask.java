/*
 * Runnable that takes a front-camera photo using the context of the pattern listener it was given.
 */
package com.elderio.locks;

class CapturePhotoAfterPatternTask implements Runnable {
    final PatternListener listener;

    CapturePhotoAfterPatternTask(PatternListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        IntruderPhoto.take(listener.context);
    }
}
