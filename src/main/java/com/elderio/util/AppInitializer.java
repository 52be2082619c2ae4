package com.elderio.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * App-wide set-up that the screens need before they show pictures: SplashActivity calls
 * initialize, MainActivity start (it may be the first screen again after the process was ended),
 * DisplayMemory resume.
 */
public class AppInitializer {

    public static void initialize(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static void start(Context context) {
        initialize(context);
    }

    /** DisplayMemory sets up its own loader; nothing else is needed when a screen comes back. */
    public static void resume() {
    }
}
