/*
 * Binds the ad card layout: a CardView root with a title text and a FrameLayout holder. inflate
 * builds the card and passes it to bind. bind resolves the title and the holder by ID and returns
 * a holder that also exposes the root under a second field. Any view placed inside the holder is
 * added by the caller through that FrameLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class CardAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field refers to the same object as the root, so changes through either one act on the
   * same card.
   */
  @NonNull
  public final CardView adCardContainer;

  @NonNull
  public final TextView adCardTitle;

  @NonNull
  public final FrameLayout adViewHolder;

  /**
   * Reached only from bind, after both child lookups have succeeded.
   */
  private CardAdBinding(@NonNull CardView rootView, @NonNull CardView adCardContainer,
      @NonNull TextView adCardTitle, @NonNull FrameLayout adViewHolder) {
    this.rootView = rootView;
    this.adCardContainer = adCardContainer;
    this.adCardTitle = adCardTitle;
    this.adViewHolder = adViewHolder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; addView attaches it only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdBinding bind(@NonNull View rootView) {
    // The root card is also the container card.
    CardView adCardContainer = (CardView) rootView;

    int id;
    // Only the title and the holder are looked up here. The first one missing causes the break,
    // with id naming it.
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

      return new CardAdBinding((CardView) rootView, adCardContainer, adCardTitle, adViewHolder);
    }
    // Gives the resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
