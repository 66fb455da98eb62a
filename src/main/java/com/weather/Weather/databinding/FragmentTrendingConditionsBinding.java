/*
 * Binds the trending-conditions screen layout to typed fields. Its ConstraintLayout root holds a
 * toolbar, a chart RecyclerView, data and no-data containers, a retry button and six included data
 * items. Inflation goes through the three-argument inflate, which always hands the layout root to
 * bind. bind resolves every child in field order and passes each included item, found as a plain
 * View, to TrendingDataItemBinding.bind, so those fields are nested bindings rather than views.
 * Any missing child stops construction with an exception that names it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentTrendingConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chartRecyclerView;

  /**
   * Nested binding for an included item. Its inner views are reached through this object rather
   * than through the root.
   */
  @NonNull
  public final TrendingDataItemBinding dewPoint;

  @NonNull
  public final TrendingDataItemBinding feelsLike;

  @NonNull
  public final TrendingDataItemBinding humidity;

  @NonNull
  public final LinearLayout locationNameContainer;

  /**
   * An alias of rootView, not a separate lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TrendingDataItemBinding pressure;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final FrameLayout statusbarToolbarBg;

  @NonNull
  public final TrendingDataItemBinding temperature;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout trendingConditionsData;

  @NonNull
  public final RelativeLayout trendingConditionsNoData;

  @NonNull
  public final TextView trendingLocationName;

  @NonNull
  public final ImageView trendingUpNavigationIcon;

  @NonNull
  public final TrendingDataItemBinding wind;

  private FragmentTrendingConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chartRecyclerView, @NonNull TrendingDataItemBinding dewPoint,
      @NonNull TrendingDataItemBinding feelsLike, @NonNull TrendingDataItemBinding humidity,
      @NonNull LinearLayout locationNameContainer, @NonNull ConstraintLayout mainLayout,
      @NonNull TrendingDataItemBinding pressure, @NonNull Button retryButton,
      @NonNull FrameLayout statusbarToolbarBg, @NonNull TrendingDataItemBinding temperature,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout trendingConditionsData,
      @NonNull RelativeLayout trendingConditionsNoData, @NonNull TextView trendingLocationName,
      @NonNull ImageView trendingUpNavigationIcon, @NonNull TrendingDataItemBinding wind) {
    this.rootView = rootView;
    this.chartRecyclerView = chartRecyclerView;
    this.dewPoint = dewPoint;
    this.feelsLike = feelsLike;
    this.humidity = humidity;
    this.locationNameContainer = locationNameContainer;
    this.mainLayout = mainLayout;
    this.pressure = pressure;
    this.retryButton = retryButton;
    this.statusbarToolbarBg = statusbarToolbarBg;
    this.temperature = temperature;
    this.toolbar = toolbar;
    this.trendingConditionsData = trendingConditionsData;
    this.trendingConditionsNoData = trendingConditionsNoData;
    this.trendingLocationName = trendingLocationName;
    this.trendingUpNavigationIcon = trendingUpNavigationIcon;
    this.wind = wind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. When attaching is requested, addView
    // below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trending_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingConditionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Most ids here are numeric literals, and only location_name_container and toolbar use R.id.
      // The literals must therefore be kept equal to the layout's ids by hand.
      id = 2131362340;
      RecyclerView chartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chartRecyclerView == null) {
        break missingId;
      }

      id = 2131362777;
      // Typed as View because only TrendingDataItemBinding.bind below, not this class, deals with
      // the item's inner structure.
      View dewPoint = ViewBindings.findChildViewById(rootView, id);
      if (dewPoint == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. An exception it
      // throws passes straight out of this method, since the missingId block handles only null
      // lookups.
      TrendingDataItemBinding binding_dewPoint = TrendingDataItemBinding.bind(dewPoint);

      id = 2131362947;
      View feelsLike = ViewBindings.findChildViewById(rootView, id);
      if (feelsLike == null) {
        break missingId;
      }
      TrendingDataItemBinding binding_feelsLike = TrendingDataItemBinding.bind(feelsLike);

      id = 2131363168;
      View humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }
      TrendingDataItemBinding binding_humidity = TrendingDataItemBinding.bind(humidity);

      id = R.id.location_name_container;
      LinearLayout locationNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationNameContainer == null) {
        break missingId;
      }

      // No lookup and no id assignment, because the root is cast directly. id keeps the
      // location_name_container value until the next step overwrites it.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = 2131363868;
      View pressure = ViewBindings.findChildViewById(rootView, id);
      if (pressure == null) {
        break missingId;
      }
      TrendingDataItemBinding binding_pressure = TrendingDataItemBinding.bind(pressure);

      id = 2131363979;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = 2131364347;
      FrameLayout statusbarToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (statusbarToolbarBg == null) {
        break missingId;
      }

      id = 2131364482;
      View temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }
      TrendingDataItemBinding binding_temperature = TrendingDataItemBinding.bind(temperature);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364646;
      RelativeLayout trendingConditionsData = ViewBindings.findChildViewById(rootView, id);
      if (trendingConditionsData == null) {
        break missingId;
      }

      id = 2131364647;
      RelativeLayout trendingConditionsNoData = ViewBindings.findChildViewById(rootView, id);
      if (trendingConditionsNoData == null) {
        break missingId;
      }

      id = 2131364652;
      TextView trendingLocationName = ViewBindings.findChildViewById(rootView, id);
      if (trendingLocationName == null) {
        break missingId;
      }

      id = 2131364654;
      ImageView trendingUpNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (trendingUpNavigationIcon == null) {
        break missingId;
      }

      id = 2131364945;
      View wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }
      // The last of the six nested bindings. All six items must be present before any binding
      // object is returned.
      TrendingDataItemBinding binding_wind = TrendingDataItemBinding.bind(wind);

      // The ConstraintLayout cast is repeated here, so mainLayout and the root argument refer to
      // the same view.
      return new FragmentTrendingConditionsBinding((ConstraintLayout) rootView, chartRecyclerView,
          binding_dewPoint, binding_feelsLike, binding_humidity, locationNameContainer, mainLayout,
          binding_pressure, retryButton, statusbarToolbarBg, binding_temperature, toolbar,
          trendingConditionsData, trendingConditionsNoData, trendingLocationName,
          trendingUpNavigationIcon, binding_wind);
    }
    // id is the last value assigned, which belongs to the first view not found. For example, if
    // the chart, dew point and feels-like views exist but humidity does not, the message names the
    // humidity id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
