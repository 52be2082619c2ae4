package com.elderio.locks;

/** Posted after a wrong pattern: takes the intruder photo. */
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
