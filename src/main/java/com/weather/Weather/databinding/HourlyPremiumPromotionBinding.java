/*
 * Binds the hourly_premium_promotion layout to typed fields: a text view, an image, a button, an
 * inner LinearLayout, and the LinearLayout root. The inflate overloads create the tree and pass
 * its root to bind. bind looks up each required child by id in field order, throws at the first
 * one that is absent, and otherwise builds one holder. hourlyPremiumPromotionLayout is the same
 * root view that getRoot returns.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class HourlyPremiumPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hourlyPremiumAdded;

  @NonNull
  public final ImageView hourlyPremiumImage;

  @NonNull
  public final LinearLayout hourlyPremiumPromotionLayout;

  @NonNull
  public final Button premiumPromotionButton;

  @NonNull
  public final LinearLayout premiumPromotionLayoutTitle;

  private HourlyPremiumPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hourlyPremiumAdded, @NonNull ImageView hourlyPremiumImage,
      @NonNull LinearLayout hourlyPremiumPromotionLayout, @NonNull Button premiumPromotionButton,
      @NonNull LinearLayout premiumPromotionLayoutTitle) {
    this.rootView = rootView;
    this.hourlyPremiumAdded = hourlyPremiumAdded;
    this.hourlyPremiumImage = hourlyPremiumImage;
    this.hourlyPremiumPromotionLayout = hourlyPremiumPromotionLayout;
    this.premiumPromotionButton = premiumPromotionButton;
    this.premiumPromotionLayoutTitle = premiumPromotionLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyPremiumPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyPremiumPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's root, then adds it only on request;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hourly_premium_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyPremiumPromotionBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the exception after the block reports the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.hourly_premium_added;
      TextView hourlyPremiumAdded = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPremiumAdded == null) {
        break missingId;
      }

      id = R.id.hourly_premium_image;
      ImageView hourlyPremiumImage = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPremiumImage == null) {
        break missingId;
      }

      // The root fills this field with no lookup and leaves id as hourly_premium_image; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout hourlyPremiumPromotionLayout = (LinearLayout) rootView;

      id = R.id.premium_promotion_button;
      // The lookup result is cast to Button on assignment, so a view with this id of another type
      // fails with ClassCastException, not the missing-view error.
      Button premiumPromotionButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumPromotionButton == null) {
        break missingId;
      }

      id = R.id.premium_promotion_layout_title;
      // An inner layout under the root, distinct from hourlyPremiumPromotionLayout even though
      // both are LinearLayouts.
      LinearLayout premiumPromotionLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumPromotionLayoutTitle == null) {
        break missingId;
      }

      // Reached only when all four child lookups succeeded.
      return new HourlyPremiumPromotionBinding((LinearLayout) rootView, hourlyPremiumAdded,
          hourlyPremiumImage, hourlyPremiumPromotionLayout, premiumPromotionButton,
          premiumPromotionLayoutTitle);
    }
    // For example, if premium_promotion_button is absent, id still holds its id and the message
    // ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
