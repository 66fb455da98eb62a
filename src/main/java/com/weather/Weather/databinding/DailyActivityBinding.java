/*
 * Binds the daily_activity layout: a LinearLayout root that also serves as dailyDetail, plus a
 * required BottomNavView and ListView found among its children. inflate builds the layout and
 * hands it to bind, which throws NullPointerException naming the first child id it cannot find.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;

public final class DailyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's BottomNavView, so the view with this id must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final LinearLayout dailyDetail;

  @NonNull
  public final ListView dailyList;

  private DailyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull LinearLayout dailyDetail,
      @NonNull ListView dailyList) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.dailyDetail = dailyDetail;
    this.dailyList = dailyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so dailyDetail and getRoot return the same view.
      LinearLayout dailyDetail = (LinearLayout) rootView;

      id = R.id.daily_list;
      ListView dailyList = ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      return new DailyActivityBinding((LinearLayout) rootView, bottomNavView, dailyDetail,
          dailyList);
    }
    // The id named is bottom_nav_view or daily_list, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
