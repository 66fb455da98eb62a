/*
 * Provides typed fields for the metering_end_screen layout, whose root is a ScrollView holding two
 * ImageViews, three TextViews and a Button. Both inflate overloads end in bind, which checks each
 * of the six children by id in a fixed order and constructs the binding only when all are found.
 * On the first missing child bind throws a NullPointerException with that id's resource name, and
 * a root of a type other than ScrollView fails the cast made when constructing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MeteringEndScreenBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it, and getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView meteringClose;

  @NonNull
  public final TextView meteringEndScreenSubtitle;

  @NonNull
  public final TextView meteringEndScreenTitle;

  @NonNull
  public final TextView meteringNoThanks;

  @NonNull
  public final ImageView meteringPurchaseOptions;

  @NonNull
  public final Button tryPremiumButton;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private MeteringEndScreenBinding(@NonNull ScrollView rootView, @NonNull ImageView meteringClose,
      @NonNull TextView meteringEndScreenSubtitle, @NonNull TextView meteringEndScreenTitle,
      @NonNull TextView meteringNoThanks, @NonNull ImageView meteringPurchaseOptions,
      @NonNull Button tryPremiumButton) {
    this.rootView = rootView;
    this.meteringClose = meteringClose;
    this.meteringEndScreenSubtitle = meteringEndScreenSubtitle;
    this.meteringEndScreenTitle = meteringEndScreenTitle;
    this.meteringNoThanks = meteringNoThanks;
    this.meteringPurchaseOptions = meteringPurchaseOptions;
    this.tryPremiumButton = tryPremiumButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeteringEndScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeteringEndScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, as the one-argument overload passes; false keeps the return value
    // as the new root rather than parent.
    View root = inflater.inflate(R.layout.metering_end_screen, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeteringEndScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Each break exits with id naming the failed lookup; success returns from inside the block.
    missingId: {
      id = R.id.metering_close;
      ImageView meteringClose = ViewBindings.findChildViewById(rootView, id);
      if (meteringClose == null) {
        break missingId;
      }

      id = R.id.metering_end_screen_subtitle;
      TextView meteringEndScreenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (meteringEndScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.metering_end_screen_title;
      TextView meteringEndScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (meteringEndScreenTitle == null) {
        break missingId;
      }

      id = R.id.metering_no_thanks;
      TextView meteringNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (meteringNoThanks == null) {
        break missingId;
      }

      id = R.id.metering_purchase_options;
      ImageView meteringPurchaseOptions = ViewBindings.findChildViewById(rootView, id);
      if (meteringPurchaseOptions == null) {
        break missingId;
      }

      id = R.id.try_premium_button;
      Button tryPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (tryPremiumButton == null) {
        break missingId;
      }

      return new MeteringEndScreenBinding((ScrollView) rootView, meteringClose,
          meteringEndScreenSubtitle, meteringEndScreenTitle, meteringNoThanks,
          meteringPurchaseOptions, tryPremiumButton);
    }
    // If only metering_no_thanks is absent, the lookups for close, subtitle and title succeed, the
    // fourth breaks out, and the message names metering_no_thanks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
