/*
 * Binds the hourly_premium_toast layout, a LinearLayout root with a text view and an image, to
 * typed fields. The inflate overloads create the tree and pass the root to bind, which checks both
 * children by id and throws on the first one that is absent. The root is exposed both by getRoot
 * and as hourlyPremiumToastLayout.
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

public final class HourlyPremiumToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hourlyPremiumToastLayout;

  @NonNull
  public final TextView premiumToastText;

  @NonNull
  public final ImageView toastImageView;

  private HourlyPremiumToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hourlyPremiumToastLayout, @NonNull TextView premiumToastText,
      @NonNull ImageView toastImageView) {
    this.rootView = rootView;
    this.hourlyPremiumToastLayout = hourlyPremiumToastLayout;
    this.premiumToastText = premiumToastText;
    this.toastImageView = toastImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyPremiumToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyPremiumToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the layout's own root because the inflater never attaches; attaching by hand
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.hourly_premium_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyPremiumToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup and comes before any id is set; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout hourlyPremiumToastLayout = (LinearLayout) rootView;

      id = R.id.premium_toast_text;
      TextView premiumToastText = ViewBindings.findChildViewById(rootView, id);
      if (premiumToastText == null) {
        break missingId;
      }

      id = R.id.toast_image_view;
      ImageView toastImageView = ViewBindings.findChildViewById(rootView, id);
      if (toastImageView == null) {
        break missingId;
      }

      return new HourlyPremiumToastBinding((LinearLayout) rootView, hourlyPremiumToastLayout,
          premiumToastText, toastImageView);
    }
    // Only reached through a break, and each break follows an id assignment. For example, if
    // toast_image_view is absent, the message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
