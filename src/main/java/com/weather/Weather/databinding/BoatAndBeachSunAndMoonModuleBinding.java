/*
 * Binds the boat_and_beach_sun_and_moon_module layout, a FrameLayout root with two required
 * children, a LinearLayout and a TextView. inflate creates the layout and passes its root to bind,
 * which finds both by id and either builds the binding or throws, naming the first missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * bind casts the root to FrameLayout, so the layout's root element must be of that type.
 */
public final class BoatAndBeachSunAndMoonModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView noDataView;

  private BoatAndBeachSunAndMoonModuleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dataLayout, @NonNull TextView noDataView) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoatAndBeachSunAndMoonModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params and never lets the inflater attach, so bind gets the
   * module root; when attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static BoatAndBeachSunAndMoonModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boat_and_beach_sun_and_moon_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * data_layout is checked first. If it is missing, id still holds R.id.data_layout when the block
   * is left, and no_data_view is never searched.
   */
  @NonNull
  public static BoatAndBeachSunAndMoonModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // Reached only when both lookups found views.
      return new BoatAndBeachSunAndMoonModuleBinding((FrameLayout) rootView, dataLayout, noDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
