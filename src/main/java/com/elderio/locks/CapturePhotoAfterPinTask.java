package com.elderio.locks;

/** Posted after a wrong PIN: takes the intruder photo. */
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
