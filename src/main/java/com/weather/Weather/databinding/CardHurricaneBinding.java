/*
 * Gives typed access to the views of the hurricane card layout, so callers do not look them up
 * themselves. Either inflate overload builds the tree from R.layout.card_hurricane and passes its
 * root to bind. bind finds each required child by ID, in a fixed order, and fails on the first one
 * that is absent. The finished object holds the root card, which is also exposed as mainCardView.
 * It also holds the container, the map area with its MapView and click surface, the storm-info
 * texts and the view-more button. Instances share no state, and each one wraps the single tree
 * given to bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

/**
 * Every field is final and is set once by the private constructor, so instances come only from
 * inflate or bind.
 */
public final class CardHurricaneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, stored as BaseCardView so getRoot can return it without a cast;
   * it is the same object as mainCardView.
   */
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final ConstraintLayout hurricaneCardContainer;

  @NonNull
  public final ImageView hurricaneCentralMapImageView;

  @NonNull
  public final TextView hurricaneCentralMapMaxWindTitle;

  @NonNull
  public final TextView hurricaneCentralMapMaxWindValue;

  @NonNull
  public final TextView hurricaneCentralMapMovementTitle;

  @NonNull
  public final TextView hurricaneCentralMapMovementValue;

  @NonNull
  public final TextView hurricaneCentralMapPressureTitle;

  @NonNull
  public final TextView hurricaneCentralMapPressureValue;

  @NonNull
  public final TextView hurricaneCentralMapTimestampTitle;

  @NonNull
  public final TextView hurricaneCentralMapTimestampValue;

  @NonNull
  public final TextView hurricaneCentralMapTitle;

  @NonNull
  public final ConstraintLayout hurricaneCentralMapView;

  @NonNull
  public final ConstraintLayout hurricaneCentralStormInfo;

  @NonNull
  public final Button hurricaneCentralViewMoreButton;

  /**
   * Same instance as rootView: bind casts the root into this field rather than searching for it.
   */
  @NonNull
  public final BaseCardView mainCardView;

  @NonNull
  public final View mapClickSurface;

  /**
   * Map widget from the Mapbox SDK; this class only holds the reference and calls none of its
   * methods.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Private, so every instance comes out of bind after each reference has been checked for null.
   */
  private CardHurricaneBinding(@NonNull BaseCardView rootView,
      @NonNull ConstraintLayout hurricaneCardContainer,
      @NonNull ImageView hurricaneCentralMapImageView,
      @NonNull TextView hurricaneCentralMapMaxWindTitle,
      @NonNull TextView hurricaneCentralMapMaxWindValue,
      @NonNull TextView hurricaneCentralMapMovementTitle,
      @NonNull TextView hurricaneCentralMapMovementValue,
      @NonNull TextView hurricaneCentralMapPressureTitle,
      @NonNull TextView hurricaneCentralMapPressureValue,
      @NonNull TextView hurricaneCentralMapTimestampTitle,
      @NonNull TextView hurricaneCentralMapTimestampValue,
      @NonNull TextView hurricaneCentralMapTitle,
      @NonNull ConstraintLayout hurricaneCentralMapView,
      @NonNull ConstraintLayout hurricaneCentralStormInfo,
      @NonNull Button hurricaneCentralViewMoreButton, @NonNull BaseCardView mainCardView,
      @NonNull View mapClickSurface, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.hurricaneCardContainer = hurricaneCardContainer;
    this.hurricaneCentralMapImageView = hurricaneCentralMapImageView;
    this.hurricaneCentralMapMaxWindTitle = hurricaneCentralMapMaxWindTitle;
    this.hurricaneCentralMapMaxWindValue = hurricaneCentralMapMaxWindValue;
    this.hurricaneCentralMapMovementTitle = hurricaneCentralMapMovementTitle;
    this.hurricaneCentralMapMovementValue = hurricaneCentralMapMovementValue;
    this.hurricaneCentralMapPressureTitle = hurricaneCentralMapPressureTitle;
    this.hurricaneCentralMapPressureValue = hurricaneCentralMapPressureValue;
    this.hurricaneCentralMapTimestampTitle = hurricaneCentralMapTimestampTitle;
    this.hurricaneCentralMapTimestampValue = hurricaneCentralMapTimestampValue;
    this.hurricaneCentralMapTitle = hurricaneCentralMapTitle;
    this.hurricaneCentralMapView = hurricaneCentralMapView;
    this.hurricaneCentralStormInfo = hurricaneCentralStormInfo;
    this.hurricaneCentralViewMoreButton = hurricaneCentralViewMoreButton;
    this.mainCardView = mainCardView;
    this.mapClickSurface = mapClickSurface;
    this.mapView = mapView;
  }

  /**
   * Meets the ViewBinding contract with the card root, narrowed from View to BaseCardView.
   */
  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container until something adds
   * it.
   */
  @NonNull
  public static CardHurricaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false, because parent.addView is called
   * directly when it is true.
   */
  @NonNull
  public static CardHurricaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while leaving the actual add to the next step.
    View root = inflater.inflate(R.layout.card_hurricane, parent, false);
    // Adding the view here rather than through the inflater keeps root pointing at the card
    // itself; the inflater returns the parent when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches card_hurricane, and the root must itself be a
   * BaseCardView. Otherwise the cast partway through throws ClassCastException before any binding
   * exists.
   */
  @NonNull
  public static CardHurricaneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that came back null.
    // For example, if hurricane_central_map_title is absent, the first ten lookups succeed and the
    // error reports that title's ID.
    missingId: {
      id = R.id.hurricane_card_container;
      // findChildViewById searches the children of rootView, not the root itself. Its result is
      // cast to the declared type, so a view with this ID but a different class fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout hurricaneCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCardContainer == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_imageView;
      ImageView hurricaneCentralMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapImageView == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_max_wind_title;
      TextView hurricaneCentralMapMaxWindTitle = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapMaxWindTitle == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_max_wind_value;
      TextView hurricaneCentralMapMaxWindValue = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapMaxWindValue == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_movement_title;
      TextView hurricaneCentralMapMovementTitle = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapMovementTitle == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_movement_value;
      TextView hurricaneCentralMapMovementValue = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapMovementValue == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_pressure_title;
      TextView hurricaneCentralMapPressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapPressureTitle == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_pressure_value;
      TextView hurricaneCentralMapPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapPressureValue == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_timestamp_title;
      TextView hurricaneCentralMapTimestampTitle = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapTimestampTitle == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_timestamp_value;
      TextView hurricaneCentralMapTimestampValue = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapTimestampValue == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_title;
      TextView hurricaneCentralMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapTitle == null) {
        break missingId;
      }

      id = R.id.hurricane_central_map_view;
      ConstraintLayout hurricaneCentralMapView = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralMapView == null) {
        break missingId;
      }

      id = R.id.hurricane_central_storm_info;
      ConstraintLayout hurricaneCentralStormInfo = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralStormInfo == null) {
        break missingId;
      }

      id = R.id.hurricane_central_view_more_button;
      Button hurricaneCentralViewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (hurricaneCentralViewMoreButton == null) {
        break missingId;
      }

      // The root is the card, so it is cast rather than searched for, and id stays unchanged
      // because this step cannot yield null.
      BaseCardView mainCardView = (BaseCardView) rootView;

      id = R.id.map_click_surface;
      View mapClickSurface = ViewBindings.findChildViewById(rootView, id);
      if (mapClickSurface == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor only when this and every earlier lookup found
      // a view.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // rootView and mainCardView both receive the same cast root.
      return new CardHurricaneBinding((BaseCardView) rootView, hurricaneCardContainer,
          hurricaneCentralMapImageView, hurricaneCentralMapMaxWindTitle,
          hurricaneCentralMapMaxWindValue, hurricaneCentralMapMovementTitle,
          hurricaneCentralMapMovementValue, hurricaneCentralMapPressureTitle,
          hurricaneCentralMapPressureValue, hurricaneCentralMapTimestampTitle,
          hurricaneCentralMapTimestampValue, hurricaneCentralMapTitle, hurricaneCentralMapView,
          hurricaneCentralStormInfo, hurricaneCentralViewMoreButton, mainCardView, mapClickSurface,
          mapView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form for the message, so a missing map reports a name ending in
    // id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type as a null dereference, but with the missing
    // view named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
