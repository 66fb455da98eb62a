/*
 * Binds the allergy forecast card, whose root is a WatsonBaseCardView containing a FrameLayout and
 * a subtitle TextView. The inflate overloads create the tree and call bind. bind finds
 * frameLayout, takes the root card as mainCardView and finds subTitle, throwing with the missing
 * id's name if either child is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WmAllergyForecastViewBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same instance as rootView; bind sets it from the root rather than from a lookup.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  @NonNull
  public final TextView subTitle;

  private WmAllergyForecastViewBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull FrameLayout frameLayout, @NonNull WatsonBaseCardView mainCardView,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.mainCardView = mainCardView;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WmAllergyForecastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static WmAllergyForecastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_allergy_forecast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmAllergyForecastViewBinding bind(@NonNull View rootView) {
    // Any missing required child ends the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, between the two lookups, so a root of another type throws
      // ClassCastException before subTitle is checked.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new WmAllergyForecastViewBinding((WatsonBaseCardView) rootView, frameLayout,
          mainCardView, subTitle);
    }
    // For a card missing its subtitle, id equals R.id.subTitle and the message ends with
    // id/subTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
