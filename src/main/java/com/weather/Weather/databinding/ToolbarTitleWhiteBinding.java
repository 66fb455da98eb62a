/*
 * Binds the toolbar_title_white layout, a single TextView that is both the binding's root and its
 * toolbarTitle field. inflate(inflater) means no parent and no attaching; the three-argument form
 * can attach, and both finish in bind.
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

public final class ToolbarTitleWhiteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarTitleWhiteBinding(@NonNull TextView rootView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_title_white, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleWhiteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This is the same object as rootView; the cast throws ClassCastException for any other view
    // type.
    TextView toolbarTitle = (TextView) rootView;

    return new ToolbarTitleWhiteBinding((TextView) rootView, toolbarTitle);
  }
}
