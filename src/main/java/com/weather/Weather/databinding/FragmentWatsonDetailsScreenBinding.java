/*
 * Binds the details screen layout: a CoordinatorLayout root, exposed again as mainLayout, and one
 * required RecyclerView child. Both inflate overloads funnel into bind. bind returns a fully
 * populated instance or throws a NullPointerException naming the list's resource ID.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentWatsonDetailsScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView watsonFragmentListView;

  private FragmentWatsonDetailsScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainLayout,
      @NonNull RecyclerView watsonFragmentListView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.watsonFragmentListView = watsonFragmentListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object as mainLayout.
    return rootView;
  }

  @NonNull
  public static FragmentWatsonDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatsonDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if given, is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_watson_details_screen, parent, false);
    // Precondition: a true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatsonDetailsScreenBinding bind(@NonNull View rootView) {
    // The root is cast rather than found by ID, so any root type other than CoordinatorLayout
    // throws ClassCastException here.
    CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

    RecyclerView watsonFragmentListView = ViewBindings.findChildViewById(rootView, R.id.watson_fragment_list_view);
    if (watsonFragmentListView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.watson_fragment_list_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, once as the private root and once as mainLayout.
    return new FragmentWatsonDetailsScreenBinding((CoordinatorLayout) rootView, mainLayout,
        watsonFragmentListView);
  }
}
