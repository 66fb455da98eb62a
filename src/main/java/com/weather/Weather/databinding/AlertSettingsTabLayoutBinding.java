/*
 * Wraps the alert_settings_tab_layout layout, whose ConstraintLayout root is the only view held.
 * No children are looked up, so bind cannot fail for a missing child. inflate builds the tree and
 * passes the root to bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class AlertSettingsTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AlertSettingsTabLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSettingsTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSettingsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_settings_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSettingsTabLayoutBinding bind(@NonNull View rootView) {
    // Annotations are not checked at runtime, so a null root is rejected here by name instead of
    // being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a ConstraintLayout.
    return new AlertSettingsTabLayoutBinding((ConstraintLayout) rootView);
  }
}
