/*
 * Wraps the subscription_image_option_row_v2 layout, a RelativeLayout root holding a discount
 * badge, a nested RelativeLayout and a price Button. The inflate overloads load the layout and
 * hand its root to bind. Bind looks up the three children in order: discount_badge, then
 * innerLayer, then subscription_price. It builds the binding only when all three are found, so
 * each public field is non-null afterwards.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Binding class for subscription_image_option_row_v2.xml.
 */
public final class SubscriptionImageOptionRowV2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView discountBadge;

    /**
     * A nested RelativeLayout found by id, distinct from rootView because the lookup searches only
     * below the root.
     */
    @NonNull
    public final RelativeLayout innerLayer;

    @NonNull
    public final Button subscriptionPrice;

    private SubscriptionImageOptionRowV2Binding(@NonNull final RelativeLayout rootView, @NonNull final TextView discountBadge,
            @NonNull final RelativeLayout innerLayer, @NonNull final Button subscriptionPrice) {
        this.rootView = rootView;
        this.discountBadge = discountBadge;
        this.innerLayer = innerLayer;
        this.subscriptionPrice = subscriptionPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionImageOptionRowV2Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionImageOptionRowV2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Attach is fixed to false and done by hand below; parent must be non-null whenever
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.subscription_image_option_row_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionImageOptionRowV2Binding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step records its id before searching, so a break leaves id naming the first missing
        // view. If innerLayer is absent, for example, id holds R.id.innerLayer, the message names
        // it, and subscription_price is never searched.
        missingId: {
            id = R.id.discount_badge;
            final TextView discountBadge = ViewBindings.findChildViewById(rootView, id);
            if (discountBadge == null) {
                break missingId;
            }

            id = R.id.innerLayer;
            final RelativeLayout innerLayer = ViewBindings.findChildViewById(rootView, id);
            if (innerLayer == null) {
                break missingId;
            }

            id = R.id.subscription_price;
            final Button subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionPrice == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast requires the layout's root
            // element to be a RelativeLayout.
            return new SubscriptionImageOptionRowV2Binding((RelativeLayout) rootView, discountBadge, innerLayer, subscriptionPrice);
        }
        // getResourceName gives the package:type/name form of the failing id, making the message
        // readable.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
