/*
 * Extends the library's tab strip with a text colour for the selected tab. setViewPager keeps the
 * pager and registers its own page-change listener with the library. That listener recolours the
 * tabs when a page is selected and forwards every callback to the listener given through
 * setOnPageChangeListener, which is only stored. colorTabs also runs after a data change or a
 * change of text size or colour, putting the selected colour back after the library restyles the
 * tabs. Nothing is recoloured until both a pager is set and setSelectedTextColor has been called.
 */
package widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The PagerSlidingTabStrip library's tab strip, plus a text colour for the selected tab; a change
 * of setShouldExpand also rebuilds the tabs already shown.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    private ViewPager pager;
    /**
     * Stored here because the wrapper holds the library's listener slot. It may be set before or
     * after setViewPager, since the wrapper reads it at each callback.
     */
    private ViewPager.OnPageChangeListener userListener;
    private int selectedTextColor;
    /**
     * A separate flag is needed because every int, 0 included, is a valid colour.
     */
    private boolean hasSelectedColor;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        super.setViewPager(pager);
        // Calling super skips this class's override, which would otherwise store the wrapper as
        // userListener and forward to itself.
        super.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (userListener != null) {
                    userListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                colorTabs();
                if (userListener != null) {
                    userListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (userListener != null) {
                    userListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Colours the pager's current tab at once, without waiting for the first page change.
        colorTabs();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        colorTabs();
    }

    @Override
    public void setShouldExpand(boolean shouldExpand) {
        super.setShouldExpand(shouldExpand);
        // The tabs are rebuilt only once a pager is set; before that, the new setting simply
        // applies when setViewPager builds them.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void setTextSize(int textSizePx) {
        super.setTextSize(textSizePx);
        colorTabs();
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        colorTabs();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        hasSelectedColor = true;
        colorTabs();
    }

    /** The selected tab takes the selected colour, the others the plain text colour. */
    private void colorTabs() {
        // Without a pager there is no current item, and before setSelectedTextColor there is no
        // colour to apply.
        if (pager == null || !hasSelectedColor || getChildCount() == 0) {
            return;
        }
        // The strip's first child holds the tabs in page order, so child i belongs to page i.
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Tabs that are not TextViews keep their colours.
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == pager.getCurrentItem() ? selectedTextColor : getTextColor());
            }
        }
    }
}
