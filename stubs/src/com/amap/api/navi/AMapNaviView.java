// Stand-in for com.amap.api.navi.AMapNaviView (AMap navigation view). No map or navigation engine
// is rebuilt: the view shows the start, the end and their straight-line distance, and draws the
// two points (start green, end red, north up) joined by a line below the text.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;

import java.util.Locale;

public class AMapNaviView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NaviLatLng start, end;
    private float distance;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(40, 40, 40, 40);
        setTextSize(16);
        paint.setStrokeWidth(8);
    }

    /** Shows the route; emulated is true when the route is shown without following the GPS. */
    public void setRoute(NaviLatLng start, NaviLatLng end, boolean emulated) {
        this.start = start;
        this.end = end;
        float[] result = new float[1];
        Location.distanceBetween(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude(), result);
        distance = result[0];
        setText(String.format(Locale.US, "%s\n起点: %.6f, %.6f\n终点: %.6f, %.6f\n直线距离: %s",
                emulated ? "模拟导航" : "GPS导航", start.getLatitude(), start.getLongitude(),
                end.getLatitude(), end.getLongitude(),
                distance < 1000 ? Math.round(distance) + "米" : String.format(Locale.US, "%.1f公里", distance / 1000)));
        invalidate();
    }

    /** Straight-line distance in metres. */
    public float getDistance() {
        return distance;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (start == null) return;
        float top = getLayout() == null ? 0 : getLayout().getHeight() + getPaddingTop() * 2;
        float r = Math.min(getWidth(), getHeight() - top) * 0.4f;
        if (r <= 20) return;
        // north is up: the start sits opposite the end's direction from the centre
        double dx = end.getLongitude() - start.getLongitude(), dy = start.getLatitude() - end.getLatitude();
        double len = Math.hypot(dx, dy);
        float ox = len == 0 ? 0 : (float) (dx / len * r), oy = len == 0 ? 0 : (float) (dy / len * r);
        float cx = getWidth() / 2f, cy = top + (getHeight() - top) / 2;
        paint.setColor(Color.GRAY);
        canvas.drawLine(cx - ox, cy - oy, cx + ox, cy + oy, paint);
        paint.setColor(0xFF1AAD19);
        canvas.drawCircle(cx - ox, cy - oy, 20, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx + ox, cy + oy, 20, paint);
    }
}
