/*
 * Builds a square bitmap from the app icon, optionally with a red badge carrying a number, and
 * publishes it as a launcher shortcut that opens the given activity. On API 25 (N_MR1) and later
 * the shortcut goes through ShortcutManager as the app's only dynamic shortcut, with id "unread".
 * Earlier versions send the launcher's INSTALL_SHORTCUT broadcast with the label, icon and launch
 * intent as extras. No state is kept between calls; the icon is redrawn each time.
 */
package com.miberen.jackofall.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.Collections;

/**
 * A launcher shortcut to the app whose icon carries the unread number.
 */
public class NotifyUtils {

    /**
     * Publishes a shortcut that opens clazz, its icon the app icon with num in a red dot
     * (when isShowNum; with a white ring when isStroke).
     */
    public static void addNumShortCut(Context context, Class<?> clazz, boolean isShowNum, String num, boolean isStroke) {
        Intent launch = new Intent(context, clazz).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        String label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // Passing null when isShowNum is false makes drawIcon skip the badge, so the same path
        // yields a plain icon.
        Bitmap icon = drawIcon(context, isShowNum ? num : null, isStroke);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutInfo info = new ShortcutInfo.Builder(context, "unread")
                    .setShortLabel(label).setIcon(Icon.createWithBitmap(icon)).setIntent(launch).build();
            // setDynamicShortcuts replaces every dynamic shortcut of the app with this list, so
            // repeated calls update the single "unread" entry instead of adding more.
            context.getSystemService(ShortcutManager.class).setDynamicShortcuts(Collections.singletonList(info));
        } else {
            Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            add.putExtra("duplicate", false);
            add.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            add.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
            add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
            context.sendBroadcast(add);
        }
    }

    private static Bitmap drawIcon(Context context, String num, boolean isStroke) {
        // 48dp in pixels, truncated: at density 3.0 the bitmap is 144 × 144.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable appIcon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        appIcon.setBounds(0, 0, size, size);
        appIcon.draw(canvas);
        // "0" counts as no unread messages and leaves the icon bare; any other text, numeric or
        // not, is drawn.
        if (num != null && !num.equals("0")) {
            // The badge radius is a fifth of the side, centred r in from the top and right edges:
            // for 144 px, r = 28.8 and the centre is (115.2, 28.8), so the circle touches both
            // edges.
            float r = size / 5f;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (isStroke) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(size - r, r, r, paint);
            }
            paint.setColor(Color.RED);
            // With a stroke, the red disc shrinks to 85% of r, leaving the white circle as a ring
            // 0.15r wide (about 4.3 px when r = 28.8).
            canvas.drawCircle(size - r, r, isStroke ? r * 0.85f : r, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(r * 1.2f);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down until the text's vertical middle sits on the badge centre.
            canvas.drawText(num, size - r, r - (paint.descent() + paint.ascent()) / 2, paint);
        }
        return bitmap;
    }
}
