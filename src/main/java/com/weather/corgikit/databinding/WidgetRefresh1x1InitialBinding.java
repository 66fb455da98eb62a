/*
 * Binds the refresh-indicator view of the initial 1x1 refresh layout, by inflating that layout or
 * by wrapping an existing root. The root RelativeLayout doubles as mainLayout, and the progress
 * bar is the only child looked up.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class WidgetRefresh1x1InitialBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final ProgressBar widgetRefreshIndicator;

    /**
     * Inflate using the default type for this object: Refresh 1x1 view
     */
    @NonNull
    public static WidgetRefresh1x1InitialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static WidgetRefresh1x1InitialBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand so that bind receives the layout's
        // own root. A null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.widget_refresh_1x1_initial, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    private WidgetRefresh1x1InitialBinding(@NonNull RelativeLayout rootView,
                                           @NonNull RelativeLayout mainLayout,
                                           @NonNull ProgressBar widgetRefreshIndicator) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.widgetRefreshIndicator = widgetRefreshIndicator;
    }

    @NonNull
    public static WidgetRefresh1x1InitialBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a RelativeLayout; the cast happens before
        // the child lookup.
        RelativeLayout mainLayout = (RelativeLayout) rootView;

        int id = R.id.widget_refresh_indicator;
        ProgressBar widgetRefreshIndicator = ViewBindings.findChildViewById(rootView, id);
        if (widgetRefreshIndicator == null) {
            // Only one view is required here, so no labeled block is needed; the message carries
            // that view's full resource name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new WidgetRefresh1x1InitialBinding((RelativeLayout) rootView, mainLayout, widgetRefreshIndicator);
    }
}
