/*
 * Holds typed references to one daily forecast tab built from daily_details_view_tab, whose root
 * is a LinearLayout. The views are a ConstraintLayout column, the date, high and low temperature
 * and precipitation texts, a sky code icon and a severe badge image. The two inflate overloads
 * create the layout and pass its root to bind, which requires all seven views, checked in
 * declaration order. Any absent view ends binding with a NullPointerException naming it. So a
 * layout edit that drops or renames one of these ids fails at bind time rather than later on field
 * access.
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

public final class DailyDetailsViewTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The column is a ConstraintLayout found by id; only the outer root is the LinearLayout returned
   * by getRoot.
   */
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

  @NonNull
  public final ImageView severeBadge;

  private DailyDetailsViewTabBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dailyForecastAdapterColumn,
      @NonNull TextView dailyForecastAdapterDate,
      @NonNull TextView dailyForecastAdapterHighTemperature,
      @NonNull TextView dailyForecastAdapterLowTemperature, @NonNull TextView dailyForecastAdapterPrecip,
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
  public static DailyDetailsViewTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyDetailsViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while attaching is done by addView just
    // after. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.daily_details_view_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyDetailsViewTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The column is checked first, and id changes before each later lookup. A break at the date
      // check leaves the date's id in id, and so on, so the message always names exactly the view
      // whose lookup returned null.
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

      // The cast to LinearLayout is the last step. It throws ClassCastException if the root is a
      // different type, which can only happen after all seven views were found.
      return new DailyDetailsViewTabBinding((LinearLayout) rootView, dailyForecastAdapterColumn,
          dailyForecastAdapterDate, dailyForecastAdapterHighTemperature,
          dailyForecastAdapterLowTemperature, dailyForecastAdapterPrecip,
          dailyForecastAdapterSkycodeIcon, severeBadge);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
