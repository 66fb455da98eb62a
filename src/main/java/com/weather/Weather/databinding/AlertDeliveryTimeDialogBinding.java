/*
 * Wraps the alert_delivery_time_dialog layout, a ConstraintLayout holding an AM label text and an
 * hour NumberPicker. inflate builds the tree and hands its root to bind. bind looks up both
 * children and returns an immutable holder only if both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AlertDeliveryTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDeliveryTimeAm;

  @NonNull
  public final NumberPicker hour;

  private AlertDeliveryTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDeliveryTimeAm, @NonNull NumberPicker hour) {
    this.rootView = rootView;
    this.alertDeliveryTimeAm = alertDeliveryTimeAm;
    this.hour = hour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDeliveryTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDeliveryTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachment happens in the next step
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_delivery_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDeliveryTimeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The label is checked before the picker, so if both are missing only alert_delivery_time_am
    // is reported.
    missingId: {
      id = R.id.alert_delivery_time_am;
      TextView alertDeliveryTimeAm = ViewBindings.findChildViewById(rootView, id);
      if (alertDeliveryTimeAm == null) {
        break missingId;
      }

      id = R.id.hour;
      NumberPicker hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new AlertDeliveryTimeDialogBinding((ConstraintLayout) rootView, alertDeliveryTimeAm,
          hour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
