/*
 * Wraps a layout whose ConstraintLayout root has no looked-up children, so the binding only gives
 * typed access to the root. Both inflate overloads end in bind, which checks for null and casts.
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

public final class TempTestModeProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TempTestModeProfileBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempTestModeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempTestModeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below, only when the flag is true.
    View root = inflater.inflate(R.layout.temp_test_mode_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempTestModeProfileBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what stops a binding from being built around
    // a null root; the message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ConstraintLayout.
    return new TempTestModeProfileBinding((ConstraintLayout) rootView);
  }
}
