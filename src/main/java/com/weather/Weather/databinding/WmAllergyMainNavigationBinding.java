/*
 * Binds the allergy main navigation screen: a ConstraintLayout root holding a BottomNavView, a
 * LinearLayout container, a LocationSearchView and a FrameLayout content area. Callers inflate
 * through either inflate method or pass an existing root to bind. bind finds the four children in
 * order, uses the root itself as rootLayout, and builds the binding only if all four are found. A
 * missing child produces a NullPointerException naming its resource, rather than a null field.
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

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.search.LocationSearchView;

public final class WmAllergyMainNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final LinearLayout lifestyleContainer;

  /**
   * Bound to the root ConstraintLayout itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LocationSearchView searchView;

  @NonNull
  public final FrameLayout watsonMomentsContent;

  /**
   * Every field is final and set here once; because the constructor is private, bind is the only
   * way to build one.
   */
  private WmAllergyMainNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull LinearLayout lifestyleContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull LocationSearchView searchView,
      @NonNull FrameLayout watsonMomentsContent) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.lifestyleContainer = lifestyleContainer;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.watsonMomentsContent = watsonMomentsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmAllergyMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root afterwards, so bind always receives the layout
   * root, even when a parent is given.
   */
  @NonNull
  public static WmAllergyMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_allergy_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmAllergyMainNavigationBinding bind(@NonNull View rootView) {
    // Any missing required child ends the block and is reported by its resource name.
    int id;
    // Checks run in the order bottom_nav_view, lifestyle_container, search_view,
    // watson_moments_content.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.lifestyle_container;
      LinearLayout lifestyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleContainer == null) {
        break missingId;
      }

      // No lookup here; the cast requires the root to be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.search_view;
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.watson_moments_content;
      FrameLayout watsonMomentsContent = ViewBindings.findChildViewById(rootView, id);
      if (watsonMomentsContent == null) {
        break missingId;
      }

      return new WmAllergyMainNavigationBinding((ConstraintLayout) rootView, bottomNavView,
          lifestyleContainer, rootLayout, searchView, watsonMomentsContent);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
