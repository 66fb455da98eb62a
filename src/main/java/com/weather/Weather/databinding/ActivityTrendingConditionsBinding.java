/*
 * Inflates or wraps the trending conditions layout, a FrameLayout root holding one placeholder
 * FrameLayout found by ID. The inflate overloads delegate to bind, which returns a binding only
 * when the placeholder exists and throws naming its ID otherwise.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ActivityTrendingConditionsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Unlike the root-derived fields in other bindings, this is a separate child view located by ID,
   * not the root itself.
   */
  @NonNull public final FrameLayout activityTrendingConditionsPlaceholder;

  private ActivityTrendingConditionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityTrendingConditionsPlaceholder) {
    this.rootView = rootView;
    this.activityTrendingConditionsPlaceholder = activityTrendingConditionsPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrendingConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendingConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind; a non-null
    // parent still supplies layout params, and attachToParent set to true requires one.
    View root = inflater.inflate(R.layout.activity_trending_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrendingConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_trending_conditions_placeholder;
      FrameLayout activityTrendingConditionsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      // If the placeholder is absent, control leaves the block with id set to its ID, and the
      // exception message ends with ":id/activity_trending_conditions_placeholder".
      if (activityTrendingConditionsPlaceholder == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-FrameLayout root produces a
      // ClassCastException here rather than the missing-view error.
      return new ActivityTrendingConditionsBinding((FrameLayout) rootView,
          activityTrendingConditionsPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
