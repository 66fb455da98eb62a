/*
 * Binds the bottom_nav_bar layout: a FrameLayout root with an ImageView, a divider view and a
 * Material BottomNavigationView, all required. inflate creates the layout and passes its root to
 * bind, which looks up the three views by id in that order. It returns a binding when all are
 * found, and otherwise throws naming the first missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weather.Weather.R;

public final class BottomNavBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomNavHomeIcon;

  /**
   * Typed as plain View, so any view class under this id passes the lookup without a cast failure.
   */
  @NonNull
  public final View bottomNavigationDivider;

  /**
   * Material Components view. Its lookup is cast to BottomNavigationView on assignment, so another
   * view class under this id fails with ClassCastException.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  private BottomNavBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView bottomNavHomeIcon,
      @NonNull View bottomNavigationDivider,
      @NonNull BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.bottomNavHomeIcon = bottomNavHomeIcon;
    this.bottomNavigationDivider = bottomNavigationDivider;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the inflater can generate layout params, and attaches by hand
   * afterwards, so bind always receives the bar's own root. When attachToParent is true, parent
   * must be non-null.
   */
  @NonNull
  public static BottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is home icon, divider, navigation view. With the divider missing, the block is left
   * with id equal to R.id.bottom_navigation_divider, and the navigation view is never searched.
   */
  @NonNull
  public static BottomNavBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_nav_home_icon;
      ImageView bottomNavHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavHomeIcon == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_divider;
      View bottomNavigationDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationDivider == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root is then cast to FrameLayout.
      return new BottomNavBarBinding((FrameLayout) rootView, bottomNavHomeIcon,
          bottomNavigationDivider, bottomNavigationView);
    }
    // Resolves the id to its resource name only on failure, so the message shows the layout's id
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
