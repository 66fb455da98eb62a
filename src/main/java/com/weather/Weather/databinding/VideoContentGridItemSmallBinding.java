/*
 * Wraps the view tree of the video_content_grid_item_small layout and keeps its required child
 * views in final fields, so callers reach them without further lookups. Callers either go through
 * an inflate overload, which builds the tree and passes it to bind, or hand an already inflated
 * root straight to bind. bind resolves each child by resource ID in a fixed order and builds the
 * instance only if every one is found; otherwise it throws, naming the first ID it could not find.
 * The root must be a RelativeLayout, because bind casts it to that type.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.FixedAspectRatioFrameLayout;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;

public final class VideoContentGridItemSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FixedAspectRatioFrameLayout daybreakContentGridItemSmallVideoLayout;

  @NonNull
  public final CardView gridItemContainer;

  /**
   * Refers to the same object as rootView: bind casts the root instead of searching for it, so
   * this field is never a descendant of the root.
   */
  @NonNull
  public final RelativeLayout gridItemSmall;

  @NonNull
  public final TextView gridItemTimeStamp;

  @NonNull
  public final TextView gridItemTitle;

  @NonNull
  public final LinearLayout gridItemTitleContainer;

  @NonNull
  public final VideoPlayerView videoGridItemVideoPlayerView;

  private VideoContentGridItemSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull FixedAspectRatioFrameLayout daybreakContentGridItemSmallVideoLayout,
      @NonNull CardView gridItemContainer, @NonNull RelativeLayout gridItemSmall,
      @NonNull TextView gridItemTimeStamp, @NonNull TextView gridItemTitle,
      @NonNull LinearLayout gridItemTitleContainer,
      @NonNull VideoPlayerView videoGridItemVideoPlayerView) {
    this.rootView = rootView;
    this.daybreakContentGridItemSmallVideoLayout = daybreakContentGridItemSmallVideoLayout;
    this.gridItemContainer = gridItemContainer;
    this.gridItemSmall = gridItemSmall;
    this.gridItemTimeStamp = gridItemTimeStamp;
    this.gridItemTitle = gridItemTitle;
    this.gridItemTitleContainer = gridItemTitleContainer;
    this.videoGridItemVideoPlayerView = videoGridItemVideoPlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the returned root is detached and must be added to a
   * container by the caller.
   */
  @NonNull
  public static VideoContentGridItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContentGridItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent,
    // while parent can still supply layout params; attaching is done separately by addView only
    // when requested, so bind always receives the item root.
    View root = inflater.inflate(R.layout.video_content_grid_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContentGridItemSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that failed; the
    // lookup order decides which ID is reported when several views are absent.
    missingId: {
      id = R.id.daybreak_content_grid_item_small_video_layout;
      FixedAspectRatioFrameLayout daybreakContentGridItemSmallVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (daybreakContentGridItemSmallVideoLayout == null) {
        break missingId;
      }
      id = R.id.grid_item_container;
      CardView gridItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemContainer == null) {
        break missingId;
      }
      RelativeLayout gridItemSmall = (RelativeLayout) rootView;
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
      return new VideoContentGridItemSmallBinding((RelativeLayout) rootView,
          daybreakContentGridItemSmallVideoLayout, gridItemContainer, gridItemSmall, gridItemTimeStamp, gridItemTitle, gridItemTitleContainer,
          videoGridItemVideoPlayerView);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the message
    // identifies the view; getResourceName throws Resources.NotFoundException if the ID is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
