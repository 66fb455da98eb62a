/*
 * Wraps the hourly row layout, whose LinearLayout root is itself the only view exposed, so bind
 * does no child lookup and can never report a missing id. Both inflate overloads go through bind,
 * and getRoot() and hourlyRowLayoutWithDivider end up referring to the same object.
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

public final class RunHourlyRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hourlyRowLayoutWithDivider;

  private RunHourlyRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hourlyRowLayoutWithDivider) {
    this.rootView = rootView;
    this.hourlyRowLayoutWithDivider = hourlyRowLayoutWithDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunHourlyRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunHourlyRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than the parent;
    // addView attaches it when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.run_hourly_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunHourlyRowLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups here that would fail on a null root, so null is rejected
    // explicitly before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout hourlyRowLayoutWithDivider = (LinearLayout) rootView;

    return new RunHourlyRowLayoutBinding((LinearLayout) rootView, hourlyRowLayoutWithDivider);
  }
}
