/*
 * Binds one row of the breathing forecast: a LinearLayout holding day and weekday texts, an
 * intensity indicator and its description. The inflate overloads build the row from its layout
 * resource and hand it to bind. bind resolves the four children by ID and builds a holder that
 * keeps final references to them. A holder is tied to one inflated row and is not rebound to
 * another.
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

public final class BreathingForecastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayOfWeek;

  /**
   * Typed as plain View, so the lookup accepts any widget with this ID. Only View methods are
   * available through it, without a cast.
   */
  @NonNull
  public final View intensityColorImage;

  @NonNull
  public final TextView intensityDescription;

  /**
   * Private; every instance comes from bind, so all four references are known to be non-null.
   */
  private BreathingForecastItemBinding(@NonNull LinearLayout rootView, @NonNull TextView day,
      @NonNull TextView dayOfWeek, @NonNull View intensityColorImage,
      @NonNull TextView intensityDescription) {
    this.rootView = rootView;
    this.day = day;
    this.dayOfWeek = dayOfWeek;
    this.intensityColorImage = intensityColorImage;
    this.intensityDescription = intensityDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreathingForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreathingForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false for attaching so that attaching stays under the caller's flag. A parent is still
    // useful for sizing even when attachToParent is false.
    View root = inflater.inflate(R.layout.breathing_forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreathingForecastItemBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in a fixed order. If both day and dayOfWeek were absent, only day would
    // be reported, because the block exits at the first null.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.intensity_color_image;
      View intensityColorImage = ViewBindings.findChildViewById(rootView, id);
      if (intensityColorImage == null) {
        break missingId;
      }

      id = R.id.intensity_description;
      TextView intensityDescription = ViewBindings.findChildViewById(rootView, id);
      if (intensityDescription == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the row's root is not a LinearLayout.
      return new BreathingForecastItemBinding((LinearLayout) rootView, day, dayOfWeek,
          intensityColorImage, intensityDescription);
    }
    // The message carries the resource name of the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
