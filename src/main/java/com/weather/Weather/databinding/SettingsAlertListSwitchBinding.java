/*
 * Binds the settings_alert_list_switch layout, a RelativeLayout with summary and title TextViews
 * and a CheckBox, to typed fields. inflate() produces an unattached root, optionally adds it to
 * the parent, and hands it to bind(), which looks up all three children and throws if any is
 * absent.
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

public final class SettingsAlertListSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertSummary;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final CheckBox isAlertOnCheckBox;

  private SettingsAlertListSwitchBinding(@NonNull RelativeLayout rootView,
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
  public static SettingsAlertListSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAlertListSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view; the attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_alert_list_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAlertListSwitchBinding bind(@NonNull View rootView) {
    // Lookups go summary, then title, then checkbox, and id keeps the one tried last, so a layout
    // missing both title and checkbox reports alert_title.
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

      id = R.id.is_alert_on_check_box;
      CheckBox isAlertOnCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isAlertOnCheckBox == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new SettingsAlertListSwitchBinding((RelativeLayout) rootView, alertSummary, alertTitle,
          isAlertOnCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
