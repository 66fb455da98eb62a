/*
 * Binds the watson_details_pollen_count layout, whose root is a WatsonBaseCardView, to typed
 * fields for an image and two text views. inflate passes the inflated root to bind, which checks
 * image, pollen_count and pollen_count_explainer in that order. The first one that is absent is
 * named in a NullPointerException. mainCardView is the root itself, so it and getRoot return the
 * same object.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WatsonDetailsPollenCountBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  @NonNull
  public final ImageView image;

  /**
   * Not looked up by id; bind assigns the root cast to WatsonBaseCardView.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  @NonNull
  public final TextView pollenCount;

  @NonNull
  public final TextView pollenCountExplainer;

  private WatsonDetailsPollenCountBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull ImageView image, @NonNull WatsonBaseCardView mainCardView,
      @NonNull TextView pollenCount, @NonNull TextView pollenCountExplainer) {
    this.rootView = rootView;
    this.image = image;
    this.mainCardView = mainCardView;
    this.pollenCount = pollenCount;
    this.pollenCountExplainer = pollenCountExplainer;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsPollenCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsPollenCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here names the same class as the imported R; false keeps the return
    // value the inflated root.
    View root = inflater.inflate(com.weather.Weather.R.layout.watson_details_pollen_count, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonDetailsPollenCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after image has been found but
      // before either text view is checked.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      id = com.weather.Weather.R.id.pollen_count;
      TextView pollenCount = ViewBindings.findChildViewById(rootView, id);
      if (pollenCount == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.pollen_count_explainer;
      TextView pollenCountExplainer = ViewBindings.findChildViewById(rootView, id);
      if (pollenCountExplainer == null) {
        break missingId;
      }

      return new WatsonDetailsPollenCountBinding((WatsonBaseCardView) rootView, image,
          mainCardView, pollenCount, pollenCountExplainer);
    }
    // id holds the lookup that failed; for example, if only pollen_count_explainer is absent, the
    // first two lookups pass and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
