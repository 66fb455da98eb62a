/*
 * Wraps the checkbox_settings layout, whose root is itself a CheckBox, so callers reach that one
 * widget through getRoot. The inflate overloads build the views and pass the result to bind, which
 * checks only for null and casts; no child lookups are needed.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class CheckboxSettingsBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private CheckboxSettingsBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view below, so parent only supplies layout params;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.checkbox_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxSettingsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CheckboxSettingsBinding((CheckBox) rootView);
  }
}
