/*
 * Binds a small grid item layout whose RelativeLayout root is also exposed as gridItemSmall. Its
 * four required descendants are an aspect-ratio container, a title TextView, the title's
 * FrameLayout container and a VideoPlayerView. Instances come only from bind, reached directly or
 * through either inflate overload. bind checks the children in field order and throws a
 * NullPointerException naming the first missing ID. GridItemLargeBinding has the same child IDs
 * and differs only in its layout and the name of the root alias.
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

public final class GridItemSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FixedAspectRatioFrameLayout gridItemContainer;

  /**
   * Same object as rootView; taken from the cast root in bind instead of found by ID.
   */
  @NonNull
  public final RelativeLayout gridItemSmall;

  @NonNull
  public final TextView gridItemTitle;

  @NonNull
  public final FrameLayout gridItemTitleContainer;

  @NonNull
  public final VideoPlayerView videoGridItemVideoPlayerView;

  private GridItemSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull FixedAspectRatioFrameLayout gridItemContainer,
      @NonNull RelativeLayout gridItemSmall, @NonNull TextView gridItemTitle,
      @NonNull FrameLayout gridItemTitleContainer,
      @NonNull VideoPlayerView videoGridItemVideoPlayerView) {
    this.rootView = rootView;
    this.gridItemContainer = gridItemContainer;
    this.gridItemSmall = gridItemSmall;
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
  public static GridItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching turned off; parent, when non-null, is used only to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.grid_item_small, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemSmallBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the code after the labelled block can name the view that was
    // not found.
    int id;
    // Any null lookup breaks out here, skipping the remaining lookups and the return. For example,
    // a missing video_grid_item_video_player_view leaves id set to that resource after three
    // successful lookups.
    missingId: {
      id = R.id.grid_item_container;
      FixedAspectRatioFrameLayout gridItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs after the
      // container lookup.
      RelativeLayout gridItemSmall = (RelativeLayout) rootView;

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

      // Runs only once all four lookups have returned non-null views.
      return new GridItemSmallBinding((RelativeLayout) rootView, gridItemContainer, gridItemSmall,
          gridItemTitle, gridItemTitleContainer, videoGridItemVideoPlayerView);
    }
    // getResourceName gives the full package:type/entry name for the message; an ID unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
