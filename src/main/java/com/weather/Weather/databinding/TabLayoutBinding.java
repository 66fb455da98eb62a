/*
 * Binds a screen layout under a LinearLayout root, which is also exposed as lifestyleContainer.
 * The root holds a bottom navigation view, a pager, a material tab strip and a sticky ad slot.
 * During bind the ad slot is wrapped in its own nested binding, so callers reach its views through
 * stickyAdHolder instead of a raw View. Both inflate overloads end in bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.ui.UninterceptableViewPager;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final UninterceptableViewPager feedPager;

  /**
   * This is the same object as rootView, kept under a second name.
   */
  @NonNull
  public final LinearLayout lifestyleContainer;

  /**
   * This field is a nested binding, not a view; its root is the child found by the sticky ad
   * holder id.
   */
  @NonNull
  public final LifestyleDetailsAdViewHolderBinding stickyAdHolder;

  @NonNull
  public final TabLayout tablayout;

  private TabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull UninterceptableViewPager feedPager,
      @NonNull LinearLayout lifestyleContainer,
      @NonNull LifestyleDetailsAdViewHolderBinding stickyAdHolder, @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.feedPager = feedPager;
    this.lifestyleContainer = lifestyleContainer;
    this.stickyAdHolder = stickyAdHolder;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bottom nav, pager, ad holder, tab strip; the first missing one
    // stops the rest and is the only id named in the exception.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.feed_pager;
      UninterceptableViewPager feedPager = ViewBindings.findChildViewById(rootView, id);
      if (feedPager == null) {
        break missingId;
      }

      // This is the root itself. The cast throws ClassCastException if the root is not a
      // LinearLayout, before the ad holder or the tab strip is looked up.
      LinearLayout lifestyleContainer = (LinearLayout) rootView;

      id = R.id.sticky_ad_holder;
      // The holder is looked up as a plain View because it is only handed on to the nested
      // binding.
      View stickyAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (stickyAdHolder == null) {
        break missingId;
      }
      // Only the holder's existence is checked above; its own children are left to the nested
      // binding's bind.
      LifestyleDetailsAdViewHolderBinding binding_stickyAdHolder = LifestyleDetailsAdViewHolderBinding.bind(stickyAdHolder);

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      return new TabLayoutBinding((LinearLayout) rootView, bottomNavView, feedPager,
          lifestyleContainer, binding_stickyAdHolder, tablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
