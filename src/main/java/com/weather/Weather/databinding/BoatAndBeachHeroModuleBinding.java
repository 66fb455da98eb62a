/*
 * Binds the views of the boat_and_beach_hero_module layout. Both inflate methods create the layout
 * and hand its root to bind, which finds six required child views by id and stores them in a new
 * binding. If any view is missing, bind throws with the resource name of the first one it could
 * not find.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * The root must be a FrameLayout, since bind casts the given view to that type after the lookups.
 */
public final class BoatAndBeachHeroModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView approachingTideValue;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageView tideDirection;

  @NonNull
  public final TextView tideLabel;

  @NonNull
  public final ImageView tideLevel;

  /**
   * Only bind calls this, and only with every argument already checked non-null.
   */
  private BoatAndBeachHeroModuleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView approachingTideValue, @NonNull LinearLayout dataLayout,
      @NonNull LinearLayout noDataLayout, @NonNull ImageView tideDirection,
      @NonNull TextView tideLabel, @NonNull ImageView tideLevel) {
    this.rootView = rootView;
    this.approachingTideValue = approachingTideValue;
    this.dataLayout = dataLayout;
    this.noDataLayout = noDataLayout;
    this.tideDirection = tideDirection;
    this.tideLabel = tideLabel;
    this.tideLevel = tideLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, leaving the caller to place the root.
   */
  @NonNull
  public static BoatAndBeachHeroModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the module root rather than parent,
   * then attaches it by hand when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static BoatAndBeachHeroModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boat_and_beach_hero_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from approaching_tide_value to tide_level. If both tide_direction
   * and tide_level are missing, the message names tide_direction, because the block is left at the
   * first failure.
   */
  @NonNull
  public static BoatAndBeachHeroModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.approaching_tide_value;
      TextView approachingTideValue = ViewBindings.findChildViewById(rootView, id);
      if (approachingTideValue == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.tide_direction;
      ImageView tideDirection = ViewBindings.findChildViewById(rootView, id);
      if (tideDirection == null) {
        break missingId;
      }

      id = R.id.tide_label;
      TextView tideLabel = ViewBindings.findChildViewById(rootView, id);
      if (tideLabel == null) {
        break missingId;
      }

      id = R.id.tide_level;
      ImageView tideLevel = ViewBindings.findChildViewById(rootView, id);
      if (tideLevel == null) {
        break missingId;
      }

      return new BoatAndBeachHeroModuleBinding((FrameLayout) rootView, approachingTideValue,
          dataLayout, noDataLayout, tideDirection, tideLabel, tideLevel);
    }
    // Converts the stored id into its resource name only when a view was missing, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
