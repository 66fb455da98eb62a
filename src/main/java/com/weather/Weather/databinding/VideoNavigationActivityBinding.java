/*
 * Binds the views of the video_navigation_activity layout: a RelativeLayout root holding a bottom
 * navigation bar, a location search view and a frame that hosts the video fragment. Both inflate
 * overloads end in bind. bind looks up each child by ID in a fixed order and stops at the first
 * one that is absent, throwing with that ID's resource name. When it succeeds, every field is
 * non-null and stays fixed for the life of the binding.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.search.LocationSearchView;

public final class VideoNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  /**
   * Same object as rootView. The layout's root itself carries this ID, so bind gets it by a cast
   * rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LocationSearchView searchView;

  @NonNull
  public final FrameLayout videoFragmentContainer;

  private VideoNavigationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull RelativeLayout rootLayout,
      @NonNull LocationSearchView searchView, @NonNull FrameLayout videoFragmentContainer) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.videoFragmentContainer = videoFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoNavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root rather than the parent,
    // and attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.video_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoNavigationActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only after the bottom
      // navigation lookup has already passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.search_view;
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.video_fragment_container;
      FrameLayout videoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentContainer == null) {
        break missingId;
      }

      return new VideoNavigationActivityBinding((RelativeLayout) rootView, bottomNavView, rootLayout,
          searchView, videoFragmentContainer);
    }
    // getResourceName gives the full name, of the form package:id/search_view when the search view
    // is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
