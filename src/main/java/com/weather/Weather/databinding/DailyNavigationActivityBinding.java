/*
 * Holds typed references to the daily_navigation_activity layout under a ConstraintLayout root: a
 * bottom navigation bar, a daily list, a daily detail LinearLayout and a location search view.
 * inflate creates the layout and passes it to bind. bind requires all four views and the right
 * root type, and otherwise throws. The first missing id in lookup order is the one named in the
 * NullPointerException.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.search.LocationSearchView;

public final class DailyNavigationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final LinearLayout dailyDetail;

  @NonNull
  public final ListView dailyList;

  /**
   * Same ConstraintLayout as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LocationSearchView searchView;

  private DailyNavigationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull LinearLayout dailyDetail,
      @NonNull ListView dailyList, @NonNull ConstraintLayout rootLayout,
      @NonNull LocationSearchView searchView) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.dailyDetail = dailyDetail;
    this.dailyList = dailyList;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyNavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyNavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyNavigationActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run bottom nav, detail, list, then search view. If detail and list are both
      // missing, the break at detail leaves its id in id, so the list is not reported.
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.daily_detail;
      LinearLayout dailyDetail = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetail == null) {
        break missingId;
      }

      id = R.id.daily_list;
      ListView dailyList = ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      // This cast runs between the list and search view lookups and throws ClassCastException on a
      // root of another type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.search_view;
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new DailyNavigationActivityBinding((ConstraintLayout) rootView, bottomNavView,
          dailyDetail, dailyList, rootLayout, searchView);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
