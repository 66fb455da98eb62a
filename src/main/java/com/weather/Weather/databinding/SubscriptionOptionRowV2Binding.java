/*
 * Binds a row layout with a RelativeLayout root and one required price button. The inflate
 * overloads create the row and delegate to bind, which also accepts a view inflated by other code
 * and fails fast if the button is absent.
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

public final class SubscriptionOptionRowV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button subscriptionPrice;

  private SubscriptionOptionRowV2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button subscriptionPrice) {
    this.rootView = rootView;
    this.subscriptionPrice = subscriptionPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionOptionRowV2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as the three-argument one with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionOptionRowV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached here; attaching is a separate addView step, so a true flag with a
    // null parent throws at that call.
    View root = inflater.inflate(R.layout.subscription_option_row_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionOptionRowV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup; on a miss the labeled break skips the constructor and the code
    // below names the subscription price id.
    missingId: {
      id = R.id.subscription_price;
      Button subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      // Any root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new SubscriptionOptionRowV2Binding((RelativeLayout) rootView, subscriptionPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
