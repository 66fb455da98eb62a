/*
 * Holds typed references to the views of the video feed layout so callers do not look them up one
 * by one. An instance comes from inflate, which inflates R.layout.fragment_video_feed and hands
 * the result to bind. It can also come from bind called directly on a view that already holds that
 * layout. bind resolves each required child by resource ID in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names that ID. Because of this, every
 * field of an instance that exists is non-null. The root ConstraintLayout is stored twice:
 * privately as rootView and publicly as videoListContainer.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;

/**
 * Implements ViewBinding so getRoot hands back the ConstraintLayout that bind received; every
 * field is final and set once by the private constructor.
 */
public final class FragmentVideoFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout blackBackground;

  @NonNull
  public final Group categoryGroup;

  @NonNull
  public final Group interactionGroup;

  @NonNull
  public final RecyclerView playlist;

  @NonNull
  public final RecyclerView videoCategoriesRecyclerview;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Same object as rootView; bind assigns the cast root here instead of looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout videoListContainer;

  @NonNull
  public final RelativeLayout videoMetadataContainer;

  @NonNull
  public final AppCompatImageView videoMetadataShareIcon;

  @NonNull
  public final TextView videoMetadataTime;

  @NonNull
  public final TextView videoMetadataTitle;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  @NonNull
  public final FrameLayout videoUpsellCover;

  /**
   * Private so that instances come only from bind, which has already null-checked each argument.
   */
  private FragmentVideoFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout blackBackground, @NonNull Group categoryGroup,
      @NonNull Group interactionGroup, @NonNull RecyclerView playlist,
      @NonNull RecyclerView videoCategoriesRecyclerview, @NonNull FrameLayout videoContainer,
      @NonNull ConstraintLayout videoListContainer, @NonNull RelativeLayout videoMetadataContainer,
      @NonNull AppCompatImageView videoMetadataShareIcon, @NonNull TextView videoMetadataTime,
      @NonNull TextView videoMetadataTitle, @NonNull VideoPlayerView videoPlayerView,
      @NonNull FrameLayout videoUpsellCover) {
    this.rootView = rootView;
    this.blackBackground = blackBackground;
    this.categoryGroup = categoryGroup;
    this.interactionGroup = interactionGroup;
    this.playlist = playlist;
    this.videoCategoriesRecyclerview = videoCategoriesRecyclerview;
    this.videoContainer = videoContainer;
    this.videoListContainer = videoListContainer;
    this.videoMetadataContainer = videoMetadataContainer;
    this.videoMetadataShareIcon = videoMetadataShareIcon;
    this.videoMetadataTime = videoMetadataTime;
    this.videoMetadataTitle = videoMetadataTitle;
    this.videoPlayerView = videoPlayerView;
    this.videoUpsellCover = videoUpsellCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and nothing is attached.
   */
  @NonNull
  public static FragmentVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and attaching is done below; passing parent still lets
    // the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_video_feed, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFeedBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break out of the labelled block the code below can
    // report which view was missing.
    int id;
    // Each lookup in this block breaks out on null, skipping the later lookups and the return. For
    // example, if video_container is absent, the first five lookups succeed and id holds
    // R.id.video_container. The thrown message then names that resource.
    missingId: {
      id = R.id.black_background;
      FrameLayout blackBackground = ViewBindings.findChildViewById(rootView, id);
      if (blackBackground == null) {
        break missingId;
      }

      id = R.id.category_group;
      Group categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = R.id.interaction_group;
      Group interactionGroup = ViewBindings.findChildViewById(rootView, id);
      if (interactionGroup == null) {
        break missingId;
      }

      id = R.id.playlist;
      RecyclerView playlist = ViewBindings.findChildViewById(rootView, id);
      if (playlist == null) {
        break missingId;
      }

      id = R.id.video_categories_recyclerview;
      RecyclerView videoCategoriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (videoCategoriesRecyclerview == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Not looked up: the root fills this role, so the cast throws ClassCastException if bind is
      // given a view that is not a ConstraintLayout.
      ConstraintLayout videoListContainer = (ConstraintLayout) rootView;

      id = R.id.video_metadata_container;
      RelativeLayout videoMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoMetadataContainer == null) {
        break missingId;
      }

      id = R.id.video_metadata_share_icon;
      AppCompatImageView videoMetadataShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoMetadataShareIcon == null) {
        break missingId;
      }

      id = R.id.video_metadata_time;
      TextView videoMetadataTime = ViewBindings.findChildViewById(rootView, id);
      if (videoMetadataTime == null) {
        break missingId;
      }

      id = R.id.video_metadata_title;
      TextView videoMetadataTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoMetadataTitle == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_upsell_cover;
      FrameLayout videoUpsellCover = ViewBindings.findChildViewById(rootView, id);
      if (videoUpsellCover == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null.
      return new FragmentVideoFeedBinding((ConstraintLayout) rootView, blackBackground,
          categoryGroup, interactionGroup, playlist, videoCategoriesRecyclerview, videoContainer,
          videoListContainer, videoMetadataContainer, videoMetadataShareIcon, videoMetadataTime,
          videoMetadataTitle, videoPlayerView, videoUpsellCover);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
