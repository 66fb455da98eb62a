/*
 * Gives typed references to the sun section of the bb_sun_layout layout: daylight label and value,
 * a SunMoonCircleView and its container, a sun label, and sunrise and sunset texts. bind finds the
 * seven children by id in a fixed order, stopping at the first missing one with a
 * NullPointerException that names it. It then casts the root to RelativeLayout. inflate builds the
 * layout, optionally attaches it, and binds it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.SunMoonCircleView;

public final class BbSunLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView daylightLabel;

  @NonNull
  public final TextView daylightValue;

  @NonNull
  public final SunMoonCircleView sunCircle;

  @NonNull
  public final LinearLayout sunCircleLayout;

  @NonNull
  public final TextView sunLabel;

  @NonNull
  public final TextView sunriseValue;

  @NonNull
  public final TextView sunsetValue;

  /**
   * Private, so instances come only from bind, after each of the seven children has been found
   * non-null.
   */
  private BbSunLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView daylightLabel,
      @NonNull TextView daylightValue, @NonNull SunMoonCircleView sunCircle,
      @NonNull LinearLayout sunCircleLayout, @NonNull TextView sunLabel,
      @NonNull TextView sunriseValue, @NonNull TextView sunsetValue) {
    this.rootView = rootView;
    this.daylightLabel = daylightLabel;
    this.daylightValue = daylightValue;
    this.sunCircle = sunCircle;
    this.sunCircleLayout = sunCircleLayout;
    this.sunLabel = sunLabel;
    this.sunriseValue = sunriseValue;
    this.sunsetValue = sunsetValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbSunLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.daylight_label;
      TextView daylightLabel = ViewBindings.findChildViewById(rootView, id);
      if (daylightLabel == null) {
        break missingId;
      }

      id = R.id.daylight_value;
      TextView daylightValue = ViewBindings.findChildViewById(rootView, id);
      if (daylightValue == null) {
        break missingId;
      }

      id = R.id.sun_circle;
      // The lookup result is cast to SunMoonCircleView on assignment. A view of a different type
      // under sun_circle throws ClassCastException instead of taking the missing-view path.
      SunMoonCircleView sunCircle = ViewBindings.findChildViewById(rootView, id);
      if (sunCircle == null) {
        break missingId;
      }

      id = R.id.sun_circle_layout;
      // The container is found by its own id under the root, not through sunCircle. Moving the
      // circle out of it in the layout would not make this bind fail.
      LinearLayout sunCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sunCircleLayout == null) {
        break missingId;
      }

      id = R.id.sun_label;
      TextView sunLabel = ViewBindings.findChildViewById(rootView, id);
      if (sunLabel == null) {
        break missingId;
      }

      id = R.id.sunrise_value;
      TextView sunriseValue = ViewBindings.findChildViewById(rootView, id);
      if (sunriseValue == null) {
        break missingId;
      }

      id = R.id.sunset_value;
      TextView sunsetValue = ViewBindings.findChildViewById(rootView, id);
      if (sunsetValue == null) {
        break missingId;
      }

      // The root cast comes last and assumes a RelativeLayout top element. Any other type fails
      // here even when all children exist.
      return new BbSunLayoutBinding((RelativeLayout) rootView, daylightLabel, daylightValue,
          sunCircle, sunCircleLayout, sunLabel, sunriseValue, sunsetValue);
    }
    // Uses the id left from the failed step. For example, with sunrise_value absent the message
    // names sunrise_value, and sunset_value is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BbSunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbSunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps bind working on the layout
    // root. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.bb_sun_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
