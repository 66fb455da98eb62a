/*
 * Binds one pollen forecast row: a day label, a colour swatch and an intensity description, under
 * a LinearLayout root. inflate builds the row from R.layout.pollen_forecast_item and hands it to
 * bind. bind checks the three children in order and throws with the name of the first missing id.
 * Each call creates a new binding for its own root, so a row's fields refer only to views inside
 * that row.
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

public final class PollenForecastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pollenDayOfWeek;

  /**
   * Typed as plain View, so any widget with this id satisfies the binding; callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View pollenIntensityColorImage;

  @NonNull
  public final TextView pollenIntensityDescription;

  private PollenForecastItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pollenDayOfWeek, @NonNull View pollenIntensityColorImage,
      @NonNull TextView pollenIntensityDescription) {
    this.rootView = rootView;
    this.pollenDayOfWeek = pollenDayOfWeek;
    this.pollenIntensityColorImage = pollenIntensityColorImage;
    this.pollenIntensityDescription = pollenIntensityDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollenForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollenForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.pollen_forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollenForecastItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.pollen_day_of_week;
      TextView pollenDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (pollenDayOfWeek == null) {
        break missingId;
      }

      id = R.id.pollen_intensity_color_image;
      // The generic lookup returns a View here, so no narrowing conversion can fail for this
      // child.
      View pollenIntensityColorImage = ViewBindings.findChildViewById(rootView, id);
      if (pollenIntensityColorImage == null) {
        break missingId;
      }

      id = R.id.pollen_intensity_description;
      TextView pollenIntensityDescription = ViewBindings.findChildViewById(rootView, id);
      if (pollenIntensityDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even though all
      // three children were found.
      return new PollenForecastItemBinding((LinearLayout) rootView, pollenDayOfWeek,
          pollenIntensityColorImage, pollenIntensityDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
