/*
 * Binds the alert_center_fragment layout to typed view fields. inflate() builds the view tree
 * without attaching it, optionally adds it to the given parent, then hands the root to bind().
 * bind() looks up every required child by ID and either returns a filled binding or throws when
 * one is absent. The root also serves as alertCenterFragmentRoot, and the ad holder child is
 * wrapped in its own AdViewHolderDetailPageBinding rather than exposed as a raw view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AlertCenterFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built by AdViewHolderDetailPageBinding.bind, so that layout's
   * children are reached through it, not through this class.
   */
  @NonNull
  public final AdViewHolderDetailPageBinding adViewHolderAcDetailPage;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind() casts the root instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout alertCenterFragmentRoot;

  @NonNull
  public final TextView alertCenterHeadingText;

  @NonNull
  public final TextView alertCenterLinkText;

  @NonNull
  public final ImageView alertCenterNoDataViewIcon;

  @NonNull
  public final RecyclerView alertCenterRecyclerView;

  @NonNull
  public final TextView alertCenterScreenDetailsText;

  private AlertCenterFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AdViewHolderDetailPageBinding adViewHolderAcDetailPage,
      @NonNull RelativeLayout alertCenterFragmentRoot, @NonNull TextView alertCenterHeadingText,
      @NonNull TextView alertCenterLinkText, @NonNull ImageView alertCenterNoDataViewIcon,
      @NonNull RecyclerView alertCenterRecyclerView, @NonNull TextView alertCenterScreenDetailsText) {
    this.rootView = rootView;
    this.adViewHolderAcDetailPage = adViewHolderAcDetailPage;
    this.alertCenterFragmentRoot = alertCenterFragmentRoot;
    this.alertCenterHeadingText = alertCenterHeadingText;
    this.alertCenterLinkText = alertCenterLinkText;
    this.alertCenterNoDataViewIcon = alertCenterNoDataViewIcon;
    this.alertCenterRecyclerView = alertCenterRecyclerView;
    this.alertCenterScreenDetailsText = alertCenterScreenDetailsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is a detached view that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is always the
    // layout root rather than the parent, and addView below does the attaching. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCenterFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up last, so after a break it names the first missing view for
    // the error message.
    int id;
    missingId: {
      id = R.id.ad_view_holder_ac_detail_page;
      View adViewHolderAcDetailPage = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolderAcDetailPage == null) {
        break missingId;
      }
      AdViewHolderDetailPageBinding binding_adViewHolderAcDetailPage = AdViewHolderDetailPageBinding.bind(adViewHolderAcDetailPage);

      // The root is cast, not searched, so a root of another type throws ClassCastException here
      // rather than the missing-view error.
      RelativeLayout alertCenterFragmentRoot = (RelativeLayout) rootView;

      // Lookups run in this fixed order, so a layout missing both the heading and the link text is
      // reported as missing alert_center_heading_text only.
      id = R.id.alert_center_heading_text;
      TextView alertCenterHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterHeadingText == null) {
        break missingId;
      }

      id = R.id.alert_center_link_text;
      TextView alertCenterLinkText = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterLinkText == null) {
        break missingId;
      }

      id = R.id.alert_center_no_data_view_icon;
      ImageView alertCenterNoDataViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterNoDataViewIcon == null) {
        break missingId;
      }

      id = R.id.alert_center_recyclerView;
      RecyclerView alertCenterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterRecyclerView == null) {
        break missingId;
      }

      id = R.id.alert_center_screen_details_text;
      TextView alertCenterScreenDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterScreenDetailsText == null) {
        break missingId;
      }

      return new AlertCenterFragmentBinding((RelativeLayout) rootView, binding_adViewHolderAcDetailPage,
          alertCenterFragmentRoot, alertCenterHeadingText, alertCenterLinkText,
          alertCenterNoDataViewIcon, alertCenterRecyclerView, alertCenterScreenDetailsText);
    }
    // Turns the numeric ID into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
