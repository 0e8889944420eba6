/*
 * Wraps Glide so callers pass a URL, path or resource id and a target ImageView. Each public
 * method builds a request from the view's context, applies one treatment (none, centre crop, fit
 * width or circle crop) and loads into the view. The two private load overloads choose Glide's
 * String or Integer model. circle and fitWidth accept any DrawableRequestBuilder, so both model
 * types share them. CircleTransform does the circle crop, on a bitmap taken from Glide's pool when
 * one is available.
 */
package com.miberen.jackofall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Image loading through Glide: network URLs, local file paths and resource ids.
 */
public class ImageUtils {

    private static DrawableTypeRequest<String> load(String url, ImageView iv) {
        // Glide.with on the view's context ties the request to that Activity's lifecycle when the
        // context is an Activity.
        return Glide.with(iv.getContext()).load(url);
    }

    private static DrawableTypeRequest<Integer> load(int resId, ImageView iv) {
        return Glide.with(iv.getContext()).load(resId);
    }

    public static void loadCircleImage(String url, ImageView iv) {
        circle(load(url, iv), iv);
    }

    public static void loadCircleImage(int resId, ImageView iv) {
        circle(load(resId, iv), iv);
    }

    private static void circle(DrawableRequestBuilder<?> request, ImageView iv) {
        // A new transform is made per call, but its getId is fixed, so Glide's cache treats
        // results for the same source as one entry.
        request.transform(new CircleTransform(iv.getContext())).into(iv);
    }

    public static void loadResourceImage(int resId, ImageView iv) {
        load(resId, iv).into(iv);
    }

    public static void loadNetImage(String url, ImageView iv) {
        load(url, iv).into(iv);
    }

    public static void loadNetImageByCrop(String url, ImageView iv) {
        load(url, iv).centerCrop().into(iv);
    }

    public static void loadResourceImageByCenterCrop(int resId, ImageView iv) {
        load(resId, iv).centerCrop().into(iv);
    }

    /** Loads a local file path (or URL) cropped to the view. */
    public static void loadResourceImageByCenterCrop(String path, ImageView iv) {
        load(path, iv).centerCrop().into(iv);
    }

    public static void loadIntoUseFitWidth(String url, ImageView iv) {
        fitWidth(load(url, iv), iv);
    }

    public static void loadIntoUseFitWidth(int resId, ImageView iv) {
        fitWidth(load(resId, iv), iv);
    }

    /** Fills the view's width and lets its height follow the image's aspect ratio. */
    private static void fitWidth(DrawableRequestBuilder<?> request, ImageView iv) {
        // adjustViewBounds lets a wrap_content height follow the drawable's aspect ratio, and
        // FIT_CENTER keeps the whole image visible at the view's width.
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        request.fitCenter().into(iv);
    }

    /** Crops the centre square of the image to a circle. */
    static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output is the largest centred square, sized by the shorter side; outWidth and
            // outHeight are not used.
            int size = Math.min(source.getWidth(), source.getHeight());
            // Glide's pool may return null when it has no bitmap of this size and config; a new
            // bitmap is created then.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Shifts the shader so the square's corner lands on the source's centred square; a
            // 300x200 source gives size 200 and a shift of (-50, 0).
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            // The radius is half the side and the circle is centred in the square, so pixels
            // outside it are not painted.
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so it must differ from the ids of other
            // transformations and change whenever the drawing changes.
            return "ImageUtils.CircleTransform";
        }
    }
}
