/*
 * Starts the gallery picker through the fragment with request code 1, so the picked image comes
 * back to PersonalizationFragment's onActivityResult. showLock is cleared first, so returning from
 * the picker skips the lock.
 */
package com.elderio.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.elderio.util.BitmapSaver;

class BackgroundFromGalleryListener implements DialogInterface.OnClickListener {
    final PersonalizationFragment fragment;

    BackgroundFromGalleryListener(PersonalizationFragment personalizationfragment) {
        fragment = personalizationfragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BitmapSaver.showLock = false;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, 1);
    }
}
