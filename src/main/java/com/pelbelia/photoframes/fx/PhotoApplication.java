/*
 * Sets up the shared Universal Image Loader once, with its default configuration, when the app
 * process starts, before any activity asks it for a picture.
 */
package com.pelbelia.photoframes.fx;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PhotoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // EditPhotoActivity and PatternImageAdapter load the online stickers through it
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
