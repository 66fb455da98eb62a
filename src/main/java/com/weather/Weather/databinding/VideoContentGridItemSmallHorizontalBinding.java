/*
 * Holds the required child views of the video_content_grid_item_small_horizontal layout, whose
 * root is a ConstraintLayout, as typed final fields. The inflate overloads create the tree and
 * pass it to bind. bind looks up five children by ID in order and either returns the filled
 * instance or throws a NullPointerException that names the first ID it could not find. The root
 * has no field of its own, so getRoot is the only way to reach it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;

public final class VideoContentGridItemSmallHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView gridItemContainer;

  @NonNull
  public final TextView gridItemTimeStamp;

  @NonNull
  public final TextView gridItemTitle;

  @NonNull
  public final LinearLayout gridItemTitleContainer;

  @NonNull
  public final VideoPlayerView videoGridItemVideoPlayerView;

  private VideoContentGridItemSmallHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView gridItemContainer, @NonNull TextView gridItemTimeStamp,
      @NonNull TextView gridItemTitle, @NonNull LinearLayout gridItemTitleContainer,
      @NonNull VideoPlayerView videoGridItemVideoPlayerView) {
    this.rootView = rootView;
    this.gridItemContainer = gridItemContainer;
    this.gridItemTimeStamp = gridItemTimeStamp;
    this.gridItemTitle = gridItemTitle;
    this.gridItemTitleContainer = gridItemTitleContainer;
    this.videoGridItemVideoPlayerView = videoGridItemVideoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContentGridItemSmallHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContentGridItemSmallHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so it returns the item root itself; the optional addView
    // below does the attaching, and bind then works on that root rather than on the parent.
    View root = inflater.inflate(R.layout.video_content_grid_item_small_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContentGridItemSmallHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search so that, after a break, the error path below reports
    // exactly the ID whose lookup returned null.
    missingId: {
      id = R.id.grid_item_container;
      CardView gridItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemContainer == null) {
        break missingId;
      }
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
      id = R.id.video_grid_item_video_player_view;
      VideoPlayerView videoGridItemVideoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoGridItemVideoPlayerView == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a ConstraintLayout; a root of another type
      // throws ClassCastException here, and only after all five lookups have succeeded.
      return new VideoContentGridItemSmallHorizontalBinding((ConstraintLayout) rootView,
          gridItemContainer, gridItemTimeStamp, gridItemTitle, gridItemTitleContainer,
          videoGridItemVideoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
