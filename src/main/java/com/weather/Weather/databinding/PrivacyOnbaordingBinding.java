/*
 * Binds the privacy_onbaording layout, a FrameLayout root containing a plain background view, an
 * inner FrameLayout and a LockableViewPager. The inflate overloads pass the root to bind, which
 * finds the three children in the order they are declared. It then either returns a binding
 * holding them with the root or throws a NullPointerException naming the first absent ID.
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

import com.weather.Weather.R;
import com.weather.Weather.news.ui.LockableViewPager;

public final class PrivacyOnbaordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the binding.
   */
  @NonNull
  public final View fullscreenBackground;

  @NonNull
  public final FrameLayout mainLayoutContainer;

  @NonNull
  public final LockableViewPager viewPager;

  private PrivacyOnbaordingBinding(@NonNull FrameLayout rootView,
      @NonNull View fullscreenBackground, @NonNull FrameLayout mainLayoutContainer,
      @NonNull LockableViewPager viewPager) {
    this.rootView = rootView;
    this.fullscreenBackground = fullscreenBackground;
    this.mainLayoutContainer = mainLayoutContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyOnbaordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyOnbaordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the same bind path runs whether or not the
    // root is added to parent.
    View root = inflater.inflate(R.layout.privacy_onbaording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyOnbaordingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID recorded for the error.
    int id;
    missingId: {
      View fullscreenBackground = ViewBindings.findChildViewById(rootView, R.id.fullscreen_background);
      if (fullscreenBackground == null) {
        id = R.id.fullscreen_background;
        break missingId;
      }

      FrameLayout mainLayoutContainer = ViewBindings.findChildViewById(rootView, R.id.main_layout_container);
      if (mainLayoutContainer == null) {
        id = R.id.main_layout_container;
        break missingId;
      }

      // Because the declared type is LockableViewPager, a plain view with this ID would pass the
      // null check and then fail with ClassCastException at this assignment.
      LockableViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PrivacyOnbaordingBinding((FrameLayout) rootView, fullscreenBackground,
          mainLayoutContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
