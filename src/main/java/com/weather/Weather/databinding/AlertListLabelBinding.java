/*
 * Wraps the alert_list_label layout, a LinearLayout holding one label text. inflate builds the
 * tree and passes the root to bind. bind looks up the label and returns an immutable holder, or
 * throws a NullPointerException naming alert_label when it is absent.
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

public final class AlertListLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertLabel;

  private AlertListLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView alertLabel) {
    this.rootView = rootView;
    this.alertLabel = alertLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToParent set to true needs it non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.alert_list_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, the only id that can reach the throw below is alert_label.
    missingId: {
      id = R.id.alert_label;
      TextView alertLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertLabel == null) {
        break missingId;
      }

      return new AlertListLabelBinding((LinearLayout) rootView, alertLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
