/*
 * Binds the toolbar_title_dark layout, whose only view is a TextView serving as both root and
 * toolbarTitle. The two inflate overloads feed the inflated root into bind, and bind may also be
 * called directly on a view inflated elsewhere.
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

public final class ToolbarTitleDarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarTitleDarkBinding(@NonNull TextView rootView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; passing false keeps the returned view the layout
    // root, and addView below then attaches it if asked.
    View root = inflater.inflate(R.layout.toolbar_title_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleDarkBinding bind(@NonNull View rootView) {
    // This explicit check runs despite @NonNull, so a null root fails with the message rootView
    // instead of a failure deeper in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView toolbarTitle = (TextView) rootView;

    return new ToolbarTitleDarkBinding((TextView) rootView, toolbarTitle);
  }
}
