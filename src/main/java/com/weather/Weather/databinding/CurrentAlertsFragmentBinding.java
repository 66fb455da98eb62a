/*
 * Binds current_alerts_fragment, a RelativeLayout screen with heading, link and details texts, an
 * icon, a RecyclerView and an included ad-holder layout. inflate builds the views, and bind
 * resolves each child by id in order. The ad holder is found like the others and then passed to
 * AdViewHolderDetailPageBinding.bind, so callers receive a nested binding instead of a bare View.
 * Any missing child stops bind with a NullPointerException naming that id.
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

public final class CurrentAlertsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as the included layout's binding object, built in bind from the child found under
   * ad_view_holder_ac_detail_page.
   */
  @NonNull
  public final AdViewHolderDetailPageBinding adViewHolderAcDetailPage;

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

  /**
   * Same object as rootView; assigned from the root in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout currentAlertsRoot;

  private CurrentAlertsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AdViewHolderDetailPageBinding adViewHolderAcDetailPage,
      @NonNull TextView alertCenterHeadingText, @NonNull TextView alertCenterLinkText,
      @NonNull ImageView alertCenterNoDataViewIcon, @NonNull RecyclerView alertCenterRecyclerView,
      @NonNull TextView alertCenterScreenDetailsText, @NonNull RelativeLayout currentAlertsRoot) {
    this.rootView = rootView;
    this.adViewHolderAcDetailPage = adViewHolderAcDetailPage;
    this.alertCenterHeadingText = alertCenterHeadingText;
    this.alertCenterLinkText = alertCenterLinkText;
    this.alertCenterNoDataViewIcon = alertCenterNoDataViewIcon;
    this.alertCenterRecyclerView = alertCenterRecyclerView;
    this.alertCenterScreenDetailsText = alertCenterScreenDetailsText;
    this.currentAlertsRoot = currentAlertsRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the view is added by hand, so the inflater returns the layout's own
    // root, which bind needs; with attach true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.current_alerts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentAlertsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break lands on the throw after this block with id naming the view being looked up, so
    // the first absent view in order is the one reported.
    missingId: {
      id = R.id.ad_view_holder_ac_detail_page;
      View adViewHolderAcDetailPage = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolderAcDetailPage == null) {
        break missingId;
      }
      // The included layout's own checks run inside the nested bind; if that call throws, the
      // exception propagates out of this method without reaching the missingId message.
      AdViewHolderDetailPageBinding binding_adViewHolderAcDetailPage = AdViewHolderDetailPageBinding.bind(adViewHolderAcDetailPage);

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

      id = R.id.alert_center_recycler_view;
      RecyclerView alertCenterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterRecyclerView == null) {
        break missingId;
      }

      id = R.id.alert_center_screen_details_text;
      TextView alertCenterScreenDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterScreenDetailsText == null) {
        break missingId;
      }

      // The root itself, not a lookup, so it needs no null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout currentAlertsRoot = (RelativeLayout) rootView;

      return new CurrentAlertsFragmentBinding((RelativeLayout) rootView,
          binding_adViewHolderAcDetailPage, alertCenterHeadingText, alertCenterLinkText,
          alertCenterNoDataViewIcon, alertCenterRecyclerView, alertCenterScreenDetailsText,
          currentAlertsRoot);
    }
    // Reached only through a break; getResourceName maps the int id back to its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
