/*
 * Holds typed references to the daily_details_view_with_bottom_nav layout under a ConstraintLayout
 * root. It has the forecast tabs, forecast RecyclerView, progress bar, error text, app bar and
 * nested ad holder binding, plus a bottom navigation bar and a location search view. inflate
 * creates the layout and passes its root to bind, which checks each required view in a fixed
 * order. It constructs the holder only when all of them are present. A missing id ends in a
 * NullPointerException naming it, and a root that is not a ConstraintLayout fails the cast inside
 * bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.weather.Weather.R;
import com.weather.Weather.daybreak.daily.DailyActivityView;
import com.weather.Weather.daybreak.navigation.BottomNavView;
import com.weather.Weather.search.LocationSearchView;

public final class DailyDetailsViewWithBottomNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdViewHolderDetailPageBinding adViewHolderDetailPageRoot;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final RecyclerView dailyDetailsForecastRecyclerView;

  @NonNull
  public final DailyActivityView.DailyForecastTabLayout dailyDetailsForecastTabLayout;

  @NonNull
  public final ProgressBar dailyDetailsProgressIndicator;

  @NonNull
  public final TextView dailyDetailsViewErrorTxt;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LocationSearchView searchView;

  private DailyDetailsViewWithBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdViewHolderDetailPageBinding adViewHolderDetailPageRoot,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomNavView bottomNavView,
      @NonNull RecyclerView dailyDetailsForecastRecyclerView,
      @NonNull DailyActivityView.DailyForecastTabLayout dailyDetailsForecastTabLayout,
      @NonNull ProgressBar dailyDetailsProgressIndicator, @NonNull TextView dailyDetailsViewErrorTxt,
      @NonNull ConstraintLayout rootLayout, @NonNull LocationSearchView searchView) {
    this.rootView = rootView;
    this.adViewHolderDetailPageRoot = adViewHolderDetailPageRoot;
    this.appBarLayout = appBarLayout;
    this.bottomNavView = bottomNavView;
    this.dailyDetailsForecastRecyclerView = dailyDetailsForecastRecyclerView;
    this.dailyDetailsForecastTabLayout = dailyDetailsForecastTabLayout;
    this.dailyDetailsProgressIndicator = dailyDetailsProgressIndicator;
    this.dailyDetailsViewErrorTxt = dailyDetailsViewErrorTxt;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyDetailsViewWithBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyDetailsViewWithBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it when asked. parent has to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.daily_details_view_with_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyDetailsViewWithBottomNavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_view_holder_detail_page_root;
      // The ad holder is the first check, so it is the one named when it and any later view are
      // both missing.
      View adViewHolderDetailPageRoot = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolderDetailPageRoot == null) {
        break missingId;
      }
      // The nested class's bind turns the found view into its binding, which is what the field
      // stores. It runs before the app bar lookup, so an exception from it stops binding early.
      AdViewHolderDetailPageBinding binding_adViewHolderDetailPageRoot = AdViewHolderDetailPageBinding.bind(adViewHolderDetailPageRoot);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_nav_view;
      // The bottom navigation view is required here; any layout bound by this class without
      // bottom_nav_view fails at this check.
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.daily_details_forecast_recycler_view;
      RecyclerView dailyDetailsForecastRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsForecastRecyclerView == null) {
        break missingId;
      }

      id = R.id.daily_details_forecast_tab_layout;
      DailyActivityView.DailyForecastTabLayout dailyDetailsForecastTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsForecastTabLayout == null) {
        break missingId;
      }

      id = R.id.daily_details_progress_indicator;
      ProgressBar dailyDetailsProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsProgressIndicator == null) {
        break missingId;
      }

      id = R.id.daily_details_view_error_txt;
      TextView dailyDetailsViewErrorTxt = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsViewErrorTxt == null) {
        break missingId;
      }

      // Cast without a lookup because the root is the view being bound. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the earlier lookups succeeded but
      // before the search view is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The search view is the last required view, so its absence is reported only when everything
      // before it was found.
      id = R.id.search_view;
      LocationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new DailyDetailsViewWithBottomNavBinding((ConstraintLayout) rootView,
          binding_adViewHolderDetailPageRoot, appBarLayout, bottomNavView,
          dailyDetailsForecastRecyclerView, dailyDetailsForecastTabLayout,
          dailyDetailsProgressIndicator, dailyDetailsViewErrorTxt, rootLayout, searchView);
    }
    // id still holds the failed lookup's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
