/*
 * Wraps the alert_list_switch layout, a RelativeLayout row with a title, a summary and an on/off
 * CheckBox. inflate builds the tree and passes the root to bind. bind looks up summary, title and
 * checkbox in that order. The holder is built only after all three are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AlertListSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertSummary;

  /**
   * alert_title is also the id looked up by AlertListDisplayBinding. Each binding searches only
   * under its own root, so the shared id does not clash.
   */
  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final CheckBox isAlertOnCheckBox;

  private AlertListSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertSummary, @NonNull TextView alertTitle,
      @NonNull CheckBox isAlertOnCheckBox) {
    this.rootView = rootView;
    this.alertSummary = alertSummary;
    this.alertTitle = alertTitle;
    this.isAlertOnCheckBox = isAlertOnCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToParent set to true needs it non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.alert_list_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alert_summary;
      TextView alertSummary = ViewBindings.findChildViewById(rootView, id);
      if (alertSummary == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The checkbox is looked up last, so a layout lacking both the summary and the checkbox
      // reports only alert_summary.
      id = R.id.is_alert_on_check_box;
      CheckBox isAlertOnCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isAlertOnCheckBox == null) {
        break missingId;
      }

      return new AlertListSwitchBinding((RelativeLayout) rootView, alertSummary, alertTitle,
          isAlertOnCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
