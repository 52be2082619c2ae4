/*
 * Runnable that takes a front-camera photo using the context of the password listener it was
 * given.
 */
package com.elderio.locks;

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
