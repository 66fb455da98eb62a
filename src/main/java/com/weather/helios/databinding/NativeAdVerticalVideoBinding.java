/*
 * Binds the native_ad_vertical_video layout's views into typed fields: two LinearLayout sections,
 * advertiser, call-to-action and headline text, an icon, and a MediaView for the ad's media.
 * Either inflate overload inflates the layout and passes its root to bind, which resolves all
 * seven children before building the binding. If any child is absent, bind throws instead of
 * returning a partial binding. getRoot returns the root NativeAdView.
 */
package com.weather.helios.databinding;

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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.weather.helios.R;

public final class NativeAdVerticalVideoBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final TextView nativeAdAdvertiser;

  @NonNull
  public final TextView nativeAdCallToAction;

  @NonNull
  public final TextView nativeAdHeadline;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final LinearLayout topSection;

  private NativeAdVerticalVideoBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout bottomSection, @NonNull TextView nativeAdAdvertiser,
      @NonNull TextView nativeAdCallToAction, @NonNull TextView nativeAdHeadline,
      @NonNull ImageView nativeAdIcon, @NonNull MediaView nativeAdMedia,
      @NonNull LinearLayout topSection) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.nativeAdAdvertiser = nativeAdAdvertiser;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdHeadline = nativeAdHeadline;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdVerticalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdVerticalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; a non-null parent only shapes the root's
    // layout params here. Calling with attachToParent true and a null parent fails at addView, so
    // that pair must not be used.
    View root = inflater.inflate(R.layout.native_ad_vertical_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdVerticalVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Seven lookups run in order, and the first null breaks to the error code with id still set to
    // that view's id. For example, if the icon and the media view are both missing, the icon is
    // found absent first and only it is reported.
    missingId: {
      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.native_ad_advertiser;
      TextView nativeAdAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdAdvertiser == null) {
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

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NativeAdView; any other root type throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new NativeAdVerticalVideoBinding((NativeAdView) rootView, bottomSection,
          nativeAdAdvertiser, nativeAdCallToAction, nativeAdHeadline, nativeAdIcon, nativeAdMedia,
          topSection);
    }
    // Reached only through a break, so id is always one of the seven ids above; getResourceName
    // gives its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
