/*
 * Writes pictures into an image folder under external storage, either by copying the content
 * behind a Uri or by compressing a Bitmap. Each save returns the new file's absolute path, or null
 * after printing the failure. newImageFile gives every save a fresh file whose name begins IMG_
 * and ends .jpg. All byte copying goes through the 8 KB copy loop, and the File variant of copy
 * closes both of its streams.
 */
package com.elderio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.journalintimhalitaniyaas.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Pictures in the app's image folder, which the backup zips; a save returns the path or null. */
public class BitmapSaver {
    /** While true, MainActivity shows the lock when it comes to the front. */
    public static boolean showLock = true;

    /**
     * Returns false instead of throwing; the private copy closes the input stream this method
     * opens.
     */
    public static boolean copyFile(File from, File to) {
        try {
            copy(new FileInputStream(from), to);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String saveImage(Context context, Uri uri) {
        try {
            File file = newImageFile(context);
            // The resolver's input stream passes to copy, which closes it.
            copy(context.getContentResolver().openInputStream(uri), file);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String saveBitmap(Bitmap bitmap, Context context) {
        try {
            File file = newImageFile(context);
            OutputStream out = new FileOutputStream(file);
            try {
                // Compresses as JPEG at quality 90. The finally block closes the file even when
                // compress throws, and the outer catch then returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File newImageFile(Context context) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(),
                context.getResources().getString(R.string.image_folder_name));
        // mkdirs does no harm when the folder already exists. createTempFile always creates a file
        // that did not exist before, so two saves never share a path.
        folder.mkdirs();
        return File.createTempFile("IMG_", ".jpg", folder);
    }

    static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        // Stops at the first read that yields no bytes; this overload leaves both streams open for
        // its caller.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private static void copy(InputStream in, File to) throws Exception {
        OutputStream out = new FileOutputStream(to);
        try {
            copy(in, out);
        } finally {
            in.close();
            out.close();
        }
    }
}
