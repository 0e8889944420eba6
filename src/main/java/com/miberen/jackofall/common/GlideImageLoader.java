/*
 * Lets the image picker draw its pictures through Glide: each request is tied to the activity's
 * lifecycle, resized to the picker's width and height, centre-cropped, and kept in the disk cache
 * as both source and resized result.
 */
package com.miberen.jackofall.common;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Loads the picker's images (local paths or URLs) with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(path)
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
