/*
 * Binds the hourly header layout, a LinearLayout root holding five TextViews, to typed fields.
 * Both inflate overloads lead into bind, which finds every child by id and builds the immutable
 * holder only when all five exist. Otherwise it throws, naming the first id it could not find.
 * Callers then read the fields or getRoot() instead of calling findViewById themselves.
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

public final class RunHourlyHeaderColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView runHourlyCond;

  @NonNull
  public final TextView runHourlyPrecip;

  @NonNull
  public final TextView runHourlyRwi;

  @NonNull
  public final TextView runHourlyTemp;

  @NonNull
  public final TextView runHourlyTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the view tree.
   */
  private RunHourlyHeaderColumnsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView runHourlyCond, @NonNull TextView runHourlyPrecip,
      @NonNull TextView runHourlyRwi, @NonNull TextView runHourlyTemp,
      @NonNull TextView runHourlyTime) {
    this.rootView = rootView;
    this.runHourlyCond = runHourlyCond;
    this.runHourlyPrecip = runHourlyPrecip;
    this.runHourlyRwi = runHourlyRwi;
    this.runHourlyTemp = runHourlyTemp;
    this.runHourlyTime = runHourlyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunHourlyHeaderColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: a null parent means the root gets no layout params from a container and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunHourlyHeaderColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's own root rather than the parent,
    // while the parent still supplies layout params. The addView below then attaches it, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.run_hourly_header_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunHourlyHeaderColumnsBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with its id as soon as one is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order (cond, precip, rwi, temp, time), so when several children are
      // missing only the first in this sequence is reported.
      id = R.id.run_hourly_cond;
      TextView runHourlyCond = ViewBindings.findChildViewById(rootView, id);
      if (runHourlyCond == null) {
        break missingId;
      }

      id = R.id.run_hourly_precip;
      TextView runHourlyPrecip = ViewBindings.findChildViewById(rootView, id);
      if (runHourlyPrecip == null) {
        break missingId;
      }

      id = R.id.run_hourly_rwi;
      TextView runHourlyRwi = ViewBindings.findChildViewById(rootView, id);
      if (runHourlyRwi == null) {
        break missingId;
      }

      id = R.id.run_hourly_temp;
      TextView runHourlyTemp = ViewBindings.findChildViewById(rootView, id);
      if (runHourlyTemp == null) {
        break missingId;
      }

      id = R.id.run_hourly_time;
      TextView runHourlyTime = ViewBindings.findChildViewById(rootView, id);
      if (runHourlyTime == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RunHourlyHeaderColumnsBinding((LinearLayout) rootView, runHourlyCond,
          runHourlyPrecip, runHourlyRwi, runHourlyTemp, runHourlyTime);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // that int into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
