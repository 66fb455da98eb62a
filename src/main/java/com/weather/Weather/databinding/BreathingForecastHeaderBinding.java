/*
 * Binds the breathing forecast header, a LinearLayout whose two text views show a day and an
 * index. inflate builds the layout from its resource and passes the root to bind. bind finds both
 * children by ID and either returns a holder referencing them or throws naming the first one
 * missing.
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

public final class BreathingForecastHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allergyBreathingDay;

  @NonNull
  public final TextView allergyBreathingIndex;

  /**
   * Called only from bind, after both children have been found.
   */
  private BreathingForecastHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allergyBreathingDay, @NonNull TextView allergyBreathingIndex) {
    this.rootView = rootView;
    this.allergyBreathingDay = allergyBreathingDay;
    this.allergyBreathingIndex = allergyBreathingIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreathingForecastHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreathingForecastHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. Attaching happens on the next lines, and
    // only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.breathing_forecast_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreathingForecastHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id records the view being searched for, so a break after a failed lookup leaves the error
    // path knowing which ID was absent.
    missingId: {
      id = R.id.allergy_breathing_day;
      TextView allergyBreathingDay = ViewBindings.findChildViewById(rootView, id);
      if (allergyBreathingDay == null) {
        break missingId;
      }

      id = R.id.allergy_breathing_index;
      TextView allergyBreathingIndex = ViewBindings.findChildViewById(rootView, id);
      if (allergyBreathingIndex == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new BreathingForecastHeaderBinding((LinearLayout) rootView, allergyBreathingDay,
          allergyBreathingIndex);
    }
    // getResourceName gives the ID's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
