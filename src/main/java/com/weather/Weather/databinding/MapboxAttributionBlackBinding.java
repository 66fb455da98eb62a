/*
 * Binds the mapbox_attribution_black layout, a LinearLayout root holding two TextViews with IDs
 * mapbox_attribution_view and open_street_map_attribution_view. inflate creates the tree, and bind
 * resolves the two TextViews in that order. If either is absent, bind throws a
 * NullPointerException naming its ID, so a returned binding holds both.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MapboxAttributionBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView, because bind assigns both from one cast.
   */
  @NonNull
  public final LinearLayout mapboxAttributionLayout;

  @NonNull
  public final TextView mapboxAttributionView;

  @NonNull
  public final TextView openStreetMapAttributionView;

  private MapboxAttributionBlackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mapboxAttributionLayout, @NonNull TextView mapboxAttributionView,
      @NonNull TextView openStreetMapAttributionView) {
    this.rootView = rootView;
    this.mapboxAttributionLayout = mapboxAttributionLayout;
    this.mapboxAttributionView = mapboxAttributionView;
    this.openStreetMapAttributionView = openStreetMapAttributionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapboxAttributionBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapboxAttributionBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with addView afterwards makes bind always receive the inflated
    // root. Letting the inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.mapbox_attribution_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapboxAttributionBlackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout mapboxAttributionLayout = (LinearLayout) rootView;

      id = R.id.mapbox_attribution_view;
      TextView mapboxAttributionView = ViewBindings.findChildViewById(rootView, id);
      if (mapboxAttributionView == null) {
        break missingId;
      }

      // Checked only after the Mapbox text view was found, so when both are missing the message
      // names mapbox_attribution_view.
      id = R.id.open_street_map_attribution_view;
      TextView openStreetMapAttributionView = ViewBindings.findChildViewById(rootView, id);
      if (openStreetMapAttributionView == null) {
        break missingId;
      }

      return new MapboxAttributionBlackBinding((LinearLayout) rootView, mapboxAttributionLayout,
          mapboxAttributionView, openStreetMapAttributionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
