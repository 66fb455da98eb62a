/*
 * Wraps the integrated_weather_logo layout, whose root must be a LinearLayout and which has no
 * child views to look up, so the binding holds only its root.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class IntegratedWeatherLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IntegratedWeatherLogoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegratedWeatherLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegratedWeatherLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root itself; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.integrated_weather_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegratedWeatherLogoBinding bind(@NonNull View rootView) {
    // Explicit null check despite the NonNull mark: a null root fails here with the message
    // rootView instead of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IntegratedWeatherLogoBinding((LinearLayout) rootView);
  }
}
