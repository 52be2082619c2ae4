package com.elderio.locks;

/** Posted after a wrong password: takes the intruder photo. */
class CapturePhotoAfterPasswordTask implements Runnable {
    final PasswordClickListener listener;

    CapturePhotoAfterPasswordTask(PasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        IntruderPhoto.take(listener.context);
    }
}
