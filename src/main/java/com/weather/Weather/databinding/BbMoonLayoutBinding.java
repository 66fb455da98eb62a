/*
 * Gives typed references to the moon section of the bb_moon_layout layout: a DialView circle and
 * its container, an image, a label, and phrase, rise and set texts. bind resolves the seven
 * children by id in a fixed order and casts the root to RelativeLayout. Any absent child ends the
 * lookups with a NullPointerException that names its resource. inflate builds the layout without
 * attaching it first, then binds it.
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
import com.weather.Weather.ui.DialView;

public final class BbMoonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DialView moonCircle;

  @NonNull
  public final LinearLayout moonCircleLayout;

  @NonNull
  public final ImageView moonImage;

  @NonNull
  public final TextView moonLabel;

  @NonNull
  public final TextView moonPhraseValue;

  @NonNull
  public final TextView moonriseValue;

  @NonNull
  public final TextView moonsetValue;

  /**
   * The private constructor means bind is the only source of instances, so every field is a view
   * that was found under the root.
   */
  private BbMoonLayoutBinding(@NonNull RelativeLayout rootView, @NonNull DialView moonCircle,
      @NonNull LinearLayout moonCircleLayout, @NonNull ImageView moonImage,
      @NonNull TextView moonLabel, @NonNull TextView moonPhraseValue,
      @NonNull TextView moonriseValue, @NonNull TextView moonsetValue) {
    this.rootView = rootView;
    this.moonCircle = moonCircle;
    this.moonCircleLayout = moonCircleLayout;
    this.moonImage = moonImage;
    this.moonLabel = moonLabel;
    this.moonPhraseValue = moonPhraseValue;
    this.moonriseValue = moonriseValue;
    this.moonsetValue = moonsetValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbMoonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.moon_circle;
      // moonCircle is a DialView from the app's ui package. The generic lookup result is cast on
      // assignment, so a view of another type under moon_circle throws ClassCastException rather
      // than being reported as missing.
      DialView moonCircle = ViewBindings.findChildViewById(rootView, id);
      if (moonCircle == null) {
        break missingId;
      }

      id = R.id.moon_circle_layout;
      // moonCircleLayout and moonCircle are looked up independently. Nesting one inside the other
      // is not checked; each only has to exist somewhere under the root.
      LinearLayout moonCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moonCircleLayout == null) {
        break missingId;
      }

      id = R.id.moon_image;
      ImageView moonImage = ViewBindings.findChildViewById(rootView, id);
      if (moonImage == null) {
        break missingId;
      }

      id = R.id.moon_label;
      TextView moonLabel = ViewBindings.findChildViewById(rootView, id);
      if (moonLabel == null) {
        break missingId;
      }

      id = R.id.moonPhrase_value;
      TextView moonPhraseValue = ViewBindings.findChildViewById(rootView, id);
      if (moonPhraseValue == null) {
        break missingId;
      }

      id = R.id.moonrise_value;
      TextView moonriseValue = ViewBindings.findChildViewById(rootView, id);
      if (moonriseValue == null) {
        break missingId;
      }

      id = R.id.moonset_value;
      TextView moonsetValue = ViewBindings.findChildViewById(rootView, id);
      if (moonsetValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other top element throws ClassCastException here,
      // after all seven lookups have succeeded.
      return new BbMoonLayoutBinding((RelativeLayout) rootView, moonCircle, moonCircleLayout,
          moonImage, moonLabel, moonPhraseValue, moonriseValue, moonsetValue);
    }
    // Runs only after a break. id then holds the last id assigned, so if moon_image is absent the
    // message names moon_image, and later ids such as moon_label are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BbMoonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbMoonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root. addView then attaches
    // it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bb_moon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
