/*
 * Binds the native_ad layout's views into typed fields so a native ad can be filled in without
 * repeated lookups. Both inflate overloads build the layout and hand its root to bind, which finds
 * five required children and fails on the first one missing. getRoot returns the root
 * NativeAdView.
 */
package com.weather.helios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.weather.helios.R;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AdChoicesView adChoicesContainer;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final TextView nativeAdCallToAction;

  @NonNull
  public final TextView nativeAdHeadline;

  @NonNull
  public final ImageView nativeAdImage;

  private NativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull AdChoicesView adChoicesContainer, @NonNull TextView nativeAdBody,
      @NonNull TextView nativeAdCallToAction, @NonNull TextView nativeAdHeadline,
      @NonNull ImageView nativeAdImage) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdHeadline = nativeAdHeadline;
    this.nativeAdImage = nativeAdImage;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but a non-null parent still supplies the root's layout
    // params; attaching is done separately, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the constructor, with id still holding the
    // failing id. Lookups run in this fixed order, so if the headline and image are both absent,
    // only the headline is named.
    missingId: {
      id = R.id.ad_choices_container;
      AdChoicesView adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      TextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      TextView nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_headline;
      TextView nativeAdHeadline = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHeadline == null) {
        break missingId;
      }

      id = R.id.native_ad_image;
      ImageView nativeAdImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdImage == null) {
        break missingId;
      }

      // The root itself must be a NativeAdView, or this cast throws ClassCastException even though
      // every child was found.
      return new NativeAdBinding((NativeAdView) rootView, adChoicesContainer, nativeAdBody,
          nativeAdCallToAction, nativeAdHeadline, nativeAdImage);
    }
    // Only a break reaches here; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
