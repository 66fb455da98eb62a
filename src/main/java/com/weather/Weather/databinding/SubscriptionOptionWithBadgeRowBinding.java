/*
 * Binds a subscription row with a discount badge, an inner relative layout and a price button
 * under a RelativeLayout root. inflate creates the row unattached, optionally adds it to a parent,
 * and then calls bind. bind looks up the three children once, and the public final fields keep
 * them for the binding's lifetime.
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

public final class SubscriptionOptionWithBadgeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountBadge;

  @NonNull
  public final RelativeLayout innerLayer;

  @NonNull
  public final Button subscriptionPrice;

  private SubscriptionOptionWithBadgeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountBadge, @NonNull RelativeLayout innerLayer,
      @NonNull Button subscriptionPrice) {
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
  public static SubscriptionOptionWithBadgeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no container for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionOptionWithBadgeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens after inflation, and only
    // when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.subscription_option_with_badge_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionOptionWithBadgeRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order badge, inner layer, price. A miss jumps past the constructor
    // with id left on the failing view, so only the first missing view appears in the error.
    missingId: {
      id = R.id.discount_badge;
      TextView discountBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = R.id.innerLayer;
      RelativeLayout innerLayer = ViewBindings.findChildViewById(rootView, id);
      if (innerLayer == null) {
        break missingId;
      }

      id = R.id.subscription_price;
      Button subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new SubscriptionOptionWithBadgeRowBinding((RelativeLayout) rootView, discountBadge,
          innerLayer, subscriptionPrice);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
