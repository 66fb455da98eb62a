/*
 * Binds the storm cell details activity layout: a RelativeLayout root with a toolbar, a ViewPager,
 * a LinePageIndicator from the app's ui package and a FrameLayout. inflate builds the tree and
 * delegates to bind, which resolves the four required children in order. It fails fast with the
 * resource name of the first one absent. The root is stored twice, privately as rootView and
 * publicly as stormCellDetailsContainer.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weather.Weather.R;
import com.weather.Weather.ui.LinePageIndicator;

public final class StormCellDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout infoFragment;

  @NonNull
  public final RelativeLayout stormCellDetailsContainer;

  @NonNull
  public final ViewPager stormDetailsViewPager;

  @NonNull
  public final LinePageIndicator threatAnalysisPageIndicator;

  @NonNull
  public final Toolbar toolbar;

  private StormCellDetailsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout infoFragment, @NonNull RelativeLayout stormCellDetailsContainer,
      @NonNull ViewPager stormDetailsViewPager,
      @NonNull LinePageIndicator threatAnalysisPageIndicator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.infoFragment = infoFragment;
    this.stormCellDetailsContainer = stormCellDetailsContainer;
    this.stormDetailsViewPager = stormDetailsViewPager;
    this.threatAnalysisPageIndicator = threatAnalysisPageIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StormCellDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root is not attached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StormCellDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, so the returned view is the layout root. When
    // attachToParent is true, addView attaches it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.storm_cell_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StormCellDetailsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.info_fragment;
      FrameLayout infoFragment = ViewBindings.findChildViewById(rootView, id);
      if (infoFragment == null) {
        break missingId;
      }

      // Not looked up: the container field aliases the root, cast here before the remaining
      // lookups.
      RelativeLayout stormCellDetailsContainer = (RelativeLayout) rootView;

      id = R.id.storm_details_view_pager;
      ViewPager stormDetailsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stormDetailsViewPager == null) {
        break missingId;
      }

      id = R.id.threat_analysis_page_indicator;
      // The result is assigned to the declared type, so the layout must hold a LinePageIndicator
      // under this id or the assignment throws ClassCastException.
      LinePageIndicator threatAnalysisPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (threatAnalysisPageIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new StormCellDetailsActivityBinding((RelativeLayout) rootView, infoFragment,
          stormCellDetailsContainer, stormDetailsViewPager, threatAnalysisPageIndicator, toolbar);
    }
    // Resolves the id left by the break to its resource name; a missing toolbar, for instance,
    // gives a message ending in the name for R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
