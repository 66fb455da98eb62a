/*
 * Binds the breaking news card layout to typed fields for its ad holder, OK button and the content
 * group named for hiding on invalid data, with the root card exposed both through getRoot and as
 * cardBreakingNewsView. Inflating goes through bind, which stops at the first required child not
 * found and reports its resource name.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

public final class CardBreakingNewsBinding implements ViewBinding {
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  @NonNull
  public final BaseCardView cardBreakingNewsView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout threeModuleContentToHideWhenInvalidData;

  private CardBreakingNewsBinding(@NonNull BaseCardView rootView,
      @NonNull FrameLayout adViewHolder, @NonNull BaseCardView cardBreakingNewsView,
      @NonNull Button okButton, @NonNull LinearLayout threeModuleContentToHideWhenInvalidData) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.cardBreakingNewsView = cardBreakingNewsView;
    this.okButton = okButton;
    this.threeModuleContentToHideWhenInvalidData = threeModuleContentToHideWhenInvalidData;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.card_breaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBreakingNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adViewHolder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // The cast sits between two lookups: a root missing adViewHolder reports that id, while a
      // root that has it but is not a BaseCardView throws ClassCastException before ok_button is
      // checked.
      BaseCardView cardBreakingNewsView = (BaseCardView) rootView;

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.three_module_content_to_hide_when_invalid_data;
      // The lookup's generic result is cast to LinearLayout on assignment, so a view of another
      // class under this id throws ClassCastException here instead of being reported as missing.
      LinearLayout threeModuleContentToHideWhenInvalidData = ViewBindings.findChildViewById(rootView, id);
      if (threeModuleContentToHideWhenInvalidData == null) {
        break missingId;
      }

      return new CardBreakingNewsBinding((BaseCardView) rootView, adViewHolder,
          cardBreakingNewsView, okButton, threeModuleContentToHideWhenInvalidData);
    }
    // id was last set by the failed lookup, so this names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
