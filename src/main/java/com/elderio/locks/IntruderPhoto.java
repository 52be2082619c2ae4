/*
 * Opens the first front-facing camera, starts a preview on an offscreen texture and asks for a
 * picture. The picture arrives later in a callback, which frees the camera and writes the JPEG
 * bytes to a new file in folder(). Without a front camera nothing happens.
 */
package com.elderio.locks;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** After a wrong attempt: the front camera's picture, a JPEG in folder(), which AllFakeAttempImage shows. */
public class IntruderPhoto {

    public static File folder(Context context) {
        return new File(context.getFilesDir(), "fake_attempts");
    }

    static void take(final Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // The loop returns after the first front camera whether or not the shot worked, so
            // later front cameras are never tried.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera camera = null;
                try {
                    camera = Camera.open(i);
                    // The camera takes pictures only while it shows a preview: an unseen one here
                    camera.setPreviewTexture(new SurfaceTexture(0));
                    camera.startPreview();
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            // The camera is released first so it is freed even if saving fails.
                            camera.release();
                            folder(context).mkdirs();
                            // createTempFile picks a unique IMG_ name ending in .jpg, so each
                            // attempt adds a file instead of overwriting one.
                            try (FileOutputStream out = new FileOutputStream(File.createTempFile("IMG_", ".jpg", folder(context)))) {
                                out.write(data);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Open or preview failures land here; camera is still null if open itself
                    // threw.
                    if (camera != null) {
                        camera.release();
                    }
                }
                return;
            }
        }
    }
}
