/*
 * Binds the allergy card layout, whose root is a WatsonMomentsBaseCardView, to typed fields for
 * its ad holder, condition text, details button and layout container. The inflate overloads create
 * the view and pass it to bind, which finds each required child or throws, so a returned binding
 * never holds a null field.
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

public final class CardAllergyWmomentsBinding implements ViewBinding {
  /**
   * The same object as mainCardView; kept private and exposed through getRoot.
   */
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

  private CardAllergyWmomentsBinding(@NonNull WatsonMomentsBaseCardView rootView,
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
  public static CardAllergyWmomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAllergyWmomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so its layout parameters apply while addView below does the
    // attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_allergy_wmoments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAllergyWmomentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run adViewHolder, condition_view, detailsButton, layout_container; the first null
    // ends the block, so only that id is reported even if later ones are also absent.
    missingId: {
      id = R.id.adViewHolder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.condition_view;
      TextView conditionView = ViewBindings.findChildViewById(rootView, id);
      if (conditionView == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a layout missing a child fails with the
      // missing-view error before any ClassCastException from a root of the wrong type.
      WatsonMomentsBaseCardView mainCardView = (WatsonMomentsBaseCardView) rootView;

      return new CardAllergyWmomentsBinding((WatsonMomentsBaseCardView) rootView, adViewHolder,
          conditionView, detailsButton, layoutContainer, mainCardView);
    }
    // The resource name rather than the raw integer goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
