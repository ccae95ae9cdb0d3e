/*
 * Groups two Robolectric shadow classes that declare no behaviour of their own.
 */
package com.elvavik;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's TabHost: Robolectric's own shadow adds each tab's indicator to the TabHost itself,
 * where the titles lie on top of each other over the screen. These empty shadows (robolectric.properties)
 * leave TabHost and TabSpec to the framework's code, which puts the indicators in the TabWidget.
 */
public final class RealTabHost {
    /**
     * Never instantiated; the class only groups the nested shadows.
     */
    private RealTabHost() {
    }

    /**
     * Extends ShadowViewGroup so the view-group shadowing stays while no TabHost method is
     * replaced.
     */
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
