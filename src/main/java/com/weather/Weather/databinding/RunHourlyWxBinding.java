/*
 * Binds one hourly weather row: a LinearLayout root containing an icon, four TextViews and a
 * divider view. Both inflate overloads build the tree and hand it to bind, which fetches each
 * child by id in order. It constructs the holder only if all six are present; otherwise it throws
 * with the first missing id's resource name. The root is exposed twice, as getRoot() and as
 * hourlyRowLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class RunHourlyWxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hourlyRowIcon;

  @NonNull
  public final LinearLayout hourlyRowLayout;

  @NonNull
  public final TextView hourlyRowPrecipitation;

  @NonNull
  public final TextView hourlyRowRwi;

  @NonNull
  public final TextView hourlyRowTemperature;

  @NonNull
  public final TextView hourlyRowTime;

  @NonNull
  public final View runRowDivider;

  private RunHourlyWxBinding(@NonNull LinearLayout rootView, @NonNull ImageView hourlyRowIcon,
      @NonNull LinearLayout hourlyRowLayout, @NonNull TextView hourlyRowPrecipitation,
      @NonNull TextView hourlyRowRwi, @NonNull TextView hourlyRowTemperature,
      @NonNull TextView hourlyRowTime, @NonNull View runRowDivider) {
    this.rootView = rootView;
    this.hourlyRowIcon = hourlyRowIcon;
    this.hourlyRowLayout = hourlyRowLayout;
    this.hourlyRowPrecipitation = hourlyRowPrecipitation;
    this.hourlyRowRwi = hourlyRowRwi;
    this.hourlyRowTemperature = hourlyRowTemperature;
    this.hourlyRowTime = hourlyRowTime;
    this.runRowDivider = runRowDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunHourlyWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunHourlyWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the row's own root while still taking the
    // parent's layout params. addView is then done by hand, so attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.run_hourly_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunHourlyWxBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with its id as soon as one is missing.
    int id;
    missingId: {
      // The order matters for error reporting: icon, precipitation, rwi, temperature, time,
      // divider. When several are absent, the first one in this sequence is the one named.
      id = R.id.hourly_row_icon;
      ImageView hourlyRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowIcon == null) {
        break missingId;
      }

      // The row layout is the root itself, which findChildViewById would not return because it
      // searches only the root's descendants, so it is taken by cast. A root that is not a
      // LinearLayout throws ClassCastException here, after the icon check has already passed.
      LinearLayout hourlyRowLayout = (LinearLayout) rootView;

      id = R.id.hourly_row_precipitation;
      TextView hourlyRowPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowPrecipitation == null) {
        break missingId;
      }

      id = R.id.hourly_row_rwi;
      TextView hourlyRowRwi = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowRwi == null) {
        break missingId;
      }

      id = R.id.hourly_row_temperature;
      TextView hourlyRowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowTemperature == null) {
        break missingId;
      }

      id = R.id.hourly_row_time;
      TextView hourlyRowTime = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowTime == null) {
        break missingId;
      }

      id = R.id.run_row_divider;
      View runRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (runRowDivider == null) {
        break missingId;
      }

      return new RunHourlyWxBinding((LinearLayout) rootView, hourlyRowIcon, hourlyRowLayout,
          hourlyRowPrecipitation, hourlyRowRwi, hourlyRowTemperature, hourlyRowTime,
          runRowDivider);
    }
    // Reachable only by break, with id set to the lookup that failed. For example, a layout
    // lacking the divider makes the message end with run_row_divider's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
