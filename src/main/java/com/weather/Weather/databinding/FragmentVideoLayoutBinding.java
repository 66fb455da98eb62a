/*
 * Binds the video layout, whose FixedAspectRatioFrameLayout root also serves as videoContainer,
 * together with one required VideoPlayerView child found by ID. Both inflate overloads end in
 * bind. bind either returns a complete instance or throws a NullPointerException naming the
 * player's resource ID.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.FixedAspectRatioFrameLayout;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;

public final class FragmentVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FixedAspectRatioFrameLayout rootView;

  @NonNull
  public final FixedAspectRatioFrameLayout videoContainer;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  private FragmentVideoLayoutBinding(@NonNull FixedAspectRatioFrameLayout rootView,
      @NonNull FixedAspectRatioFrameLayout videoContainer,
      @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public FixedAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only helps build layout params here; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoLayoutBinding bind(@NonNull View rootView) {
    // Cast rather than looked up, so a root of any other type fails here with ClassCastException,
    // before the player lookup runs.
    FixedAspectRatioFrameLayout videoContainer = (FixedAspectRatioFrameLayout) rootView;

    VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, R.id.video_player_view);
    if (videoPlayerView == null) {
      // With a single required child no labelled block is needed, and the player's ID is reported
      // directly.
      String missingId = rootView.getResources().getResourceName(R.id.video_player_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentVideoLayoutBinding((FixedAspectRatioFrameLayout) rootView, videoContainer,
        videoPlayerView);
  }
}
