/*
 * Binds the views of the video_premium_card_list_item layout: a ConstraintLayout root with a
 * title, body text, action button and a CardView child. The inflate overloads build the layout
 * detached, add it to a parent if asked, and hand the result to bind. bind looks up the children
 * by ID in a fixed order and throws on the first missing one, naming its resource. The root is
 * cast rather than looked up, so rootView must be a ConstraintLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class VideoPremiumCardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final CardView gridItemContainer;

  @NonNull
  public final TextView videoPremiumBodyText;

  /**
   * Same object as rootView. The root itself carries this ID, so bind assigns it by a cast.
   */
  @NonNull
  public final ConstraintLayout videoPremiumCardContainer;

  @NonNull
  public final TextView videoPremiumTitle;

  private VideoPremiumCardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull CardView gridItemContainer,
      @NonNull TextView videoPremiumBodyText,
      @NonNull ConstraintLayout videoPremiumCardContainer,
      @NonNull TextView videoPremiumTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.gridItemContainer = gridItemContainer;
    this.videoPremiumBodyText = videoPremiumBodyText;
    this.videoPremiumCardContainer = videoPremiumCardContainer;
    this.videoPremiumTitle = videoPremiumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPremiumCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned card is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPremiumCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the card root is returned rather than the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.video_premium_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPremiumCardListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.grid_item_container;
      CardView gridItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemContainer == null) {
        break missingId;
      }

      id = R.id.video_premium_body_text;
      TextView videoPremiumBodyText = ViewBindings.findChildViewById(rootView, id);
      if (videoPremiumBodyText == null) {
        break missingId;
      }

      // This cast sits between lookups. It can throw ClassCastException only after action_button,
      // grid_item_container and video_premium_body_text were all found. A missing view before it
      // ends bind with the NullPointerException instead.
      ConstraintLayout videoPremiumCardContainer = (ConstraintLayout) rootView;

      id = R.id.video_premium_title;
      TextView videoPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPremiumTitle == null) {
        break missingId;
      }

      // rootView and videoPremiumCardContainer end up as the same ConstraintLayout instance.
      return new VideoPremiumCardListItemBinding((ConstraintLayout) rootView, actionButton,
          gridItemContainer, videoPremiumBodyText, videoPremiumCardContainer, videoPremiumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
