/*
 * Gives typed access to the views of the card_planning_moments layout, whose root must be a
 * BaseCardView. Both inflate overloads build the tree and pass its root to bind. bind searches the
 * root for eight children by ID, casts the root as mainCardView, then searches for title. It stops
 * with a NullPointerException naming the first ID it cannot find. The resulting fields are final
 * and all refer into that one tree.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

/**
 * Ten public view fields are exposed; mainCardView is the root itself, and the rest are children
 * found by ID.
 */
public final class CardPlanningMomentsBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  /**
   * adViewContainer is typed as plain View, so any view class under ad_view_container is accepted,
   * while adViewHolder must be a FrameLayout.
   */
  @NonNull
  public final View adViewContainer;

  @NonNull
  public final FrameLayout adViewHolder;

  @NonNull
  public final TextView descriptionOne;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final View hideRoundCorners;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * This field is not looked up by ID. bind casts the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final BaseCardView mainCardView;

  @NonNull
  public final TextView title;

  private CardPlanningMomentsBinding(@NonNull BaseCardView rootView, @NonNull View adViewContainer,
      @NonNull FrameLayout adViewHolder, @NonNull TextView descriptionOne,
      @NonNull Button detailsButton, @NonNull View hideRoundCorners, @NonNull ImageView image,
      @NonNull CardView imageContainer, @NonNull ConstraintLayout layoutContainer,
      @NonNull BaseCardView mainCardView, @NonNull TextView title) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adViewHolder = adViewHolder;
    this.descriptionOne = descriptionOne;
    this.detailsButton = detailsButton;
    this.hideRoundCorners = hideRoundCorners;
    this.image = image;
    this.imageContainer = imageContainer;
    this.layoutContainer = layoutContainer;
    this.mainCardView = mainCardView;
    this.title = title;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlanningMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches. When attachToParent is
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static CardPlanningMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_planning_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, leaving id on that view's ID. If image is missing, for
   * example, image_container, layout_container and title are never searched.
   */
  @NonNull
  public static CardPlanningMomentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      View adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ad_view_holder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.description_one;
      TextView descriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOne == null) {
        break missingId;
      }

      id = R.id.details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.hide_round_corners;
      View hideRoundCorners = ViewBindings.findChildViewById(rootView, id);
      if (hideRoundCorners == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The cast sits between the layout_container and title lookups. A root that is not a
      // BaseCardView throws ClassCastException here before title is checked.
      BaseCardView mainCardView = (BaseCardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardPlanningMomentsBinding((BaseCardView) rootView, adViewContainer, adViewHolder,
          descriptionOne, detailsButton, hideRoundCorners, image, imageContainer, layoutContainer,
          mainCardView, title);
    }
    // The integer ID is converted to its resource name, so the message shows which required view
    // the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
