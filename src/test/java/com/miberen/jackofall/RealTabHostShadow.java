package com.miberen.jackofall;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and never adds their indicators to the
 * TabWidget, which MainActivity styles one by one; these shadows let the real TabHost run.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    /** Lets the real TabSpec keep its indicator, instead of Robolectric's TabSpec shadow. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
