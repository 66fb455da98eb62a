/*
 * Holds typed references to the views of the allergy_main_navigation layout, so callers skip
 * repeated id lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each required child by id, wraps the sticky ad view in its own binding, and builds the
 * object only when every lookup succeeds. The root must be a ConstraintLayout, and it is also
 * exposed as rootLayout. The fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.search.LocationSearchView;
import com.weather.Weather.ui.UninterceptableViewPager;

public final class AllergyMainNavigationBinding implements ViewBinding {
  /**
   * Same object as rootLayout; kept private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final UninterceptableViewPager feedPager;

  @NonNull
  public final LinearLayout lifestyleContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LocationSearchView searchView;

  /**
   * A nested binding over the view with id sticky_ad_holder, not that view itself, so callers
   * reach its children through this object.
   */
  @NonNull
  public final LifestyleDetailsAdViewHolderBinding stickyAdHolder;

  @NonNull
  public final TabLayout tablayout;

  private AllergyMainNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull UninterceptableViewPager feedPager,
      @NonNull LinearLayout lifestyleContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull LocationSearchView searchView,
      @NonNull LifestyleDetailsAdViewHolderBinding stickyAdHolder, @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.feedPager = feedPager;
    this.lifestyleContainer = lifestyleContainer;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.stickyAdHolder = stickyAdHolder;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllergyMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllergyMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and then added by hand, so root stays the layout's
    // own root. Inflating with attach true would return the parent, and bind would receive the
    // wrong view. Passing attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.allergy_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllergyMainNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.lifestyle_container;
      LinearLayout lifestyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleContainer == null) {
        break missingId;
      }

      // The root itself serves as rootLayout. This cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout, before search_view or any later id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.search_view;
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sticky_ad_holder;
      View stickyAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (stickyAdHolder == null) {
        break missingId;
      }
      // Only the found view is handed on; the nested binding then resolves the ad holder's own
      // children from it.
      LifestyleDetailsAdViewHolderBinding binding_stickyAdHolder = LifestyleDetailsAdViewHolderBinding.bind(stickyAdHolder);

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      return new AllergyMainNavigationBinding((ConstraintLayout) rootView, bottomNavView,
          feedPager, lifestyleContainer, rootLayout, searchView, binding_stickyAdHolder, tablayout);
    }
    // Turns the recorded id into its resource name, giving a message such as one ending in
    // id/feed_pager when the pager is absent. Checks run in field order, so only the first absent
    // view is reported even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
