/*
 * Binds the manage_product_marketing_alert layout, whose ScrollView root holds a single required
 * LinearLayout. inflate creates the tree detached, adds it to the parent only when asked, and then
 * passes the root to bind. bind finds the LinearLayout by id and wraps both views in a binding
 * whose fields are final.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ManageProductMarketingAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout manageAlertLayout;

  private ManageProductMarketingAlertBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout manageAlertLayout) {
    this.rootView = rootView;
    this.manageAlertLayout = manageAlertLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageProductMarketingAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageProductMarketingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_product_marketing_alert, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageProductMarketingAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup searches the root's descendants, not the root view itself.
      id = R.id.manage_alert_layout;
      LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAlertLayout == null) {
        break missingId;
      }

      return new ManageProductMarketingAlertBinding((ScrollView) rootView, manageAlertLayout);
    }
    // With a single lookup, id here is always R.id.manage_alert_layout, so a failure message can
    // only name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
