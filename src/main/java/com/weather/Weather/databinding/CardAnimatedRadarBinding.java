/*
 * Binds the animated radar card layout to typed fields for its map view, frame-time label and that
 * label's container, a click surface, and a details button. inflate creates the view from the
 * layout and passes it to bind, which resolves each child by id and throws rather than return a
 * partly filled binding.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

public final class CardAnimatedRadarBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  /**
   * Not found by a lookup: bind stores the root here, so this field, getRoot and rootView all
   * refer to one card view.
   */
  @NonNull
  public final BaseCardView cardAnimatedRadar;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final TextView frameTime;

  @NonNull
  public final FrameLayout frameTimeContainer;

  @NonNull
  public final View mapClickSurface;

  @NonNull
  public final MapView mapView;

  private CardAnimatedRadarBinding(@NonNull BaseCardView rootView,
      @NonNull BaseCardView cardAnimatedRadar, @NonNull Button detailsButton,
      @NonNull TextView frameTime, @NonNull FrameLayout frameTimeContainer,
      @NonNull View mapClickSurface, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.cardAnimatedRadar = cardAnimatedRadar;
    this.detailsButton = detailsButton;
    this.frameTime = frameTime;
    this.frameTimeContainer = frameTimeContainer;
    this.mapClickSurface = mapClickSurface;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAnimatedRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAnimatedRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.card_animated_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAnimatedRadarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Here the cast runs before any child is checked, so a root of the wrong type throws
      // ClassCastException even if children are also missing.
      BaseCardView cardAnimatedRadar = (BaseCardView) rootView;

      id = R.id.detailsButton;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.frame_time;
      TextView frameTime = ViewBindings.findChildViewById(rootView, id);
      if (frameTime == null) {
        break missingId;
      }

      id = R.id.frame_time_container;
      FrameLayout frameTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameTimeContainer == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      id = R.id.map_click_surface;
      View mapClickSurface = ViewBindings.findChildViewById(rootView, id);
      if (mapClickSurface == null) {
        break missingId;
      }

      id = R.id.map_view;
      // Only locates the map view; no map lifecycle call is made here, so that stays with whoever
      // holds the binding.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new CardAnimatedRadarBinding((BaseCardView) rootView, cardAnimatedRadar, detailsButton,
          frameTime, frameTimeContainer, mapClickSurface, mapView);
    }
    // Reached only through a break, so id holds the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
