/*
 * Binds the trending_data_banner_placeholder layout, whose root LinearLayout is the binding's only
 * view, with no children exposed. inflate builds the layout, adds it to parent when attachToParent
 * is true, and hands it to bind, which checks for null and casts.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class TrendingDataBannerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TrendingDataBannerPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingDataBannerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingDataBannerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached below, so attachToParent with a
    // null parent throws.
    View root = inflater.inflate(R.layout.trending_data_banner_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingDataBannerPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout fails this cast.
    return new TrendingDataBannerPlaceholderBinding((LinearLayout) rootView);
  }
}
