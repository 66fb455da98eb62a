/*
 * Binds the watson_details_view_prevention_tips layout, a WatsonBaseCardView root whose children
 * include a TabLayout and a project view pager, to typed fields. inflate passes the inflated root
 * to bind, which looks up five children in a fixed order and casts the root once along the way.
 * The first missing child is reported by name in a NullPointerException. mainCardView and getRoot
 * return the same root object. All fields are final, so the holder never changes after bind
 * succeeds.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weather.Weather.R;
import com.weather.Weather.ui.WrapContentToBiggestChildUnInterceptableViewPager;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WatsonDetailsViewPreventionTipsBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  @NonNull
  public final ConstraintLayout allergyPreventionScreen;

  @NonNull
  public final LinearLayout allergyPreventionViewContainer;

  /**
   * The same object as rootView; it is cast in bind rather than looked up.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final WrapContentToBiggestChildUnInterceptableViewPager viewPager;

  private WatsonDetailsViewPreventionTipsBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull FrameLayout adViewHolder, @NonNull ConstraintLayout allergyPreventionScreen,
      @NonNull LinearLayout allergyPreventionViewContainer, @NonNull WatsonBaseCardView mainCardView,
      @NonNull TabLayout tabsLayout,
      @NonNull WrapContentToBiggestChildUnInterceptableViewPager viewPager) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.allergyPreventionScreen = allergyPreventionScreen;
    this.allergyPreventionViewContainer = allergyPreventionViewContainer;
    this.mainCardView = mainCardView;
    this.tabsLayout = tabsLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsViewPreventionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsViewPreventionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; parent only supplies layout params unless it
    // is attached below.
    View root = inflater.inflate(R.layout.watson_details_view_prevention_tips, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonDetailsViewPreventionTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both ad_view_holder and tabs_layout
      // missing, the message names ad_view_holder.
      id = R.id.ad_view_holder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.allergy_prevention_screen;
      ConstraintLayout allergyPreventionScreen = ViewBindings.findChildViewById(rootView, id);
      if (allergyPreventionScreen == null) {
        break missingId;
      }

      id = R.id.allergy_prevention_view_container;
      LinearLayout allergyPreventionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (allergyPreventionViewContainer == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the first three lookups have
      // passed but before tabs_layout and viewPager are checked.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      WrapContentToBiggestChildUnInterceptableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups and the cast have succeeded; the root goes in twice,
      // as rootView and as mainCardView.
      return new WatsonDetailsViewPreventionTipsBinding((WatsonBaseCardView) rootView,
          adViewHolder, allergyPreventionScreen, allergyPreventionViewContainer, mainCardView,
          tabsLayout, viewPager);
    }
    // id still holds the lookup that failed, and getResourceName converts it to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
