/*
 * Turns the hourly container navigation layout into typed references. These are the bottom
 * navigation view, the hourly LinearLayout, its recycler view, the location search view and the
 * root FrameLayout. inflate builds the tree and hands it to bind. bind looks up the four children
 * in declaration order, and it uses the root itself as rootLayout. The first missing ID stops bind
 * with a NullPointerException that names it. Unlike the binding above, this layout's hourly
 * container is a child found by ID, and the outer root is a FrameLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.search.LocationSearchView;

public final class NgHourlyContainerNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final LinearLayout hourlyContainer;

  @NonNull
  public final RecyclerView hourlyRecyclerView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LocationSearchView searchView;

  /**
   * Private; bind passes the root twice, as rootView and as rootLayout.
   */
  private NgHourlyContainerNavigationActivityBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull LinearLayout hourlyContainer,
      @NonNull RecyclerView hourlyRecyclerView, @NonNull FrameLayout rootLayout,
      @NonNull LocationSearchView searchView) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.hourlyContainer = hourlyContainer;
    this.hourlyRecyclerView = hourlyRecyclerView;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgHourlyContainerNavigationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgHourlyContainerNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the view detached. The root is attached
    // only by the explicit addView, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.ng_hourly_container_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgHourlyContainerNavigationActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, R.id.bottom_nav_view);
      if (bottomNavView == null) {
        id = R.id.bottom_nav_view;
        break missingId;
      }

      // hourly_container is searched among the root's descendants; the root is never matched as
      // its own child.
      LinearLayout hourlyContainer = ViewBindings.findChildViewById(rootView, R.id.hourly_container);
      if (hourlyContainer == null) {
        id = R.id.hourly_container;
        break missingId;
      }

      RecyclerView hourlyRecyclerView = ViewBindings.findChildViewById(rootView, R.id.hourly_recycler_view);
      if (hourlyRecyclerView == null) {
        id = R.id.hourly_recycler_view;
        break missingId;
      }

      // rootLayout and getRoot() are the same object. A root that is not a FrameLayout throws
      // ClassCastException here, after three lookups have passed and before the search view is
      // checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The search view is checked last, so its ID is reported only when the other three children
      // are present.
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, R.id.search_view);
      if (searchView == null) {
        id = R.id.search_view;
        break missingId;
      }

      return new NgHourlyContainerNavigationActivityBinding((FrameLayout) rootView, bottomNavView,
          hourlyContainer, hourlyRecyclerView, rootLayout, searchView);
    }
    // getResourceName gives the full resource name of the one ID recorded by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
