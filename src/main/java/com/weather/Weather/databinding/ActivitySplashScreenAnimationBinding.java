/*
 * Inflates or wraps the splash screen animation layout, whose FrameLayout root contains a Lottie
 * animation view. The inflate overloads build the tree and delegate to bind. bind casts the root,
 * looks up the animation view by ID, and either returns the binding or throws naming that ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.weather.Weather.R;

public final class ActivitySplashScreenAnimationBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * This is the root FrameLayout itself, obtained by a cast in bind, so it is the same object
   * getRoot() returns.
   */
  @NonNull public final FrameLayout activitySplashScreenAnimation;

  @NonNull public final LottieAnimationView animationView;

  private ActivitySplashScreenAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activitySplashScreenAnimation,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.activitySplashScreenAnimation = activitySplashScreenAnimation;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws a
      // ClassCastException before the missing-view check is reached.
      FrameLayout activitySplashScreenAnimation = (FrameLayout) rootView;

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      // This is the only lookup that can break out, so when the exception below is thrown, id
      // always holds R.id.animation_view.
      if (animationView == null) {
        break missingId;
      }

      return new ActivitySplashScreenAnimationBinding((FrameLayout) rootView,
          activitySplashScreenAnimation, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
