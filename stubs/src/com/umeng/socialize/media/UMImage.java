// Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK): an image from the app's
// resources, used as a share thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {

    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /** The image scaled to a thumbnail of the given size, or null when it can't be decoded. */
    public Bitmap toBitmap(int size) {
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
        return b == null ? null : Bitmap.createScaledBitmap(b, size, size, true);
    }
}
