/*
 * Packs the files lying directly in a folder into a flat zip, one entry per file name, and unpacks
 * such a zip back into a folder. Both methods stream bytes through BitmapSaver.copy. On any
 * exception they print the stack trace and return false rather than throwing.
 */
package com.elderio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** The picture folder (no subfolders) into the backup zip, and back. */
public class BackupZipper {

    public boolean zip(File folder, File zip) {
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
            for (File file : folder.listFiles()) {
                // Entry names are bare file names, so unzip recreates each file directly inside
                // the target folder.
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                BitmapSaver.copy(in, out);
                in.close();
            }
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean unzip(File zip, File folder) {
        try {
            ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
            // The folder is created first so that a restore into a folder that does not exist yet
            // can still write its files.
            folder.mkdirs();
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                OutputStream out = new FileOutputStream(new File(folder, entry.getName()));
                // Reads from a ZipInputStream end at the current entry's end, so copy takes only
                // this entry's bytes before the next getNextEntry.
                BitmapSaver.copy(in, out);
                out.close();
            }
            in.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
