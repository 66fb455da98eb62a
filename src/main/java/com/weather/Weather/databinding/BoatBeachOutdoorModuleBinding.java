/*
 * Binds the boat_beach_outdoor_module layout, whose root is a LinearLayout holding two required
 * ImageViews. inflate creates the layout and hands its root to bind, which finds both views by id
 * and builds the binding, or throws naming the first one it could not find.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * The root type is LinearLayout, and getRoot and the cast in bind both depend on it.
 */
public final class BoatBeachOutdoorModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cta;

  @NonNull
  public final ImageView tideLevel;

  private BoatBeachOutdoorModuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView cta,
      @NonNull ImageView tideLevel) {
    this.rootView = rootView;
    this.cta = cta;
    this.tideLevel = tideLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoatBeachOutdoorModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the result is the module root, then adds it to parent only when
   * attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static BoatBeachOutdoorModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boat_beach_outdoor_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * cta is looked up before tide_level. The search covers only views under rootView, so other
   * layouts that use a tide_level id do not interfere.
   */
  @NonNull
  public static BoatBeachOutdoorModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cta;
      ImageView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.tide_level;
      ImageView tideLevel = ViewBindings.findChildViewById(rootView, id);
      if (tideLevel == null) {
        break missingId;
      }

      // The root cast runs after both lookups; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new BoatBeachOutdoorModuleBinding((LinearLayout) rootView, cta, tideLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
