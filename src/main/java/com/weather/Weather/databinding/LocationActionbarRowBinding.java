/*
 * Binds the location_actionbar_row layout, whose root is a single TextView, exposing that same
 * TextView both through getRoot and as locationActionbarName. Nothing is looked up by ID, so bind
 * fails only on a null root or, through the cast, on a root that is not a TextView.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class LocationActionbarRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root itself, not to a child view.
   */
  @NonNull
  public final TextView locationActionbarName;

  private LocationActionbarRowBinding(@NonNull TextView rootView,
      @NonNull TextView locationActionbarName) {
    this.rootView = rootView;
    this.locationActionbarName = locationActionbarName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationActionbarRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationActionbarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.location_actionbar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationActionbarRowBinding bind(@NonNull View rootView) {
    // This check is explicit because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView locationActionbarName = (TextView) rootView;

    return new LocationActionbarRowBinding((TextView) rootView, locationActionbarName);
  }
}
