/*
 * Inflates or wraps the interactive map screen layout and holds its bottom navigation bar, map
 * container view and main content layout. It also holds the root ConstraintLayout twice, as
 * getRoot() and as rootLayout. bind looks up the three child views by ID and casts the root, and
 * it returns a binding only when all three views are present.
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

public final class ActivityPangeaMapBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final BottomNavView bottomNavView;

  @NonNull public final NeoMapMasterView childContainer;

  @NonNull public final LinearLayout mainContent;

  /**
   * This is the same object as rootView, because bind casts the root for it instead of searching
   * by ID.
   */
  @NonNull public final ConstraintLayout rootLayout;

  private ActivityPangeaMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull NeoMapMasterView childContainer,
      @NonNull LinearLayout mainContent, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.childContainer = childContainer;
    this.mainContent = mainContent;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPangeaMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPangeaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind expects; attaching,
    // if requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pangea_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPangeaMapBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id holding the ID that was not found; lookups
    // run in field order, so the first absent view is the one reported.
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

      // This cast comes after all three lookups, so a root that is not a ConstraintLayout fails
      // with a ClassCastException only once every child was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityPangeaMapBinding((ConstraintLayout) rootView, bottomNavView,
          childContainer, mainContent, rootLayout);
    }
    // For example, if main_content is absent, the first two lookups succeed and the message ends
    // with ":id/main_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
