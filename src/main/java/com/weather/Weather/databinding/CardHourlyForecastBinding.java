/*
 * Binds the card_hourly_forecast layout, whose BaseCardView root holds a details button, a
 * LinearLayout container and a RecyclerView list. bind resolves these once and stores them,
 * throwing with the first missing id. hourlyForecastCardView is the root again under a second
 * name.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

@SuppressWarnings ({"unchecked", "unused"})
public final class CardHourlyForecastBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final BaseCardView hourlyForecastCardView;

  @NonNull
  public final LinearLayout hourlyForecastContainer;

  @NonNull
  public final RecyclerView hourlyForecastList;

  private CardHourlyForecastBinding(@NonNull BaseCardView rootView, @NonNull Button detailsButton,
      @NonNull BaseCardView hourlyForecastCardView,
      @NonNull LinearLayout hourlyForecastContainer, @NonNull RecyclerView hourlyForecastList) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.hourlyForecastCardView = hourlyForecastCardView;
    this.hourlyForecastContainer = hourlyForecastContainer;
    this.hourlyForecastList = hourlyForecastList;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; addView below does that, so a null parent is only
    // acceptable when attachToParent is false.
    View root = inflater.inflate(R.layout.card_hourly_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHourlyForecastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a BaseCardView throws
      // ClassCastException here once details_button is found, even if the container or list is
      // also missing.
      BaseCardView hourlyForecastCardView = (BaseCardView) rootView;

      // If the root has a details_button but no hourly_forecast_container, bind breaks here and
      // the message names hourly_forecast_container, not the list checked after it.
      id = R.id.hourly_forecast_container;
      LinearLayout hourlyForecastContainer = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastContainer == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_list;
      RecyclerView hourlyForecastList = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastList == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as hourlyForecastCardView, so both point
      // at one object.
      return new CardHourlyForecastBinding((BaseCardView) rootView, detailsButton,
          hourlyForecastCardView, hourlyForecastContainer, hourlyForecastList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
