package com.elderio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Zips the picture folder (with the database copy in it) into the backup archive, and back. */
public class BackupZipper {

    public boolean zip(File folder, File zip) {
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
            addFolder(out, folder, "");
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void addFolder(ZipOutputStream out, File folder, String prefix) throws Exception {
        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                addFolder(out, file, prefix + file.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                InputStream in = new FileInputStream(file);
                copy(in, out);
                in.close();
                out.closeEntry();
            }
        }
    }

    public boolean unzip(File zip, File folder) {
        try {
            ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                copy(in, out);
                out.close();
            }
            in.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }
}
