/*
 * Runnable that takes a front-camera photo using the context of the PIN dialog, reached through
 * its PinCheckRunnable.
 */
package com.elderio.locks;

class CapturePhotoAfterPinTask implements Runnable {
    final PinCheckRunnable check;

    CapturePhotoAfterPinTask(PinCheckRunnable check) {
        this.check = check;
    }

    @Override
    public void run() {
        IntruderPhoto.take(check.pinDialog.context);
    }
}
