/*
 * Wraps a layout whose root is itself a RadioButton, so the holder has no child references and
 * exposes only that root. inflate builds it and passes it to bind, which checks for null and
 * casts.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class ButtonSettingsBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ButtonSettingsBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSettingsBinding bind(@NonNull View rootView) {
    // A null check is needed because no child lookup runs here, and a lookup would otherwise be
    // what surfaces a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout's root is any view other than a
    // RadioButton.
    return new ButtonSettingsBinding((RadioButton) rootView);
  }
}
