/*
 * Wraps the menu_more_icon_inside_toolbar layout: a FrameLayout root with a RelativeLayout
 * background and an ImageView icon. inflate builds the layout and routes its root through bind,
 * which finds the two children by id, icon_background first, and only then builds the binding. A
 * missing child raises a NullPointerException naming its id, and a root that is not a FrameLayout
 * fails the cast in bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MenuMoreIconInsideToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout iconBackground;

  @NonNull
  public final ImageView moreIcon;

  private MenuMoreIconInsideToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout iconBackground, @NonNull ImageView moreIcon) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMoreIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMoreIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so that inflate returns the new root instead of
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.menu_more_icon_inside_toolbar, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMoreIconInsideToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // If both children are missing, id still holds icon_background when the block is left, so that
    // is the one reported.
    missingId: {
      id = R.id.icon_background;
      RelativeLayout iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      return new MenuMoreIconInsideToolbarBinding((FrameLayout) rootView, iconBackground, moreIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
