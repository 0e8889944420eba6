/*
 * Reveals and collapses a view by animating its layout width over 200 ms. Widths given in dp are
 * converted to pixels with the screen density read once at construction. animateShow makes the
 * view visible before growing it; animateHide shrinks it and sets GONE only once the animation
 * ends.
 */
package com.miberen.jackofall.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens and closes a row's action menu by animating its width.
 */
public class AnimationUtils {

    private static final long DURATION = 200;
    private final float density;

    public AnimationUtils(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Shows the view, growing its width from 0 to widthDp. */
    public void animateShow(View view, int widthDp) {
        view.setVisibility(View.VISIBLE);
        // The dp to px step rounds to the nearest pixel: 81 dp at density 2.75 is 222.75, and
        // adding 0.5 before truncating gives 223.
        animateWidth(view, 0, (int) (widthDp * density + 0.5f)).start();
    }

    /** Shrinks the view's width to 0, then hides it. */
    public void animateHide(final View view, int widthDp) {
        // Shrinking starts from the current width. Before the first layout getWidth is 0, so the
        // dp width converted to pixels is used instead.
        int from = view.getWidth() > 0 ? view.getWidth() : (int) (widthDp * density + 0.5f);
        ValueAnimator animator = animateWidth(view, from, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only at the end so it stays visible while it shrinks. Its
                // width is left at 0, and animateShow starts from 0 anyway.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private ValueAnimator animateWidth(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the existing LayoutParams and sets
                // them back, which makes the view lay out again at that width.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
