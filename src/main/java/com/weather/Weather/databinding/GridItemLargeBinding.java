/*
 * Binds a large grid item layout whose RelativeLayout root is also exposed as gridItemLarge. It
 * has four required descendants: a FixedAspectRatioFrameLayout container, a title TextView, the
 * title's FrameLayout container and a VideoPlayerView. Both inflate overloads end in bind, which
 * looks the children up by ID in field order and throws a NullPointerException naming the first ID
 * it cannot find. The child IDs are the same ones GridItemSmallBinding uses.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.FixedAspectRatioFrameLayout;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;

public final class GridItemLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FixedAspectRatioFrameLayout gridItemContainer;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout gridItemLarge;

  @NonNull
  public final TextView gridItemTitle;

  @NonNull
  public final FrameLayout gridItemTitleContainer;

  @NonNull
  public final VideoPlayerView videoGridItemVideoPlayerView;

  private GridItemLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull FixedAspectRatioFrameLayout gridItemContainer,
      @NonNull RelativeLayout gridItemLarge, @NonNull TextView gridItemTitle,
      @NonNull FrameLayout gridItemTitleContainer,
      @NonNull VideoPlayerView videoGridItemVideoPlayerView) {
    this.rootView = rootView;
    this.gridItemContainer = gridItemContainer;
    this.gridItemLarge = gridItemLarge;
    this.gridItemTitle = gridItemTitle;
    this.gridItemTitleContainer = gridItemTitleContainer;
    this.videoGridItemVideoPlayerView = videoGridItemVideoPlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; parent, if present, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.grid_item_large, parent, false);
    // Precondition: attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemLargeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the failure path after the labelled block can report it.
    int id;
    // A null lookup breaks out here and skips everything after it. For example, a missing
    // grid_item_title leaves id at R.id.grid_item_title, and the message names that resource.
    missingId: {
      id = R.id.grid_item_container;
      FixedAspectRatioFrameLayout gridItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, after the container lookup.
      RelativeLayout gridItemLarge = (RelativeLayout) rootView;

      id = R.id.grid_item_title;
      TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitle == null) {
        break missingId;
      }

      id = R.id.grid_item_title_container;
      FrameLayout gridItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitleContainer == null) {
        break missingId;
      }

      id = R.id.video_grid_item_video_player_view;
      VideoPlayerView videoGridItemVideoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoGridItemVideoPlayerView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new GridItemLargeBinding((RelativeLayout) rootView, gridItemContainer, gridItemLarge,
          gridItemTitle, gridItemTitleContainer, videoGridItemVideoPlayerView);
    }
    // getResourceName builds the package:type/entry name for the message and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
