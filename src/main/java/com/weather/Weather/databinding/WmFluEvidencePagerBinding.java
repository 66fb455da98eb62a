/*
 * Wraps a view inflated from R.layout.wm_flu_evidence_pager and keeps typed references to its
 * pager and its tab layout. Callers can use either inflate overload, and both end in bind, or they
 * can pass an already built view straight to bind. bind resolves every child once, before the
 * constructor runs, so the public fields are never null on an instance.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weather.Weather.R;
import com.weather.Weather.ui.WrapContentToBiggestChildUnInterceptableViewPager;

public final class WmFluEvidencePagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WrapContentToBiggestChildUnInterceptableViewPager evidencePager;

  @NonNull
  public final TabLayout tabLayout;

  private WmFluEvidencePagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapContentToBiggestChildUnInterceptableViewPager evidencePager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.evidencePager = evidencePager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmFluEvidencePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmFluEvidencePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply. Attaching is done by hand below,
    // so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.wm_flu_evidence_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmFluEvidencePagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups search the root's descendants. If the pager is absent, the tab layout is never
      // looked up and the message names the pager's id.
      id = R.id.evidencePager;
      WrapContentToBiggestChildUnInterceptableViewPager evidencePager = ViewBindings.findChildViewById(rootView, id);
      if (evidencePager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a ConstraintLayout.
      return new WmFluEvidencePagerBinding((ConstraintLayout) rootView, evidencePager, tabLayout);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
