/*
 * Gives typed access to the map layer settings page inflated from R.layout.map_settings_layers: a
 * radio group, a divider, a text view and a relative layout under a LinearLayout root. inflate
 * creates the tree and hands it to bind. bind fetches the four children in a fixed order and fails
 * with a NullPointerException naming the first id it cannot find.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MapSettingsLayersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup mapSettingsPageRadiogroupLayers;

  @NonNull
  public final View wuLayersDivider;

  @NonNull
  public final TextView wuLayersPersonalWeather;

  @NonNull
  public final RelativeLayout wuOutgoingLayers;

  private MapSettingsLayersBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup mapSettingsPageRadiogroupLayers, @NonNull View wuLayersDivider,
      @NonNull TextView wuLayersPersonalWeather, @NonNull RelativeLayout wuOutgoingLayers) {
    this.rootView = rootView;
    this.mapSettingsPageRadiogroupLayers = mapSettingsPageRadiogroupLayers;
    this.wuLayersDivider = wuLayersDivider;
    this.wuLayersPersonalWeather = wuLayersPersonalWeather;
    this.wuOutgoingLayers = wuOutgoingLayers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingsLayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingsLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_settings_layers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingsLayersBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that gets reported.
    int id;
    // Lookups run in declaration order. The first null breaks out of this block, leaving id set to
    // the missing view's id.
    missingId: {
      id = R.id.map_settings_page_radiogroup_layers;
      RadioGroup mapSettingsPageRadiogroupLayers = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsPageRadiogroupLayers == null) {
        break missingId;
      }

      id = R.id.wu_layers_divider;
      // Typed as a plain View, so any view class under this id satisfies the lookup.
      View wuLayersDivider = ViewBindings.findChildViewById(rootView, id);
      if (wuLayersDivider == null) {
        break missingId;
      }

      id = R.id.wu_layers_personal_weather;
      TextView wuLayersPersonalWeather = ViewBindings.findChildViewById(rootView, id);
      if (wuLayersPersonalWeather == null) {
        break missingId;
      }

      id = R.id.wu_outgoing_layers;
      RelativeLayout wuOutgoingLayers = ViewBindings.findChildViewById(rootView, id);
      if (wuOutgoingLayers == null) {
        break missingId;
      }

      // The root cast runs only after all four children were found, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new MapSettingsLayersBinding((LinearLayout) rootView, mapSettingsPageRadiogroupLayers,
          wuLayersDivider, wuLayersPersonalWeather, wuOutgoingLayers);
    }
    // Converts the failed id to its resource name, for example the wu_outgoing_layers entry if
    // only that last lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
