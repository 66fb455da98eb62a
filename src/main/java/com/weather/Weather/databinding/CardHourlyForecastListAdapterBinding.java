/*
 * Binds the card_hourly_forecast_list_adapter layout to a LinearLayout root and six children: a
 * ConstraintLayout column, three TextViews and two ImageViews. Callers inflate it standalone or
 * into a parent. bind then finds every child once and keeps it in a final field, so the stored
 * references can be used without searching again. Lookups run in the order the fields are
 * declared, and the first one that returns null ends bind with an exception naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

@SuppressWarnings ({"unchecked", "unused"})
public final class CardHourlyForecastListAdapterBinding implements ViewBinding {
  // Held privately and exposed only through getRoot, which returns it typed as LinearLayout rather
  // than as a generic View.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout hourlyForecastAdapterColumn;

  @NonNull
  public final TextView hourlyForecastAdapterDate;

  @NonNull
  public final TextView hourlyForecastAdapterPrecip;

  @NonNull
  public final ImageView hourlyForecastAdapterSkycodeIcon;

  @NonNull
  public final TextView hourlyForecastAdapterTemperature;

  @NonNull
  public final ImageView severeBadge;

  private CardHourlyForecastListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout hourlyForecastAdapterColumn,
      @NonNull TextView hourlyForecastAdapterDate, @NonNull TextView hourlyForecastAdapterPrecip,
      @NonNull ImageView hourlyForecastAdapterSkycodeIcon,
      @NonNull TextView hourlyForecastAdapterTemperature, @NonNull ImageView severeBadge) {
    this.rootView = rootView;
    this.hourlyForecastAdapterColumn = hourlyForecastAdapterColumn;
    this.hourlyForecastAdapterDate = hourlyForecastAdapterDate;
    this.hourlyForecastAdapterPrecip = hourlyForecastAdapterPrecip;
    this.hourlyForecastAdapterSkycodeIcon = hourlyForecastAdapterSkycodeIcon;
    this.hourlyForecastAdapterTemperature = hourlyForecastAdapterTemperature;
    this.severeBadge = severeBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHourlyForecastListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHourlyForecastListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root's layout attributes can be resolved against
    // it. The attach happens in the next step, which throws if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.card_hourly_forecast_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHourlyForecastListAdapterBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds exactly the lookup that failed, because it is overwritten right before
    // each search.
    missingId: {
      id = R.id.hourly_forecast_adapter_column;
      ConstraintLayout hourlyForecastAdapterColumn = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastAdapterColumn == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_adapter_date;
      TextView hourlyForecastAdapterDate = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastAdapterDate == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_adapter_precip;
      TextView hourlyForecastAdapterPrecip = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastAdapterPrecip == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_adapter_skycode_icon;
      ImageView hourlyForecastAdapterSkycodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastAdapterSkycodeIcon == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_adapter_temperature;
      TextView hourlyForecastAdapterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastAdapterTemperature == null) {
        break missingId;
      }

      // severe_badge is checked last, so it is reported only when all five earlier children exist;
      // a layout missing both the date and the badge reports the date.
      id = R.id.severe_badge;
      ImageView severeBadge = ViewBindings.findChildViewById(rootView, id);
      if (severeBadge == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all six children are found, so an unexpected root
      // type surfaces as ClassCastException rather than as a missing id.
      return new CardHourlyForecastListAdapterBinding((LinearLayout) rootView,
          hourlyForecastAdapterColumn, hourlyForecastAdapterDate, hourlyForecastAdapterPrecip,
          hourlyForecastAdapterSkycodeIcon, hourlyForecastAdapterTemperature, severeBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
