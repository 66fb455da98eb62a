/*
 * Binds the videos card layout to typed view references, including a nested binding for its
 * included invalid-data section. Both inflate methods end in bind, which looks up each required
 * child in order and casts the root to BaseCardView. It returns a binding only when every id is
 * present, and otherwise throws naming the first missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

public final class CardVideosBinding implements ViewBinding {
  /**
   * Same object as cardVideosView; bind passes the one root to both constructor parameters.
   */
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  @NonNull
  public final Space cardBottomMarginSpace;

  @NonNull
  public final BaseCardView cardVideosView;

  @NonNull
  public final NewsModuleInvalidDataBinding moduleInvalidData;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView partnerLogo;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout threeModuleContentToHideWhenInvalidData;

  @NonNull
  public final LinearLayout videosCardContainer;

  private CardVideosBinding(@NonNull BaseCardView rootView, @NonNull FrameLayout adViewHolder,
      @NonNull Space cardBottomMarginSpace, @NonNull BaseCardView cardVideosView,
      @NonNull NewsModuleInvalidDataBinding moduleInvalidData, @NonNull Button okButton,
      @NonNull ImageView partnerLogo, @NonNull Button retryButton,
      @NonNull LinearLayout threeModuleContentToHideWhenInvalidData,
      @NonNull LinearLayout videosCardContainer) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.cardBottomMarginSpace = cardBottomMarginSpace;
    this.cardVideosView = cardVideosView;
    this.moduleInvalidData = moduleInvalidData;
    this.okButton = okButton;
    this.partnerLogo = partnerLogo;
    this.retryButton = retryButton;
    this.threeModuleContentToHideWhenInvalidData = threeModuleContentToHideWhenInvalidData;
    this.videosCardContainer = videosCardContainer;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  /**
   * Null parent and not attached, so the root's layout attributes from the XML have no parent to
   * resolve against.
   */
  @NonNull
  public static CardVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. The view is added to parent only when attachToParent is true, and
   * that case requires a non-null parent.
   */
  @NonNull
  public static CardVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves the missing id in
    // place for the message below. The first failing lookup in source order is the one reported.
    missingId: {
      id = R.id.ad_view_holder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.card_bottom_margin_space;
      Space cardBottomMarginSpace = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomMarginSpace == null) {
        break missingId;
      }

      // Casting here, after two lookups, means a root that is not a BaseCardView fails with
      // ClassCastException once ad_view_holder and card_bottom_margin_space have been found.
      BaseCardView cardVideosView = (BaseCardView) rootView;

      id = R.id.moduleInvalidData;
      // Looked up as a plain View because it is the root of an included layout. Its children are
      // reached through the nested binding made next.
      View moduleInvalidData = ViewBindings.findChildViewById(rootView, id);
      if (moduleInvalidData == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included view's children. The nested binding,
      // not the raw view, becomes the moduleInvalidData field.
      NewsModuleInvalidDataBinding binding_moduleInvalidData = NewsModuleInvalidDataBinding.bind(moduleInvalidData);

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.partner_logo;
      ImageView partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.three_module_content_to_hide_when_invalid_data;
      LinearLayout threeModuleContentToHideWhenInvalidData = ViewBindings.findChildViewById(rootView, id);
      if (threeModuleContentToHideWhenInvalidData == null) {
        break missingId;
      }

      id = R.id.videos_card_container;
      LinearLayout videosCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosCardContainer == null) {
        break missingId;
      }

      return new CardVideosBinding((BaseCardView) rootView, adViewHolder, cardBottomMarginSpace,
          cardVideosView, binding_moduleInvalidData, okButton, partnerLogo, retryButton,
          threeModuleContentToHideWhenInvalidData, videosCardContainer);
    }
    // Builds the message from the resource entry name of the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
