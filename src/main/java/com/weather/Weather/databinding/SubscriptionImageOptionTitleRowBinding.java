/*
 * Wraps the subscription_image_option_title_row layout, whose root element is itself a TextView.
 * There are no children to look up, so bind just checks and casts the root and stores it in both
 * fields.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

/**
 * Binding class for subscription_image_option_title_row.xml.
 */
public final class SubscriptionImageOptionTitleRowBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView; bind passes one reference for both constructor arguments.
     */
    @NonNull
    public final TextView purchaseOptionsTitle;

    private SubscriptionImageOptionTitleRowBinding(@NonNull final TextView rootView, @NonNull final TextView purchaseOptionsTitle) {
        this.rootView = rootView;
        this.purchaseOptionsTitle = purchaseOptionsTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionImageOptionTitleRowBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionImageOptionTitleRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Attach stays false in the inflater call and is done below, so parent must be non-null
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.subscription_image_option_title_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionImageOptionTitleRowBinding bind(@NonNull final View rootView) {
        // Casting null to TextView would succeed, so without this check a null root would end up
        // stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a TextView, such as the root of a
        // different layout.
        final TextView purchaseOptionsTitle = (TextView) rootView;
        return new SubscriptionImageOptionTitleRowBinding(purchaseOptionsTitle, purchaseOptionsTitle);
    }
}
