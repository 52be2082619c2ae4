/*
 * Initialises the shared Universal Image Loader singleton once, with default settings; start only
 * delegates to initialize.
 */
package com.elderio.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Sets up Universal Image Loader before the screens show pictures. */
public class AppInitializer {

    public static void initialize(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        // The isInited check makes repeated calls from several screens harmless, and the
        // application context keeps the loader from holding on to an activity.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static void start(Context context) {
        initialize(context);
    }

    /** DisplayMemory sets up its own loader. */
    public static void resume() {
    }
}
