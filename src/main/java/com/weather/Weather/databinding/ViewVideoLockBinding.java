/*
 * Binds the view_video_lock layout: inflate builds the view tree and passes it to bind, which
 * finds the lock image under the root and wraps both in a holder whose fields cannot be
 * reassigned. The root FrameLayout is reachable twice, through getRoot and through
 * videoLockContainer. If the image is absent, bind throws a NullPointerException naming its id
 * instead of returning a partial holder.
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

public final class ViewVideoLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the video_lock id beneath the root, so it is non-null once bind returns.
   */
  @NonNull
  public final ImageView videoLock;

  /**
   * This is the same FrameLayout object as rootView, not a separate child, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final FrameLayout videoLockContainer;

  private ViewVideoLockBinding(@NonNull FrameLayout rootView, @NonNull ImageView videoLock,
      @NonNull FrameLayout videoLockContainer) {
    this.rootView = rootView;
    this.videoLock = videoLock;
    this.videoLockContainer = videoLockContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the next step, so the flag decides it.
    View root = inflater.inflate(R.layout.view_video_lock, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoLockBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.video_lock;
      // The search starts at the root, and null means no view with this id was found.
      ImageView videoLock = ViewBindings.findChildViewById(rootView, id);
      if (videoLock == null) {
        break missingId;
      }

      FrameLayout videoLockContainer = (FrameLayout) rootView;

      return new ViewVideoLockBinding((FrameLayout) rootView, videoLock, videoLockContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
