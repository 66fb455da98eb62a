/*
 * Binds the watson_details_view_ad layout: a WatsonBaseCardView root with one required FrameLayout
 * child, ad_view_holder. bind throws a NullPointerException naming that id if it is absent. It
 * exposes the root both through getRoot and through mainCardView.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WatsonDetailsViewAdBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  /**
   * The same object as the root; it is cast in bind, not looked up by id.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  private WatsonDetailsViewAdBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull FrameLayout adViewHolder, @NonNull WatsonBaseCardView mainCardView) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.mainCardView = mainCardView;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsViewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watson_details_view_ad, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonDetailsViewAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view_holder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // A root that is not a WatsonBaseCardView throws ClassCastException here.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      return new WatsonDetailsViewAdBinding((WatsonBaseCardView) rootView, adViewHolder,
          mainCardView);
    }
    // There is only one lookup, so this message can only ever name ad_view_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
