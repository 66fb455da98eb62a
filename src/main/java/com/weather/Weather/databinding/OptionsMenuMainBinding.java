/*
 * Binds an options menu layout, a LinearLayout holding four text items, to typed fields. The
 * inflate methods build the layout and pass its root to bind. bind resolves the four items in
 * order, tracks the id being looked up so a failure can be named, and casts the root only after
 * every item is found.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Holds final references to the menu root and its four items. Instances are created only through
 * bind.
 */
public final class OptionsMenuMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView itemAbout;
    @NonNull
    public final AppCompatTextView itemInfo;
    @NonNull
    public final AppCompatTextView itemSettings;
    @NonNull
    public final AppCompatTextView itemSubscriptions;

    private OptionsMenuMainBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView itemAbout,
            @NonNull AppCompatTextView itemInfo, @NonNull AppCompatTextView itemSettings,
            @NonNull AppCompatTextView itemSubscriptions) {
        this.rootView = rootView;
        this.itemAbout = itemAbout;
        this.itemInfo = itemInfo;
        this.itemSettings = itemSettings;
        this.itemSubscriptions = itemSubscriptions;
    }

    @NonNull
    public static OptionsMenuMainBinding bind(@NonNull View rootView) {
        int id = 2131363268;
        AppCompatTextView itemAbout = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363268);
        if (itemAbout != null) {
            id = 2131363269;
            AppCompatTextView itemInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363269);
            if (itemInfo != null) {
                id = 2131363270;
                AppCompatTextView itemSettings = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                        2131363270);
                if (itemSettings != null) {
                    id = 2131363271;
                    AppCompatTextView itemSubscriptions = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                            2131363271);
                    if (itemSubscriptions != null) {
                        // The LinearLayout cast happens only after all four lookups succeed. A
                        // root of another type throws ClassCastException here instead of the
                        // missing-view exception.
                        return new OptionsMenuMainBinding((LinearLayout) rootView, itemAbout, itemInfo, itemSettings,
                                itemSubscriptions);
                    }
                }
            }
        }
        // Only reached after a null lookup. getResourceName converts the stored literal into a
        // readable resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static OptionsMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionsMenuMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false argument keeps the inflater from attaching the view. A parent, if given, only
        // supplies layout params until addView runs.
        View root = inflater.inflate(R.layout.options_menu_main, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here, before bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
