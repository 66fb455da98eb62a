/*
 * Binds the run_tomorrow_module layout. Its LinearLayout root holds a RunForecastView, five hour
 * text views, an hourly header and ListView, a forecast title, an hours title layout and the
 * rwiDailyHeroLayout container. Callers get a binding from the inflate overloads or by passing an
 * existing root to bind, and inflate always finishes through bind. bind makes eleven ordered child
 * lookups and returns a binding only when every one succeeds; the first absent id ends the search
 * and is reported by its resource name in a NullPointerException. The root is kept private and
 * returned by getRoot, while the children are public final fields.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.RunForecastView;

public final class RunTomorrowModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RunForecastView runForecastView;

  /**
   * runHour1 to runHour5 are five separate fields, one for each id from run_hour_1 to run_hour_5,
   * bound in that order.
   */
  @NonNull
  public final TextView runHour1;

  @NonNull
  public final TextView runHour2;

  @NonNull
  public final TextView runHour3;

  @NonNull
  public final TextView runHour4;

  @NonNull
  public final TextView runHour5;

  @NonNull
  public final LinearLayout runHourlyHeaderLayout;

  @NonNull
  public final ListView runHourlyListView;

  @NonNull
  public final TextView runIndexForecastTitle;

  @NonNull
  public final LinearLayout runIndexHoursTitleLayout;

  @NonNull
  public final LinearLayout rwiDailyHeroLayout;

  private RunTomorrowModuleBinding(@NonNull LinearLayout rootView,
      @NonNull RunForecastView runForecastView, @NonNull TextView runHour1,
      @NonNull TextView runHour2, @NonNull TextView runHour3, @NonNull TextView runHour4,
      @NonNull TextView runHour5, @NonNull LinearLayout runHourlyHeaderLayout,
      @NonNull ListView runHourlyListView, @NonNull TextView runIndexForecastTitle,
      @NonNull LinearLayout runIndexHoursTitleLayout, @NonNull LinearLayout rwiDailyHeroLayout) {
    this.rootView = rootView;
    this.runForecastView = runForecastView;
    this.runHour1 = runHour1;
    this.runHour2 = runHour2;
    this.runHour3 = runHour3;
    this.runHour4 = runHour4;
    this.runHour5 = runHour5;
    this.runHourlyHeaderLayout = runHourlyHeaderLayout;
    this.runHourlyListView = runHourlyListView;
    this.runIndexForecastTitle = runIndexForecastTitle;
    this.runIndexHoursTitleLayout = runIndexHoursTitleLayout;
    this.rwiDailyHeroLayout = rwiDailyHeroLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunTomorrowModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunTomorrowModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. A given parent only supplies layout parameters until
    // addView attaches the root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.run_tomorrow_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunTomorrowModuleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search. A layout lacking run_hour_3 therefore leaves id at
    // R.id.run_hour_3 on the break, skips the eight lookups after it and produces a message naming
    // run_hour_3.
    missingId: {
      id = R.id.run_forecast_view;
      // The generic lookup casts to RunForecastView at this assignment. A view of another class
      // with this id throws ClassCastException instead of reaching the null check.
      RunForecastView runForecastView = ViewBindings.findChildViewById(rootView, id);
      if (runForecastView == null) {
        break missingId;
      }

      id = R.id.run_hour_1;
      TextView runHour1 = ViewBindings.findChildViewById(rootView, id);
      if (runHour1 == null) {
        break missingId;
      }

      id = R.id.run_hour_2;
      TextView runHour2 = ViewBindings.findChildViewById(rootView, id);
      if (runHour2 == null) {
        break missingId;
      }

      id = R.id.run_hour_3;
      TextView runHour3 = ViewBindings.findChildViewById(rootView, id);
      if (runHour3 == null) {
        break missingId;
      }

      id = R.id.run_hour_4;
      TextView runHour4 = ViewBindings.findChildViewById(rootView, id);
      if (runHour4 == null) {
        break missingId;
      }

      id = R.id.run_hour_5;
      TextView runHour5 = ViewBindings.findChildViewById(rootView, id);
      if (runHour5 == null) {
        break missingId;
      }

      id = R.id.run_hourly_header_layout;
      LinearLayout runHourlyHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (runHourlyHeaderLayout == null) {
        break missingId;
      }

      id = R.id.run_hourly_list_view;
      // findChildViewById checks the root's children in order and returns the first match. If an
      // id appears more than once, it resolves to the view in the earliest child subtree.
      ListView runHourlyListView = ViewBindings.findChildViewById(rootView, id);
      if (runHourlyListView == null) {
        break missingId;
      }

      id = R.id.run_index_forecast_title;
      TextView runIndexForecastTitle = ViewBindings.findChildViewById(rootView, id);
      if (runIndexForecastTitle == null) {
        break missingId;
      }

      id = R.id.run_index_hours_title_layout;
      LinearLayout runIndexHoursTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (runIndexHoursTitleLayout == null) {
        break missingId;
      }

      id = R.id.rwi_daily_hero_layout;
      LinearLayout rwiDailyHeroLayout = ViewBindings.findChildViewById(rootView, id);
      if (rwiDailyHeroLayout == null) {
        break missingId;
      }

      // The root cast is the last check and throws ClassCastException if bind was given a root
      // that is not a LinearLayout.
      return new RunTomorrowModuleBinding((LinearLayout) rootView, runForecastView, runHour1,
          runHour2, runHour3, runHour4, runHour5, runHourlyHeaderLayout, runHourlyListView,
          runIndexForecastTitle, runIndexHoursTitleLayout, rwiDailyHeroLayout);
    }
    // Reached only through a break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
