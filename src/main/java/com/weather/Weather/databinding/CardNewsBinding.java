/*
 * Gives typed access to the news card layout. inflate builds it from R.layout.card_news, and bind
 * casts the root to BaseCardView. bind then finds the OK button, the partner logo and a
 * LinearLayout of content, throwing with the first missing ID. The root is exposed both through
 * getRoot and as cardNewsView.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

public final class CardNewsBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  /**
   * Same object as rootView, filled from the cast root rather than from a lookup.
   */
  @NonNull
  public final BaseCardView cardNewsView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView partnerLogo;

  @NonNull
  public final LinearLayout threeModuleContentToHideWhenInvalidData;

  private CardNewsBinding(@NonNull BaseCardView rootView,
      @NonNull BaseCardView cardNewsView, @NonNull Button okButton,
      @NonNull ImageView partnerLogo,
      @NonNull LinearLayout threeModuleContentToHideWhenInvalidData) {
    this.rootView = rootView;
    this.cardNewsView = cardNewsView;
    this.okButton = okButton;
    this.partnerLogo = partnerLogo;
    this.threeModuleContentToHideWhenInvalidData = threeModuleContentToHideWhenInvalidData;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static CardNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any id is assigned. It can fail only with ClassCastException, which
      // propagates directly, so the error path never reads an unset id.
      BaseCardView cardNewsView = (BaseCardView) rootView;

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

      // Last of three lookups; the first absent view in the order OK button, partner logo, this
      // layout is the one reported.
      id = R.id.three_module_content_to_hide_when_invalid_data;
      LinearLayout threeModuleContentToHideWhenInvalidData = ViewBindings.findChildViewById(rootView, id);
      if (threeModuleContentToHideWhenInvalidData == null) {
        break missingId;
      }

      return new CardNewsBinding((BaseCardView) rootView, cardNewsView, okButton, partnerLogo,
          threeModuleContentToHideWhenInvalidData);
    }
    // id holds the ID from whichever of the three lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
