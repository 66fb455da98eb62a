/*
 * Wraps the stories card pager item layout in a typed holder, so callers reach its eight child
 * views through final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands the root to bind, which looks up each required child by id and then calls
 * the private constructor. Callers can also call bind directly on a view that was inflated
 * elsewhere. Every field is set once and never changes, so a binding stays tied to the tree it was
 * made from.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class StoriesCardPagerItemBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object as
   * storiesCardPagerItemParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView storiesBottomTagGradient;

  @NonNull
  public final RelativeLayout storiesCardPagerItemParent;

  @NonNull
  public final ImageView storiesItemImage;

  @NonNull
  public final CardView storiesItemImageContainer;

  @NonNull
  public final TextView storiesItemTitle;

  @NonNull
  public final TextView storiesLocalTag;

  @NonNull
  public final ImageView storiesNewView;

  @NonNull
  public final ImageView storiesTopTagGradient;

  private StoriesCardPagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView storiesBottomTagGradient,
      @NonNull RelativeLayout storiesCardPagerItemParent, @NonNull ImageView storiesItemImage,
      @NonNull CardView storiesItemImageContainer, @NonNull TextView storiesItemTitle,
      @NonNull TextView storiesLocalTag, @NonNull ImageView storiesNewView,
      @NonNull ImageView storiesTopTagGradient) {
    this.rootView = rootView;
    this.storiesBottomTagGradient = storiesBottomTagGradient;
    this.storiesCardPagerItemParent = storiesCardPagerItemParent;
    this.storiesItemImage = storiesItemImage;
    this.storiesItemImageContainer = storiesItemImageContainer;
    this.storiesItemTitle = storiesItemTitle;
    this.storiesLocalTag = storiesLocalTag;
    this.storiesNewView = storiesNewView;
    this.storiesTopTagGradient = storiesTopTagGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCardPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCardPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but false keeps
    // it from attaching. Attaching is done below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.stories_card_pager_item, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesCardPagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stories_bottom_tag_gradient;
      ImageView storiesBottomTagGradient = ViewBindings.findChildViewById(rootView, id);
      if (storiesBottomTagGradient == null) {
        break missingId;
      }

      // The parent field is the root itself, not a lookup, so this cast fails with
      // ClassCastException if the view passed to bind is not a RelativeLayout.
      RelativeLayout storiesCardPagerItemParent = (RelativeLayout) rootView;

      // Checks run in field order, so when several views are missing the message names the first.
      // For example, with both stories_item_image and stories_local_tag absent, id still holds
      // stories_item_image at the break.
      id = R.id.stories_item_image;
      ImageView storiesItemImage = ViewBindings.findChildViewById(rootView, id);
      if (storiesItemImage == null) {
        break missingId;
      }

      id = R.id.stories_item_image_container;
      CardView storiesItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (storiesItemImageContainer == null) {
        break missingId;
      }

      id = R.id.stories_item_title;
      TextView storiesItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (storiesItemTitle == null) {
        break missingId;
      }

      id = R.id.stories_local_tag;
      TextView storiesLocalTag = ViewBindings.findChildViewById(rootView, id);
      if (storiesLocalTag == null) {
        break missingId;
      }

      id = R.id.stories_new_view;
      ImageView storiesNewView = ViewBindings.findChildViewById(rootView, id);
      if (storiesNewView == null) {
        break missingId;
      }

      id = R.id.stories_top_tag_gradient;
      ImageView storiesTopTagGradient = ViewBindings.findChildViewById(rootView, id);
      if (storiesTopTagGradient == null) {
        break missingId;
      }

      return new StoriesCardPagerItemBinding((RelativeLayout) rootView, storiesBottomTagGradient,
          storiesCardPagerItemParent, storiesItemImage, storiesItemImageContainer, storiesItemTitle,
          storiesLocalTag, storiesNewView, storiesTopTagGradient);
    }
    // Turns the numeric id into its resource name so the error shows a readable name rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
