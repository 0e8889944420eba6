// Stand-in for com.lzy.imagepicker.loader.ImageLoader: the app supplies the implementation
// (common.GlideImageLoader) that the picker grid uses to show the device's images.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
