/*
 * Turns the hourly container activity layout into typed references for its bottom navigation view,
 * its recycler view and its root LinearLayout. inflate builds the tree and hands it to bind. bind
 * finds the two children by ID and uses the root itself as the hourly container. It throws with
 * the resource name of the first missing child.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;

public final class NgHourlyContainerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final LinearLayout hourlyContainer;

  @NonNull
  public final RecyclerView hourlyRecyclerView;

  /**
   * Private; bind is the only caller, and it passes the same root object twice, as rootView and as
   * hourlyContainer.
   */
  private NgHourlyContainerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull LinearLayout hourlyContainer,
      @NonNull RecyclerView hourlyRecyclerView) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.hourlyContainer = hourlyContainer;
    this.hourlyRecyclerView = hourlyRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgHourlyContainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgHourlyContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params, since false keeps the view detached.
    // The explicit addView attaches it when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ng_hourly_container_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgHourlyContainerActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Order matters: a missing nav view is reported first, and if the nav view is present but
      // the root is not a LinearLayout, the cast below throws before the recycler view is checked.
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, R.id.bottom_nav_view);
      if (bottomNavView == null) {
        id = R.id.bottom_nav_view;
        break missingId;
      }

      // hourlyContainer is the root, not a child lookup, so it can never be missing, only the
      // wrong type.
      LinearLayout hourlyContainer = (LinearLayout) rootView;

      RecyclerView hourlyRecyclerView = ViewBindings.findChildViewById(rootView, R.id.hourly_recycler_view);
      if (hourlyRecyclerView == null) {
        id = R.id.hourly_recycler_view;
        break missingId;
      }

      return new NgHourlyContainerActivityBinding((LinearLayout) rootView, bottomNavView,
          hourlyContainer, hourlyRecyclerView);
    }
    // Only the ID recorded by the break that ran appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
