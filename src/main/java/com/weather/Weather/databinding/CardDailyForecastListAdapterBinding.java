/*
 * Binds one row layout of the daily forecast list, with its column, date, high and low
 * temperature, precipitation, sky-code icon and severe badge, to non-null fields around a
 * LinearLayout root. The inflate methods build the layout and then call bind, and bind can also
 * wrap a row that already exists. bind checks all seven children in a fixed order and throws with
 * the first missing id's resource name. A successful bind therefore leaves every field holding a
 * view.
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

public final class CardDailyForecastListAdapterBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot. bind casts it only after all seven children are
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout dailyForecastAdapterColumn;

  @NonNull
  public final TextView dailyForecastAdapterDate;

  @NonNull
  public final TextView dailyForecastAdapterHighTemperature;

  @NonNull
  public final TextView dailyForecastAdapterLowTemperature;

  @NonNull
  public final TextView dailyForecastAdapterPrecip;

  @NonNull
  public final ImageView dailyForecastAdapterSkycodeIcon;

  /**
   * An ImageView like the sky-code icon, but looked up under its own id, so the layout must
   * contain both views or bind throws.
   */
  @NonNull
  public final ImageView severeBadge;

  private CardDailyForecastListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dailyForecastAdapterColumn,
      @NonNull TextView dailyForecastAdapterDate,
      @NonNull TextView dailyForecastAdapterHighTemperature,
      @NonNull TextView dailyForecastAdapterLowTemperature,
      @NonNull TextView dailyForecastAdapterPrecip,
      @NonNull ImageView dailyForecastAdapterSkycodeIcon, @NonNull ImageView severeBadge) {
    this.rootView = rootView;
    this.dailyForecastAdapterColumn = dailyForecastAdapterColumn;
    this.dailyForecastAdapterDate = dailyForecastAdapterDate;
    this.dailyForecastAdapterHighTemperature = dailyForecastAdapterHighTemperature;
    this.dailyForecastAdapterLowTemperature = dailyForecastAdapterLowTemperature;
    this.dailyForecastAdapterPrecip = dailyForecastAdapterPrecip;
    this.dailyForecastAdapterSkycodeIcon = dailyForecastAdapterSkycodeIcon;
    this.severeBadge = severeBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDailyForecastListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailyForecastListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. With attachToParent false the row
    // is returned detached, and the caller attaches it; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_daily_forecast_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailyForecastListAdapterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is set before its lookup so a break keeps the id of the failed view. The first
      // null stops the checks, so only one missing id is ever reported.
      id = R.id.daily_forecast_adapter_column;
      ConstraintLayout dailyForecastAdapterColumn = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastAdapterColumn == null) {
        break missingId;
      }

      id = R.id.daily_forecast_adapter_date;
      TextView dailyForecastAdapterDate = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastAdapterDate == null) {
        break missingId;
      }

      id = R.id.daily_forecast_adapter_high_temperature;
      TextView dailyForecastAdapterHighTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastAdapterHighTemperature == null) {
        break missingId;
      }

      id = R.id.daily_forecast_adapter_low_temperature;
      TextView dailyForecastAdapterLowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastAdapterLowTemperature == null) {
        break missingId;
      }

      id = R.id.daily_forecast_adapter_precip;
      TextView dailyForecastAdapterPrecip = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastAdapterPrecip == null) {
        break missingId;
      }

      id = R.id.daily_forecast_adapter_skycode_icon;
      ImageView dailyForecastAdapterSkycodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastAdapterSkycodeIcon == null) {
        break missingId;
      }

      id = R.id.severe_badge;
      ImageView severeBadge = ViewBindings.findChildViewById(rootView, id);
      if (severeBadge == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, after the
      // child lookups have all succeeded.
      return new CardDailyForecastListAdapterBinding((LinearLayout) rootView,
          dailyForecastAdapterColumn, dailyForecastAdapterDate,
          dailyForecastAdapterHighTemperature, dailyForecastAdapterLowTemperature,
          dailyForecastAdapterPrecip, dailyForecastAdapterSkycodeIcon, severeBadge);
    }
    // Turns the failed int id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
