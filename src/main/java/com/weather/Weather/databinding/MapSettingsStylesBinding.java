/*
 * Holds typed references to the map style settings page from R.layout.map_settings_styles, which
 * has a ScrollView root. bind resolves eight children by id: three radio groups and five radio
 * buttons, named for map style, animation speed (slow, medium, fast) and road placement (above or
 * below weather). inflate builds the tree and hands the root to bind. The private constructor runs
 * only once all eight are found, so a built binding has no null field. A missing child aborts with
 * an exception naming it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MapSettingsStylesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton animationSpeedFast;

  @NonNull
  public final RadioButton animationSpeedMedium;

  @NonNull
  public final RadioGroup animationSpeedSelection;

  @NonNull
  public final RadioButton animationSpeedSlow;

  @NonNull
  public final RadioGroup mapSettingsPageRadiogroupStyles;

  @NonNull
  public final RadioGroup mapSettingsPageRoadVisibility;

  @NonNull
  public final RadioButton mapSettingsRoadsAboveWeather;

  @NonNull
  public final RadioButton mapSettingsRoadsBelowWeather;

  /**
   * Parameters follow the alphabetical order of the field names, and bind passes them by position.
   * Five of them share the RadioButton type, so swapping two would still compile but assign the
   * wrong views.
   */
  private MapSettingsStylesBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton animationSpeedFast, @NonNull RadioButton animationSpeedMedium,
      @NonNull RadioGroup animationSpeedSelection, @NonNull RadioButton animationSpeedSlow,
      @NonNull RadioGroup mapSettingsPageRadiogroupStyles,
      @NonNull RadioGroup mapSettingsPageRoadVisibility,
      @NonNull RadioButton mapSettingsRoadsAboveWeather,
      @NonNull RadioButton mapSettingsRoadsBelowWeather) {
    this.rootView = rootView;
    this.animationSpeedFast = animationSpeedFast;
    this.animationSpeedMedium = animationSpeedMedium;
    this.animationSpeedSelection = animationSpeedSelection;
    this.animationSpeedSlow = animationSpeedSlow;
    this.mapSettingsPageRadiogroupStyles = mapSettingsPageRadiogroupStyles;
    this.mapSettingsPageRoadVisibility = mapSettingsPageRoadVisibility;
    this.mapSettingsRoadsAboveWeather = mapSettingsRoadsAboveWeather;
    this.mapSettingsRoadsBelowWeather = mapSettingsRoadsBelowWeather;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingsStylesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingsStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.map_settings_styles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingsStylesBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that gets reported.
    int id;
    // Labeled block: any null lookup breaks out to the throw below, with id left on the view that
    // was missing.
    missingId: {
      // For example, if animation_speed_fast and animation_speed_medium resolve but
      // animation_speed_selection does not, id equals R.id.animation_speed_selection when the
      // block exits, and the message names that entry.
      id = R.id.animation_speed_fast;
      RadioButton animationSpeedFast = ViewBindings.findChildViewById(rootView, id);
      if (animationSpeedFast == null) {
        break missingId;
      }

      id = R.id.animation_speed_medium;
      RadioButton animationSpeedMedium = ViewBindings.findChildViewById(rootView, id);
      if (animationSpeedMedium == null) {
        break missingId;
      }

      id = R.id.animation_speed_selection;
      RadioGroup animationSpeedSelection = ViewBindings.findChildViewById(rootView, id);
      if (animationSpeedSelection == null) {
        break missingId;
      }

      id = R.id.animation_speed_slow;
      RadioButton animationSpeedSlow = ViewBindings.findChildViewById(rootView, id);
      if (animationSpeedSlow == null) {
        break missingId;
      }

      id = R.id.map_settings_page_radiogroup_styles;
      RadioGroup mapSettingsPageRadiogroupStyles = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsPageRadiogroupStyles == null) {
        break missingId;
      }

      id = R.id.map_settings_page_road_visibility;
      RadioGroup mapSettingsPageRoadVisibility = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsPageRoadVisibility == null) {
        break missingId;
      }

      id = R.id.map_settings_roads_above_weather;
      RadioButton mapSettingsRoadsAboveWeather = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsRoadsAboveWeather == null) {
        break missingId;
      }

      id = R.id.map_settings_roads_below_weather;
      RadioButton mapSettingsRoadsBelowWeather = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsRoadsBelowWeather == null) {
        break missingId;
      }

      // The ScrollView cast is the last check, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new MapSettingsStylesBinding((ScrollView) rootView, animationSpeedFast,
          animationSpeedMedium, animationSpeedSelection, animationSpeedSlow,
          mapSettingsPageRadiogroupStyles, mapSettingsPageRoadVisibility,
          mapSettingsRoadsAboveWeather, mapSettingsRoadsBelowWeather);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
