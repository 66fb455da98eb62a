/*
 * Binds the views of the 1x1 widget layout, either by inflating that layout or by wrapping an
 * existing root view. The bind method looks up each required child by id and fails with the
 * missing id's resource name. The inflate methods all end in bind.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

/**
 * {@link Widget1x1Binding} binds to the widget_1x1 layout file
 * - 1 by 1 Widget
 */
public final class Widget1x1Binding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout dataLayout;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final ImageView widgetBackground;

    @NonNull
    public final RelativeLayout widgetBadDataText;

    @NonNull
    public final ImageView widgetIcon;

    @NonNull
    public final ImageView widgetNoDataIcon;

    @NonNull
    public final TextView widgetTemperature;

    /**
     * Inflate using the default type for this object: 1x1 widget
     */
    @NonNull
    public static Widget1x1Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Returns the same RelativeLayout as getRootLayout, typed as a plain View.
        return getRootLayout();
    }

    @NonNull
    public static Widget1x1Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so the root itself comes back. It is
        // then added by hand, because inflating with true would return the parent. Passing
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.widget_1x1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    private Widget1x1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dataLayout,
                             @NonNull RelativeLayout mainLayout, @NonNull ImageView widgetBackground,
                             @NonNull RelativeLayout widgetBadDataText, @NonNull ImageView widgetIcon,
                             @NonNull ImageView widgetNoDataIcon, @NonNull TextView widgetTemperature) {
        this.rootView = rootView;
        this.dataLayout = dataLayout;
        this.mainLayout = mainLayout;
        this.widgetBackground = widgetBackground;
        this.widgetBadDataText = widgetBadDataText;
        this.widgetIcon = widgetIcon;
        this.widgetNoDataIcon = widgetNoDataIcon;
        this.widgetTemperature = widgetTemperature;
    }

    @NonNull
    public static Widget1x1Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // searched, so the exception after it names the first view that is missing. Lookups run in
        // the order below.
        missingId:
        {
            id = R.id.data_layout;
            RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            // The main layout is the root itself, not a child, so it is not looked up. A root that
            // is not a RelativeLayout throws ClassCastException here.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

            id = R.id.widget_background;
            ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
            if (widgetBackground == null) {
                break missingId;
            }

            id = R.id.widget_bad_data_text;
            RelativeLayout widgetBadDataText = ViewBindings.findChildViewById(rootView, id);
            if (widgetBadDataText == null) {
                break missingId;
            }

            id = R.id.widget_icon;
            ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
            if (widgetIcon == null) {
                break missingId;
            }

            id = R.id.widget_no_data_icon;
            ImageView widgetNoDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (widgetNoDataIcon == null) {
                break missingId;
            }

            id = R.id.widget_temperature;
            TextView widgetTemperature = ViewBindings.findChildViewById(rootView, id);
            if (widgetTemperature == null) {
                break missingId;
            }

            // rootView and mainLayout end up referring to the same object.
            return new Widget1x1Binding((RelativeLayout) rootView, dataLayout,
                    mainLayout, widgetBackground, widgetBadDataText, widgetIcon,
                    widgetNoDataIcon, widgetTemperature);
        }
        // The resource name of the missing id is put into the message, for example the full name
        // of widget_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
