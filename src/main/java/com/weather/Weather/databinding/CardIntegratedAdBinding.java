/*
 * Gives typed access to the integrated ad card layout. inflate builds the tree from
 * R.layout.card_integrated_ad and hands it to bind. bind collects the two title texts and the
 * ad_view_holder frame, and throws with the ID of the first one it cannot find. The card root
 * doubles as cardIntegratedAdView.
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
import com.weather.Weather.daybreak.cards.base.BaseCardView;

public final class CardIntegratedAdBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final TextView adCardTitle;

  @NonNull
  public final FrameLayout adViewHolder;

  /**
   * Same object as rootView; both come from the one cast root in bind.
   */
  @NonNull
  public final BaseCardView cardIntegratedAdView;

  @NonNull
  public final TextView iaCardTitle;

  private CardIntegratedAdBinding(@NonNull BaseCardView rootView, @NonNull TextView adCardTitle,
      @NonNull FrameLayout adViewHolder, @NonNull BaseCardView cardIntegratedAdView,
      @NonNull TextView iaCardTitle) {
    this.rootView = rootView;
    this.adCardTitle = adCardTitle;
    this.adViewHolder = adViewHolder;
    this.cardIntegratedAdView = cardIntegratedAdView;
    this.iaCardTitle = iaCardTitle;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIntegratedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly after
   * inflation.
   */
  @NonNull
  public static CardIntegratedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_integrated_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardIntegratedAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Lookups run as ad_card_title, ad_view_holder, ia_card_title, so with both titles absent the
    // error names ad_card_title.
    missingId: {
      id = R.id.ad_card_title;
      TextView adCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (adCardTitle == null) {
        break missingId;
      }

      id = R.id.ad_view_holder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // Cast, not looked up. A root that is not a BaseCardView throws ClassCastException here,
      // after the first two lookups have passed.
      BaseCardView cardIntegratedAdView = (BaseCardView) rootView;

      id = R.id.ia_card_title;
      TextView iaCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (iaCardTitle == null) {
        break missingId;
      }

      return new CardIntegratedAdBinding((BaseCardView) rootView, adCardTitle, adViewHolder,
          cardIntegratedAdView, iaCardTitle);
    }
    // Reached only via break, with id still holding the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
