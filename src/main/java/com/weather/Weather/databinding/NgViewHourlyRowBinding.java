/*
 * Binds an hourly row container whose only exposed view is its root LinearLayout, published as
 * both getRoot and hourlyRowLayoutWithDivider. inflate creates the layout and bind wraps it
 * without any child lookups, so the only failures are a null or non-LinearLayout root.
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

public final class NgViewHourlyRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hourlyRowLayoutWithDivider;

  private NgViewHourlyRowBinding(@NonNull LinearLayout rootView,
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
  public static NgViewHourlyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgViewHourlyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView then attaches it only on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ng_view_hourly_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgViewHourlyRowBinding bind(@NonNull View rootView) {
    // The only check this bind makes, since there are no child IDs to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields reference this one cast root view.
    LinearLayout hourlyRowLayoutWithDivider = (LinearLayout) rootView;

    return new NgViewHourlyRowBinding((LinearLayout) rootView, hourlyRowLayoutWithDivider);
  }
}
