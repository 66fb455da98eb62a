/*
 * Wraps the alert_list_display layout, a ConstraintLayout row with an alert title text and a text
 * showing whether the alert is on. inflate builds the tree and passes its root to bind. bind
 * resolves both texts in order and returns an immutable holder, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AlertListDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView isAlertOnText;

  private AlertListDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTitle, @NonNull TextView isAlertOnText) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.isAlertOnText = isAlertOnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; with attachToParent set to true it must also be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.alert_list_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListDisplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it names the lookup that failed. For
    // example, if only is_alert_on_text is missing, alert_title is found first and the error names
    // is_alert_on_text.
    missingId: {
      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.is_alert_on_text;
      TextView isAlertOnText = ViewBindings.findChildViewById(rootView, id);
      if (isAlertOnText == null) {
        break missingId;
      }

      return new AlertListDisplayBinding((ConstraintLayout) rootView, alertTitle, isAlertOnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
