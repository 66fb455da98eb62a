/*
 * Binds the card_radar layout to typed fields: a details button, a rounded fixed-aspect image for
 * the radar map, and an attribution area that has its own nested binding. bind looks up children
 * by id in the order attribution, details_button, radar_map_image. It casts the root to
 * BaseCardView between the second and third lookups, and throws naming the first id that returns
 * null. The inflate overloads build the tree and delegate to bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;
import com.weather.Weather.ui.RoundedFixedAspectRatioImageView;

public final class CardRadarBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  /**
   * Nested binding for the included attribution layout, built from the view found under
   * R.id.attribution rather than a raw View.
   */
  @NonNull
  public final MapboxAttributionBlackBinding attribution;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final BaseCardView mainCardView;

  @NonNull
  public final RoundedFixedAspectRatioImageView radarMapImage;

  private CardRadarBinding(@NonNull BaseCardView rootView,
      @NonNull MapboxAttributionBlackBinding attribution, @NonNull Button detailsButton,
      @NonNull BaseCardView mainCardView, @NonNull RoundedFixedAspectRatioImageView radarMapImage) {
    this.rootView = rootView;
    this.attribution = attribution;
    this.detailsButton = detailsButton;
    this.mainCardView = mainCardView;
    this.radarMapImage = radarMapImage;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached below if asked. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRadarBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attribution;
      View attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }
      // The included view is bound at once, so if a child inside the attribution layout is absent,
      // the nested bind throws before details_button is checked.
      MapboxAttributionBlackBinding binding_attribution = MapboxAttributionBlackBinding.bind(attribution);

      id = R.id.details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      // A root that is not a BaseCardView throws ClassCastException here, after attribution and
      // details_button have been found.
      BaseCardView mainCardView = (BaseCardView) rootView;

      id = R.id.radar_map_image;
      RoundedFixedAspectRatioImageView radarMapImage = ViewBindings.findChildViewById(rootView, id);
      if (radarMapImage == null) {
        break missingId;
      }

      return new CardRadarBinding((BaseCardView) rootView, binding_attribution, detailsButton,
          mainCardView, radarMapImage);
    }
    // id holds attribution, details_button or radar_map_image, whichever was the first to come
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
