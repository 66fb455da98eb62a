/*
 * Binds the manage_real_time_alerts layout, a LinearLayout root holding another LinearLayout and a
 * disclaimer text view. inflate creates the tree detached, attaches it to a parent on request, and
 * hands the root to bind. bind looks both children up by id, in that order, and fails with the id
 * of the first one missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ManageRealTimeAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout manageAlertLayout;

  @NonNull
  public final TextView realTimeDisclaimer;

  private ManageRealTimeAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout manageAlertLayout, @NonNull TextView realTimeDisclaimer) {
    this.rootView = rootView;
    this.manageAlertLayout = manageAlertLayout;
    this.realTimeDisclaimer = realTimeDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageRealTimeAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageRealTimeAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind needs. When
    // attachToParent is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.manage_real_time_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageRealTimeAlertsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.manage_alert_layout;
      LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAlertLayout == null) {
        break missingId;
      }

      // Reached only when manage_alert_layout was found; if this lookup fails, id now names
      // real_time_disclaimer in the message.
      id = R.id.real_time_disclaimer;
      TextView realTimeDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (realTimeDisclaimer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException.
      return new ManageRealTimeAlertsBinding((LinearLayout) rootView, manageAlertLayout,
          realTimeDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
