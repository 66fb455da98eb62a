/*
 * Binds the video_surface_layer layout, a FrameLayout whose one required child is the media
 * framework's VideoSurfaceView. inflate builds the layout detached, adds it to parent only when
 * asked, and passes the root to bind. bind fails with a NullPointerException naming surface_view
 * if that child is absent.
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

import com.google.android.libraries.mediaframework.layeredvideo.VideoSurfaceView;
import com.weather.Weather.R;

public final class VideoSurfaceLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoSurfaceView surfaceView;

  private VideoSurfaceLayerBinding(@NonNull FrameLayout rootView,
      @NonNull VideoSurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSurfaceLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSurfaceLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // without adding the view. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.video_surface_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSurfaceLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surface_view;
      VideoSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root. Any other root type throws ClassCastException even
      // though the surface view was found.
      return new VideoSurfaceLayerBinding((FrameLayout) rootView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
