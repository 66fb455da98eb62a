/*
 * Watches a view group for new children and reports each WebView it finds to a callback. A WebView
 * added directly goes straight to the callback. An added view group is searched with
 * WebViewFinder.findWebViews using the same callback, so WebViews nested inside new containers are
 * reported too.
 */
package com.mediatrust.mediafilter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class WebViewHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Called with each WebView that is found; whatever it returns is ignored.
     */
    public final Function1 callback;

    public WebViewHierarchyListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        MediaFilterLogger.INSTANCE.logDebug("WebViewFinder", "Child added, parent: " + parent + ", child: " + child);

        if (child instanceof WebView) {
            MediaFilterLogger.INSTANCE.logDebug("WebViewFinder", "listenLayout: Found WebView! " + child);
            this.callback.invoke(child);
        } else if (child instanceof ViewGroup) {
            WebViewFinderKt.findWebViews((ViewGroup) child, this.callback);
        }
    }

    /**
     * Removals are ignored, so the callback is never told when a reported WebView leaves the
     * hierarchy.
     */
    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
