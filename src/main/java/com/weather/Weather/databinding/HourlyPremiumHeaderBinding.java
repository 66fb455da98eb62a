/*
 * Binds the hourly_premium_header layout to typed fields: two images, two text views, and the
 * RelativeLayout root. inflate creates the tree from the layout and passes its root to bind. bind
 * looks up each required child by id in field order, throws at the first one that is absent, and
 * otherwise builds one holder through the private constructor. getRoot and premiumHeaderLayout
 * return the same root view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class HourlyPremiumHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView premiumHeaderImage;

  @NonNull
  public final RelativeLayout premiumHeaderLayout;

  @NonNull
  public final ImageView premiumHourlyHeaderCancelImage;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final TextView premiumTitle;

  private HourlyPremiumHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView premiumHeaderImage, @NonNull RelativeLayout premiumHeaderLayout,
      @NonNull ImageView premiumHourlyHeaderCancelImage, @NonNull TextView premiumText,
      @NonNull TextView premiumTitle) {
    this.rootView = rootView;
    this.premiumHeaderImage = premiumHeaderImage;
    this.premiumHeaderLayout = premiumHeaderLayout;
    this.premiumHourlyHeaderCancelImage = premiumHourlyHeaderCancelImage;
    this.premiumText = premiumText;
    this.premiumTitle = premiumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's root and not parent;
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.hourly_premium_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyPremiumHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.premium_header_image;
      ImageView premiumHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (premiumHeaderImage == null) {
        break missingId;
      }

      // The root needs no lookup and leaves id unchanged; if it is not a RelativeLayout, a
      // ClassCastException is thrown before the remaining views are checked.
      RelativeLayout premiumHeaderLayout = (RelativeLayout) rootView;

      id = R.id.premium_hourly_header_cancel_image;
      ImageView premiumHourlyHeaderCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (premiumHourlyHeaderCancelImage == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, so every field of the holder is non-null.
      return new HourlyPremiumHeaderBinding((RelativeLayout) rootView, premiumHeaderImage,
          premiumHeaderLayout, premiumHourlyHeaderCancelImage, premiumText, premiumTitle);
    }
    // Names only the first missing view. For example, with both premium_text and premium_title
    // absent, the message names premium_text, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
