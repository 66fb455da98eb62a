/*
 * Wraps the location_incompatible layout, a LinearLayout root with no bound children, so callers
 * get only the root back. Either inflate overload ends in bind, which rejects a null view and
 * casts any other view to LinearLayout.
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

public final class LocationIncompatibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LocationIncompatibleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationIncompatibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationIncompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. addView below attaches it only when asked, and in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.location_incompatible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationIncompatibleBinding bind(@NonNull View rootView) {
    // @NonNull alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LocationIncompatibleBinding((LinearLayout) rootView);
  }
}
