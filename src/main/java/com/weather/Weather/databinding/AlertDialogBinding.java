/*
 * Wraps the alert_dialog layout, whose LinearLayout root carries a title text and a description
 * text. bind exposes that root twice, as getRoot and as layoutAlertDialog. It looks up only the
 * two text views, so the holder exists only when both are present.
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

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout layoutAlertDialog;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private AlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAlertDialog, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutAlertDialog = layoutAlertDialog;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById searches only below rootView and
      // would not match the root's own id. This cast throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout layoutAlertDialog = (LinearLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when the description was found, so a layout missing both texts reports
      // tvDescription.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AlertDialogBinding((LinearLayout) rootView, layoutAlertDialog, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
