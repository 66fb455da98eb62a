/*
 * Binds the toolbar search icon layout: a FrameLayout root holding a RelativeLayout background and
 * an ImageView. inflate builds the view from R.layout.search_icon_inside_toolbar and hands it to
 * bind. bind looks up the two children in order and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class SearchIconInsideToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout iconBackground;

  @NonNull
  public final ImageView searchIcon;

  private SearchIconInsideToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout iconBackground, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters; the root is attached by
    // addView below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_icon_inside_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchIconInsideToolbarBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.icon_background;
      RelativeLayout iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose type is not FrameLayout.
      return new SearchIconInsideToolbarBinding((FrameLayout) rootView, iconBackground, searchIcon);
    }
    // If icon_background is absent, id is still R.id.icon_background and search_icon is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
