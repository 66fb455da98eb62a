/*
 * Binds the video_activity layout, whose ConstraintLayout root holds a BottomNavView and a
 * FrameLayout used as a fragment container. inflate builds the layout and passes its root to bind,
 * which requires both child views and throws an error naming the first one missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.navigation.BottomNavView;

public final class VideoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final FrameLayout videoFragmentContainer;

  /**
   * Private so that only bind, after finding both views, creates an instance.
   */
  private VideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull FrameLayout videoFragmentContainer) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.videoFragmentContainer = videoFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the layout's own root comes back for bind; when attachToParent
   * is true the root is added to parent by hand, so parent must then be non-null.
   */
  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id currently being looked up, so a break leaves the missing view's id for the
    // message; bottom_nav_view is checked before video_fragment_container.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.video_fragment_container;
      FrameLayout videoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentContainer == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after both lookups succeed, and
      // throws ClassCastException if the root is another type.
      return new VideoActivityBinding((ConstraintLayout) rootView, bottomNavView,
          videoFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
