/*
 * Binds the daily_details_pager_ad_view layout, whose LinearLayout root must contain a FrameLayout
 * with the id ad_view_holder. inflate builds the layout and calls bind, which either returns the
 * binding or throws NullPointerException naming that id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class DailyDetailsPagerAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding exposes; bind finds it by id below the root, never at the root
   * itself.
   */
  @NonNull
  public final FrameLayout adViewHolder;

  private DailyDetailsPagerAdViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewHolder) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyDetailsPagerAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyDetailsPagerAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_details_pager_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyDetailsPagerAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view_holder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // The cast happens only after the holder is found, so a root that is not a LinearLayout
      // still throws ClassCastException here.
      return new DailyDetailsPagerAdViewBinding((LinearLayout) rootView, adViewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
