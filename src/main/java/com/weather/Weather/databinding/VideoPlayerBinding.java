/*
 * Binds the views of the video_player layout, which are added directly into a parent supplied by
 * the caller. inflate places the layout's views inside parent and then binds parent itself, so
 * getRoot returns the caller's container. bind checks ten IDs in order, from error_message to
 * video_row_thumbnail_duration, and throws on the first one that is absent. The failure panel,
 * retry text, backdrop images and shade, and the frames for the player and a thumbnail extra are
 * all exposed as non-null public fields.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView mediaPlayerView;

  @NonNull
  public final TextView retrybutton;

  @NonNull
  public final ImageView videoBackdrop;

  @NonNull
  public final View videoBackdropShade;

  @NonNull
  public final RelativeLayout videoFailure;

  @NonNull
  public final FrameLayout videoPlayerContainer;

  @NonNull
  public final FrameLayout videoPlayerThumbnailExtra;

  @NonNull
  public final FrameLayout videoPlayerView;

  @NonNull
  public final TextView videoRowThumbnailDuration;

  private VideoPlayerBinding(@NonNull View rootView, @NonNull TextView errorMessage,
      @NonNull ImageView mediaPlayerView, @NonNull TextView retrybutton,
      @NonNull ImageView videoBackdrop, @NonNull View videoBackdropShade,
      @NonNull RelativeLayout videoFailure, @NonNull FrameLayout videoPlayerContainer,
      @NonNull FrameLayout videoPlayerThumbnailExtra, @NonNull FrameLayout videoPlayerView,
      @NonNull TextView videoRowThumbnailDuration) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.mediaPlayerView = mediaPlayerView;
    this.retrybutton = retrybutton;
    this.videoBackdrop = videoBackdrop;
    this.videoBackdropShade = videoBackdropShade;
    this.videoFailure = videoFailure;
    this.videoPlayerContainer = videoPlayerContainer;
    this.videoPlayerThumbnailExtra = videoPlayerThumbnailExtra;
    this.videoPlayerView = videoPlayerView;
    this.videoRowThumbnailDuration = videoRowThumbnailDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, a parent is required here. The layout is inflated straight into
    // it, so there is no standalone form and no inflate overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so after this call they are
    // children of parent and findChildViewById can reach them from there.
    inflater.inflate(R.layout.video_player, parent);
    // Binding parent rather than the inflated result makes the root the caller's container.
    return bind(parent);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. id tracks the current lookup, so a break leaves the missing ID
    // for the message below.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.media_player_view;
      ImageView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerView == null) {
        break missingId;
      }

      id = R.id.retrybutton;
      TextView retrybutton = ViewBindings.findChildViewById(rootView, id);
      if (retrybutton == null) {
        break missingId;
      }

      id = R.id.video_backdrop;
      ImageView videoBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (videoBackdrop == null) {
        break missingId;
      }

      id = R.id.video_backdrop_shade;
      View videoBackdropShade = ViewBindings.findChildViewById(rootView, id);
      if (videoBackdropShade == null) {
        break missingId;
      }

      id = R.id.video_failure;
      RelativeLayout videoFailure = ViewBindings.findChildViewById(rootView, id);
      if (videoFailure == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      FrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.video_player_thumbnail_extra;
      FrameLayout videoPlayerThumbnailExtra = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerThumbnailExtra == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      FrameLayout videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_row_thumbnail_duration;
      TextView videoRowThumbnailDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoRowThumbnailDuration == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view, so no field of the returned binding is
      // null.
      return new VideoPlayerBinding(rootView, errorMessage, mediaPlayerView, retrybutton,
          videoBackdrop, videoBackdropShade, videoFailure, videoPlayerContainer,
          videoPlayerThumbnailExtra, videoPlayerView, videoRowThumbnailDuration);
    }
    // For example, if media_player_view is the first view absent, id still holds
    // R.id.media_player_view here and the message ends with a name of the form
    // package:id/media_player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
