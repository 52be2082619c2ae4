package com.elderio.locks;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The intruder photo that the CapturePhotoAfter...Task classes take after a wrong attempt: the
 * front camera's picture, kept as a JPEG file in folder(), which AllFakeAttempImage shows.
 */
public class IntruderPhoto implements Camera.PictureCallback {
    private final File folder;

    private IntruderPhoto(File folder) {
        this.folder = folder;
    }

    public static File folder(Context context) {
        return new File(context.getFilesDir(), "fake_attempts");
    }

    static void take(Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera camera = null;
                try {
                    camera = Camera.open(i);
                    // The camera takes pictures only while it shows a preview: an unseen one here
                    camera.setPreviewTexture(new SurfaceTexture(0));
                    camera.startPreview();
                    camera.takePicture(null, null, new IntruderPhoto(folder(context)));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (camera != null) {
                        camera.release();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        camera.release();
        try {
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(File.createTempFile("IMG_", ".jpg", folder));
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
