/*
 * Binds the item_temperature_alert_condition layout, whose whole content is a single NumberPicker
 * root, so there are no child lookups and bind only checks for null and casts.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class ItemTemperatureAlertConditionBinding implements ViewBinding {
  @NonNull
  private final NumberPicker rootView;

  private ItemTemperatureAlertConditionBinding(@NonNull NumberPicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NumberPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemperatureAlertConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemperatureAlertConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach left false the inflater returns the NumberPicker itself, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.item_temperature_alert_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemperatureAlertConditionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NumberPicker fails this cast with ClassCastException.
    return new ItemTemperatureAlertConditionBinding((NumberPicker) rootView);
  }
}
