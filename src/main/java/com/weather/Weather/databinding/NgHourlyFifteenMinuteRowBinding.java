/*
 * Binds a 15-minute hourly forecast row whose root is a LinearLayout to typed references for its
 * condition, precipitation, wind, temperature, time and severe-weather views. Both inflate
 * overloads turn the layout resource into a view tree and hand it to bind. bind looks up each
 * required child by ID, stops at the first one it cannot find and throws, and otherwise builds the
 * binding through the private constructor. The binding keeps only final view references, so
 * callers read the public fields once inflate or bind has returned, and use getRoot for the row's
 * top-level view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class NgHourlyFifteenMinuteRowBinding implements ViewBinding {
  /**
   * Refers to the same object as hourlyRowBody, because bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conditionIcon;

  @NonNull
  public final LinearLayout hourlyRowBody;

  /**
   * Typed as Space here, while NgHourlyWxBinding types the same ID as ImageView. bind assigns the
   * found view to a Space, so this layout must declare a Space under that ID or binding fails with
   * a ClassCastException.
   */
  @NonNull
  public final Space hourlyRowExpandIcon;

  @NonNull
  public final ConstraintLayout hourlyRowLayout;

  @NonNull
  public final TextView precipitationDescription;

  @NonNull
  public final ImageView precipitationIcon;

  @NonNull
  public final ImageView severeBadge;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView windDescription;

  private NgHourlyFifteenMinuteRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conditionIcon, @NonNull LinearLayout hourlyRowBody,
      @NonNull Space hourlyRowExpandIcon, @NonNull ConstraintLayout hourlyRowLayout,
      @NonNull TextView precipitationDescription, @NonNull ImageView precipitationIcon,
      @NonNull ImageView severeBadge, @NonNull TextView temperature, @NonNull TextView time,
      @NonNull TextView windDescription) {
    this.rootView = rootView;
    this.conditionIcon = conditionIcon;
    this.hourlyRowBody = hourlyRowBody;
    this.hourlyRowExpandIcon = hourlyRowExpandIcon;
    this.hourlyRowLayout = hourlyRowLayout;
    this.precipitationDescription = precipitationDescription;
    this.precipitationIcon = precipitationIcon;
    this.severeBadge = severeBadge;
    this.temperature = temperature;
    this.time = time;
    this.windDescription = windDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container until the row is added somewhere.
   */
  @NonNull
  public static NgHourlyFifteenMinuteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgHourlyFifteenMinuteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params.
    // Attaching happens in the addView step below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ng_hourly_fifteen_minute_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgHourlyFifteenMinuteRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the first missing view in the order listed. For example, if both time and
    // wind_description are absent, time is the one reported.
    missingId: {
      id = R.id.condition_icon;
      ImageView conditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (conditionIcon == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup. A root that is not a LinearLayout raises
      // ClassCastException here rather than the missing-view error.
      LinearLayout hourlyRowBody = (LinearLayout) rootView;

      id = R.id.hourly_row_expand_icon;
      Space hourlyRowExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowExpandIcon == null) {
        break missingId;
      }

      id = R.id.hourly_row_layout;
      ConstraintLayout hourlyRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowLayout == null) {
        break missingId;
      }

      id = R.id.precipitation_description;
      TextView precipitationDescription = ViewBindings.findChildViewById(rootView, id);
      if (precipitationDescription == null) {
        break missingId;
      }

      id = R.id.precipitation_icon;
      ImageView precipitationIcon = ViewBindings.findChildViewById(rootView, id);
      if (precipitationIcon == null) {
        break missingId;
      }

      id = R.id.severe_badge;
      ImageView severeBadge = ViewBindings.findChildViewById(rootView, id);
      if (severeBadge == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wind_description;
      TextView windDescription = ViewBindings.findChildViewById(rootView, id);
      if (windDescription == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new NgHourlyFifteenMinuteRowBinding((LinearLayout) rootView, conditionIcon,
          hourlyRowBody, hourlyRowExpandIcon, hourlyRowLayout, precipitationDescription,
          precipitationIcon, severeBadge, temperature, time, windDescription);
    }
    // Converts the failing numeric ID into its full resource name (package:type/entry) so the
    // exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
