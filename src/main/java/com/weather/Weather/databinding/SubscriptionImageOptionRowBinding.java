/*
 * Wraps the subscription_image_option_row layout, a RelativeLayout root containing a price Button,
 * so callers get the button as a typed field. The inflate overloads load the layout and pass its
 * root to bind. Bind finds the button by id below the root and throws NullPointerException with
 * the resource name if it is missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Binding class for subscription_image_option_row.xml.
 */
public final class SubscriptionImageOptionRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Never null in a built binding; bind throws rather than constructing one without it.
     */
    @NonNull
    public final Button subscriptionPrice;

    private SubscriptionImageOptionRowBinding(@NonNull final RelativeLayout rootView, @NonNull final Button subscriptionPrice) {
        this.rootView = rootView;
        this.subscriptionPrice = subscriptionPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionImageOptionRowBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionImageOptionRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Parent supplies layout params only and attach is fixed to false; attaching is done by
        // hand below, so attachToParent true requires a non-null parent.
        final View root = inflater.inflate(R.layout.subscription_image_option_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionImageOptionRowBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        final int id;
        // Only one id is looked up, so when the block is left early, id is always
        // R.id.subscription_price and the message names that view.
        missingId: {
            id = R.id.subscription_price;
            final Button subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionPrice == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, for example
            // a view inflated from another layout.
            return new SubscriptionImageOptionRowBinding((RelativeLayout) rootView, subscriptionPrice);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
