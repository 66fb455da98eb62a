/*
 * Holds typed references to the media_content_item layout: a ConstraintLayout root, a title
 * TextView, a timestamp TextView, a LinearLayout title container and a VideoPlayerView. inflate
 * creates the tree, and bind resolves the four child IDs in order, throwing a NullPointerException
 * that names the first one missing. The root is stored twice, as rootView and as mediaContentItem.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;

public final class MediaContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gridItemTimeStamp;

  @NonNull
  public final TextView gridItemTitle;

  @NonNull
  public final LinearLayout gridItemTitleContainer;

  @NonNull
  public final ConstraintLayout mediaContentItem;

  /**
   * Found like the other children, but it is the last lookup, so it is reported missing only when
   * every earlier view is present.
   */
  @NonNull
  public final VideoPlayerView videoGridItemVideoPlayerView;

  private MediaContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gridItemTimeStamp, @NonNull TextView gridItemTitle,
      @NonNull LinearLayout gridItemTitleContainer, @NonNull ConstraintLayout mediaContentItem,
      @NonNull VideoPlayerView videoGridItemVideoPlayerView) {
    this.rootView = rootView;
    this.gridItemTimeStamp = gridItemTimeStamp;
    this.gridItemTitle = gridItemTitle;
    this.gridItemTitleContainer = gridItemTitleContainer;
    this.mediaContentItem = mediaContentItem;
    this.videoGridItemVideoPlayerView = videoGridItemVideoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent and still returned inside the
    // binding. With false, the caller must attach getRoot() itself.
    View root = inflater.inflate(R.layout.media_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaContentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grid_item_time_stamp;
      TextView gridItemTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTimeStamp == null) {
        break missingId;
      }

      id = R.id.grid_item_title;
      TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitle == null) {
        break missingId;
      }

      id = R.id.grid_item_title_container;
      LinearLayout gridItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitleContainer == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root of the wrong type throws ClassCastException
      // only when those three children exist.
      ConstraintLayout mediaContentItem = (ConstraintLayout) rootView;

      id = R.id.video_grid_item_video_player_view;
      VideoPlayerView videoGridItemVideoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoGridItemVideoPlayerView == null) {
        break missingId;
      }

      return new MediaContentItemBinding((ConstraintLayout) rootView, gridItemTimeStamp,
          gridItemTitle, gridItemTitleContainer, mediaContentItem, videoGridItemVideoPlayerView);
    }
    // For example, if grid_item_title is missing, id still holds R.id.grid_item_title from the
    // step that failed, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
