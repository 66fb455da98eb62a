/*
 * Binds one column of the daily_column_ski_forecast layout: the LinearLayout root, also kept as
 * columnView, and five required children for the day of week, high and low temperature,
 * precipitation and temperature icon. bind first casts the root, so a root of another type fails
 * with ClassCastException before any id is checked. It then finds each child in order and reports
 * the first missing one by resource name.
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

public final class DailyColumnSkiForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the cast root.
   */
  @NonNull
  public final LinearLayout columnView;

  @NonNull
  public final TextView dailyHighTemperature;

  @NonNull
  public final TextView dailyLowTemperature;

  @NonNull
  public final TextView dailyPrecipitation;

  @NonNull
  public final ImageView dailyTemperatureIcon;

  @NonNull
  public final TextView dayOfWeek;

  private DailyColumnSkiForecastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout columnView, @NonNull TextView dailyHighTemperature,
      @NonNull TextView dailyLowTemperature, @NonNull TextView dailyPrecipitation,
      @NonNull ImageView dailyTemperatureIcon, @NonNull TextView dayOfWeek) {
    this.rootView = rootView;
    this.columnView = columnView;
    this.dailyHighTemperature = dailyHighTemperature;
    this.dailyLowTemperature = dailyLowTemperature;
    this.dailyPrecipitation = dailyPrecipitation;
    this.dailyTemperatureIcon = dailyTemperatureIcon;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyColumnSkiForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyColumnSkiForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the method returns the new root; a given parent only supplies
    // layout params until the addView call below.
    View root = inflater.inflate(R.layout.daily_column_ski_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyColumnSkiForecastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is ever assigned, but it cannot break out of the block. Every break comes
      // after a lookup has set id, so the throw below always has an id to name.
      LinearLayout columnView = (LinearLayout) rootView;

      id = R.id.daily_high_temperature;
      TextView dailyHighTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyHighTemperature == null) {
        break missingId;
      }

      id = R.id.daily_low_temperature;
      TextView dailyLowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyLowTemperature == null) {
        break missingId;
      }

      id = R.id.daily_precipitation;
      TextView dailyPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (dailyPrecipitation == null) {
        break missingId;
      }

      id = R.id.daily_temperature_icon;
      ImageView dailyTemperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      return new DailyColumnSkiForecastBinding((LinearLayout) rootView, columnView,
          dailyHighTemperature, dailyLowTemperature, dailyPrecipitation, dailyTemperatureIcon,
          dayOfWeek);
    }
    // For example, a column that lacks day_of_week passes the four earlier lookups and then fails,
    // with id/day_of_week in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
