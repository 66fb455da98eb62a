/*
 * Holds typed references to the views of the daily_details_view layout under a CoordinatorLayout
 * root: an app bar with toolbar, a forecast tab strip, a forecast RecyclerView, a progress bar, an
 * error text and a nested ad holder binding. inflate creates the layout and delegates to bind,
 * which checks the views in a fixed order. It constructs the holder only when every one of them is
 * present. The first absent id produces a NullPointerException naming it, and the root itself must
 * be a CoordinatorLayout or the casts fail.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.weather.Weather.R;
import com.weather.Weather.daybreak.daily.DailyActivityView;

public final class DailyDetailsViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdViewHolderDetailPageBinding adViewHolderDetailPageRoot;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView dailyDetailsForecastRecyclerView;

  @NonNull
  public final DailyActivityView.DailyForecastTabLayout dailyDetailsForecastTabLayout;

  @NonNull
  public final ProgressBar dailyDetailsProgressIndicator;

  @NonNull
  public final TextView dailyDetailsViewErrorTxt;

  /**
   * Same object as rootView, exposed publicly under its own name; getRoot returns it too.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Toolbar toolbar;

  private DailyDetailsViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdViewHolderDetailPageBinding adViewHolderDetailPageRoot,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView dailyDetailsForecastRecyclerView,
      @NonNull DailyActivityView.DailyForecastTabLayout dailyDetailsForecastTabLayout,
      @NonNull ProgressBar dailyDetailsProgressIndicator, @NonNull TextView dailyDetailsViewErrorTxt,
      @NonNull CoordinatorLayout root, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewHolderDetailPageRoot = adViewHolderDetailPageRoot;
    this.appBarLayout = appBarLayout;
    this.dailyDetailsForecastRecyclerView = dailyDetailsForecastRecyclerView;
    this.dailyDetailsForecastTabLayout = dailyDetailsForecastTabLayout;
    this.dailyDetailsProgressIndicator = dailyDetailsProgressIndicator;
    this.dailyDetailsViewErrorTxt = dailyDetailsViewErrorTxt;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater. A true flag with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.daily_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyDetailsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_view_holder_detail_page_root;
      // The ad holder is checked first, so when it and later views are all missing, the error
      // names this one.
      View adViewHolderDetailPageRoot = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolderDetailPageRoot == null) {
        break missingId;
      }
      // The found view is passed to AdViewHolderDetailPageBinding.bind, and the field stores the
      // resulting binding, not the raw view. Anything that call throws leaves this method before
      // the remaining lookups run.
      AdViewHolderDetailPageBinding binding_adViewHolderDetailPageRoot = AdViewHolderDetailPageBinding.bind(adViewHolderDetailPageRoot);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      // The root needs no lookup because it is the view being bound. This cast throws
      // ClassCastException when the root is not a CoordinatorLayout, and it runs before the
      // toolbar is looked up.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // The toolbar is looked up last, after the root cast, so a wrong root type is reported ahead
      // of a missing toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DailyDetailsViewBinding((CoordinatorLayout) rootView,
          binding_adViewHolderDetailPageRoot, appBarLayout, dailyDetailsForecastRecyclerView,
          dailyDetailsForecastTabLayout, dailyDetailsProgressIndicator, dailyDetailsViewErrorTxt,
          root, toolbar);
    }
    // id holds whichever lookup failed, and its resource name gives a readable package:id/name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
