/*
 * Binds the view_balloon_with_icon layout, a FrameLayout holding three ImageViews: a balloon
 * background, its shadow and an icon. inflate builds the layout detached, adds it to a parent if
 * asked, and delegates to bind. bind requires all three images and throws, naming the first one
 * that is missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ViewBalloonWithIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView balloonBackground;

  @NonNull
  public final ImageView balloonBackgroundShadow;

  @NonNull
  public final ImageView balloonIcon;

  private ViewBalloonWithIconBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView balloonBackground, @NonNull ImageView balloonBackgroundShadow,
      @NonNull ImageView balloonIcon) {
    this.rootView = rootView;
    this.balloonBackground = balloonBackground;
    this.balloonBackgroundShadow = balloonBackgroundShadow;
    this.balloonIcon = balloonIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBalloonWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBalloonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflated root is returned. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_balloon_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBalloonWithIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go background, shadow, icon. If both the shadow and the icon are absent, only
    // balloon_background_shadow is reported, because the block exits at the first failure.
    missingId: {
      id = R.id.balloon_background;
      ImageView balloonBackground = ViewBindings.findChildViewById(rootView, id);
      if (balloonBackground == null) {
        break missingId;
      }

      id = R.id.balloon_background_shadow;
      ImageView balloonBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (balloonBackgroundShadow == null) {
        break missingId;
      }

      id = R.id.balloon_icon;
      ImageView balloonIcon = ViewBindings.findChildViewById(rootView, id);
      if (balloonIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes all three lookups and then fails at this cast with
      // ClassCastException.
      return new ViewBalloonWithIconBinding((FrameLayout) rootView, balloonBackground,
          balloonBackgroundShadow, balloonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
