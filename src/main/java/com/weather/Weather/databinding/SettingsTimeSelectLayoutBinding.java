/*
 * Binds the time-select layout: a LinearLayout root that holds two TextViews, one for the times
 * label and one for the values. inflate builds the view tree and hands it to bind, which requires
 * both children and throws with the ID of the first one missing.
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

public final class SettingsTimeSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timesText;

  @NonNull
  public final TextView timesValues;

  private SettingsTimeSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timesText, @NonNull TextView timesValues) {
    this.rootView = rootView;
    this.timesText = timesText;
    this.timesValues = timesValues;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTimeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTimeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params based on the parent but
    // returns the root itself, which bind needs; attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.settings_time_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTimeSelectLayoutBinding bind(@NonNull View rootView) {
    // Checks each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both children are missing, times_text is
      // named because it is checked first.
      id = R.id.times_text;
      TextView timesText = ViewBindings.findChildViewById(rootView, id);
      if (timesText == null) {
        break missingId;
      }

      id = R.id.times_values;
      TextView timesValues = ViewBindings.findChildViewById(rootView, id);
      if (timesValues == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new SettingsTimeSelectLayoutBinding((LinearLayout) rootView, timesText, timesValues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
