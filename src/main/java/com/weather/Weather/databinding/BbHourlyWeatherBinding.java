/*
 * Gives typed references to the thirteen child views of the bb_hourly_weather layout. These are a
 * date text, a sky icon, a container and value for temp, and an icon, container and value each for
 * the precip, uv and wind groups. Either inflate overload builds the layout and calls bind. bind
 * resolves every child by id under the root before it builds the instance. The private constructor
 * keeps bind as the only way to get an instance, so every public field refers to a view that was
 * found.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class BbHourlyWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final ImageView precipIcon;

  @NonNull
  public final RelativeLayout precipLayout;

  @NonNull
  public final TextView precipValue;

  @NonNull
  public final ImageView skyIcon;

  @NonNull
  public final RelativeLayout tempLayout;

  @NonNull
  public final TextView tempValue;

  @NonNull
  public final ImageView uvIndexIcon;

  @NonNull
  public final RelativeLayout uvLayout;

  @NonNull
  public final TextView uvValue;

  @NonNull
  public final ImageView windIcon;

  @NonNull
  public final RelativeLayout windLayout;

  @NonNull
  public final TextView windValue;

  /**
   * Takes the root and all thirteen children already resolved. Nothing here checks them again; the
   * checks live in bind.
   */
  private BbHourlyWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView dateValue,
      @NonNull ImageView precipIcon, @NonNull RelativeLayout precipLayout,
      @NonNull TextView precipValue, @NonNull ImageView skyIcon,
      @NonNull RelativeLayout tempLayout, @NonNull TextView tempValue,
      @NonNull ImageView uvIndexIcon, @NonNull RelativeLayout uvLayout, @NonNull TextView uvValue,
      @NonNull ImageView windIcon, @NonNull RelativeLayout windLayout,
      @NonNull TextView windValue) {
    this.rootView = rootView;
    this.dateValue = dateValue;
    this.precipIcon = precipIcon;
    this.precipLayout = precipLayout;
    this.precipValue = precipValue;
    this.skyIcon = skyIcon;
    this.tempLayout = tempLayout;
    this.tempValue = tempValue;
    this.uvIndexIcon = uvIndexIcon;
    this.uvLayout = uvLayout;
    this.uvValue = uvValue;
    this.windIcon = windIcon;
    this.windLayout = windLayout;
    this.windValue = windValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbHourlyWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in the order the fields are declared, and only the first missing one is
    // reported. If both sky_icon and wind_value are absent, the exception names sky_icon, because
    // that lookup runs first and the rest are skipped.
    missingId: {
      id = R.id.date_value;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.precip_icon;
      ImageView precipIcon = ViewBindings.findChildViewById(rootView, id);
      if (precipIcon == null) {
        break missingId;
      }

      id = R.id.precip_layout;
      // Each container is found by its own id under the root, separately from its icon and value.
      // The binding checks only that each id exists somewhere below the root, not that the icon
      // and value sit inside the container.
      RelativeLayout precipLayout = ViewBindings.findChildViewById(rootView, id);
      if (precipLayout == null) {
        break missingId;
      }

      id = R.id.precip_value;
      TextView precipValue = ViewBindings.findChildViewById(rootView, id);
      if (precipValue == null) {
        break missingId;
      }

      id = R.id.sky_icon;
      ImageView skyIcon = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon == null) {
        break missingId;
      }

      id = R.id.temp_layout;
      RelativeLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.temp_value;
      TextView tempValue = ViewBindings.findChildViewById(rootView, id);
      if (tempValue == null) {
        break missingId;
      }

      // The field is uvIndexIcon while its neighbours use the uv_ prefix. The id here must match
      // the layout exactly, or this lookup fails even though the uv container and value exist.
      id = R.id.uvIndex_icon;
      ImageView uvIndexIcon = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexIcon == null) {
        break missingId;
      }

      id = R.id.uv_layout;
      RelativeLayout uvLayout = ViewBindings.findChildViewById(rootView, id);
      if (uvLayout == null) {
        break missingId;
      }

      id = R.id.uv_value;
      TextView uvValue = ViewBindings.findChildViewById(rootView, id);
      if (uvValue == null) {
        break missingId;
      }

      id = R.id.wind_icon;
      ImageView windIcon = ViewBindings.findChildViewById(rootView, id);
      if (windIcon == null) {
        break missingId;
      }

      id = R.id.wind_layout;
      RelativeLayout windLayout = ViewBindings.findChildViewById(rootView, id);
      if (windLayout == null) {
        break missingId;
      }

      id = R.id.wind_value;
      TextView windValue = ViewBindings.findChildViewById(rootView, id);
      if (windValue == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed, so a layout whose top element
      // is not a LinearLayout still fails, here, with ClassCastException.
      return new BbHourlyWeatherBinding((LinearLayout) rootView, dateValue, precipIcon,
          precipLayout, precipValue, skyIcon, tempLayout, tempValue, uvIndexIcon, uvLayout, uvValue,
          windIcon, windLayout, windValue);
    }
    // getResourceName turns the int id into its resource name for the message. It runs only on the
    // failure path, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BbHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards gives bind the layout root. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bb_hourly_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
