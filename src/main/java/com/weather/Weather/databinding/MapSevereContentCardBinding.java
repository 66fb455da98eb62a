/*
 * Wraps the severe-weather content card layout from R.layout.map_severe_content_card, whose root
 * is a MaskableFrameLayout. inflate creates the tree and calls bind, which looks up only the
 * SevereContentView by id and reuses the root as the container field.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.map.interactive.pangea.view.MaskableFrameLayout;
import com.weather.Weather.map.interactive.pangea.view.SevereContentView;

public final class MapSevereContentCardBinding implements ViewBinding {
  @NonNull
  private final MaskableFrameLayout rootView;

  @NonNull
  public final SevereContentView severeContentCard;

  @NonNull
  public final MaskableFrameLayout severeContentContainer;

  private MapSevereContentCardBinding(@NonNull MaskableFrameLayout rootView,
      @NonNull SevereContentView severeContentCard,
      @NonNull MaskableFrameLayout severeContentContainer) {
    this.rootView = rootView;
    this.severeContentCard = severeContentCard;
    this.severeContentContainer = severeContentContainer;
  }

  @Override
  @NonNull
  public MaskableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSevereContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSevereContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.map_severe_content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSevereContentCardBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that gets reported.
    int id;
    // Only one lookup can fail here, so the error below can only name severe_content_card.
    missingId: {
      id = R.id.severe_content_card;
      SevereContentView severeContentCard = ViewBindings.findChildViewById(rootView, id);
      if (severeContentCard == null) {
        break missingId;
      }

      // The container and the root are the same object, so getRoot() and severeContentContainer
      // are interchangeable. A root of another type throws ClassCastException here, after the card
      // lookup.
      MaskableFrameLayout severeContentContainer = (MaskableFrameLayout) rootView;

      return new MapSevereContentCardBinding((MaskableFrameLayout) rootView,
          severeContentCard, severeContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
