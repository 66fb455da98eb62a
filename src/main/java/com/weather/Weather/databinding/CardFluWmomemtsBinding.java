/*
 * Turns the card_flu_wmomemts layout into an object with direct references to its root and four
 * child views, so callers use fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind looks up each child once in a fixed order, then either returns a fully filled binding
 * or throws with the name of the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.feed.cards.watsonmoments.WatsonMomentsBaseCardView;

@SuppressWarnings ({"unchecked", "unused"})
public final class CardFluWmomemtsBinding implements ViewBinding {
  @NonNull
  private final WatsonMomentsBaseCardView rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  @NonNull
  public final TextView conditionView;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final WatsonMomentsBaseCardView mainCardView;

  private CardFluWmomemtsBinding(@NonNull WatsonMomentsBaseCardView rootView,
      @NonNull FrameLayout adViewHolder, @NonNull TextView conditionView,
      @NonNull Button detailsButton, @NonNull ConstraintLayout layoutContainer,
      @NonNull WatsonMomentsBaseCardView mainCardView) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.conditionView = conditionView;
    this.detailsButton = detailsButton;
    this.layoutContainer = layoutContainer;
    this.mainCardView = mainCardView;
  }

  @Override
  @NonNull
  public WatsonMomentsBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFluWmomemtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFluWmomemtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attaching is left to the
    // check below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_flu_wmomemts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFluWmomemtsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id set to the first missing view, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.ad_view_holder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.condition_view;
      TextView conditionView = ViewBindings.findChildViewById(rootView, id);
      if (conditionView == null) {
        break missingId;
      }

      id = R.id.details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // This is the same object as rootView; a root of another type throws ClassCastException
      // here, not the missing-view error.
      WatsonMomentsBaseCardView mainCardView = (WatsonMomentsBaseCardView) rootView;

      return new CardFluWmomemtsBinding((WatsonMomentsBaseCardView) rootView, adViewHolder,
          conditionView, detailsButton, layoutContainer, mainCardView);
    }
    // For example, a layout lacking details_button breaks with id equal to R.id.details_button,
    // and the message ends in that id's full resource name, such as package:id/details_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
