/*
 * Binds the hourly_premium_extended_title layout, a LinearLayout root holding a text view and an
 * image, to typed fields. The inflate overloads create the tree and pass its root to bind, which
 * checks the two required children by id and throws on the first one that is absent. The root is
 * exposed both by getRoot and as hourlyExtendedPremiumLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class HourlyPremiumExtendedTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hourlyExtendedPremiumLayout;

  @NonNull
  public final TextView hourlyPremiumAdded;

  @NonNull
  public final ImageView hourlyPremiumImage;

  private HourlyPremiumExtendedTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hourlyExtendedPremiumLayout, @NonNull TextView hourlyPremiumAdded,
      @NonNull ImageView hourlyPremiumImage) {
    this.rootView = rootView;
    this.hourlyExtendedPremiumLayout = hourlyExtendedPremiumLayout;
    this.hourlyPremiumAdded = hourlyPremiumAdded;
    this.hourlyPremiumImage = hourlyPremiumImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyPremiumExtendedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; attaching the returned root is then up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyPremiumExtendedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root; it is added by hand only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hourly_premium_extended_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyPremiumExtendedTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any id is set and needs no lookup; a root of another type throws
      // ClassCastException here. Every later break comes after id is assigned, so the message
      // below always has an id.
      LinearLayout hourlyExtendedPremiumLayout = (LinearLayout) rootView;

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

      return new HourlyPremiumExtendedTitleBinding((LinearLayout) rootView,
          hourlyExtendedPremiumLayout, hourlyPremiumAdded, hourlyPremiumImage);
    }
    // For example, if hourly_premium_image is absent, id holds that id and the exception message
    // ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
