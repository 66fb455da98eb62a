/*
 * Inflates or wraps the map layout variant that adds a location search view alongside the bottom
 * navigation bar, map container and main content layout. As with the other bindings, the inflate
 * overloads create the tree and delegate to bind, which finds each view by ID in field order. bind
 * either returns a binding with every field non-null or throws naming the first missing ID.
 * rootLayout and getRoot() refer to the same ConstraintLayout.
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

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.map.interactive.pangea.view.NeoMapMasterView;
import com.weather.Weather.search.LocationSearchView;

public final class ActivityPangeaMapNavigationBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final BottomNavView bottomNavView;

  @NonNull public final NeoMapMasterView childContainer;

  @NonNull public final LinearLayout mainContent;

  /**
   * This is not looked up by ID; bind sets it by casting the root, so it is the same object as
   * rootView.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final LocationSearchView searchView;

  private ActivityPangeaMapNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull NeoMapMasterView childContainer,
      @NonNull LinearLayout mainContent, @NonNull ConstraintLayout rootLayout,
      @NonNull LocationSearchView searchView) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.childContainer = childContainer;
    this.mainContent = mainContent;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPangeaMapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPangeaMapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, and bind
    // receives the view it searches under.
    View root = inflater.inflate(R.layout.activity_pangea_map_navigation, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPangeaMapNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID being searched, which the code
    // after the block reports.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.child_container;
      NeoMapMasterView childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root is cast before search_view is looked up, so with a non-ConstraintLayout root a
      // ClassCastException is thrown here even when search_view is also absent.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.search_view;
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ActivityPangeaMapNavigationBinding((ConstraintLayout) rootView, bottomNavView,
          childContainer, mainContent, rootLayout, searchView);
    }
    // If only search_view is absent, every earlier step succeeds and the message ends with
    // ":id/search_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
