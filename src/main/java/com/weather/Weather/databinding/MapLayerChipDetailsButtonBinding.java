/*
 * Binds the map_layer_chip_details_button layout, whose root is itself the button, so no child
 * lookup is needed. inflate builds the button detached and optionally adds it to a parent. bind
 * then wraps it, exposing the same object through both getRoot and mapChipDetailsButton.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class MapLayerChipDetailsButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button mapChipDetailsButton;

  private MapLayerChipDetailsButtonBinding(@NonNull Button rootView,
      @NonNull Button mapChipDetailsButton) {
    this.rootView = rootView;
    this.mapChipDetailsButton = mapChipDetailsButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayerChipDetailsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayerChipDetailsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the call return the button itself. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.map_layer_chip_details_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayerChipDetailsButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to one view; a root that is not a Button throws ClassCastException here.
    Button mapChipDetailsButton = (Button) rootView;

    return new MapLayerChipDetailsButtonBinding((Button) rootView, mapChipDetailsButton);
  }
}
