/*
 * Holds typed references to the views of the media_content_small_item layout so callers can reach
 * them without their own lookups. Either inflate overload inflates that layout and passes the new
 * root to bind, which finds each required child by id under the root and builds the instance
 * through the private constructor. The root itself also serves as gridItemSmall, and the lock
 * container is wrapped in its own nested ViewVideoLockBinding. If a required child is absent, bind
 * throws a NullPointerException naming the first missing id, so an instance only exists with every
 * field non-null.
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

public final class MediaContentSmallItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object for this field and for gridItemSmall.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView gridItemContainer;

  @NonNull
  public final ConstraintLayout gridItemSmall;

  @NonNull
  public final TextView gridItemTimeStamp;

  @NonNull
  public final TextView gridItemTitle;

  @NonNull
  public final LinearLayout gridItemTitleContainer;

  @NonNull
  public final VideoPlayerView videoGridItemVideoPlayerView;

  /**
   * Holds the nested binding produced by ViewVideoLockBinding.bind rather than the container view
   * found by id.
   */
  @NonNull
  public final ViewVideoLockBinding videoLockContainer;

  /**
   * Private so instances come only from bind, which has already null-checked every argument.
   */
  private MediaContentSmallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView gridItemContainer, @NonNull ConstraintLayout gridItemSmall,
      @NonNull TextView gridItemTimeStamp, @NonNull TextView gridItemTitle,
      @NonNull LinearLayout gridItemTitleContainer, @NonNull VideoPlayerView videoGridItemVideoPlayerView,
      @NonNull ViewVideoLockBinding videoLockContainer) {
    this.rootView = rootView;
    this.gridItemContainer = gridItemContainer;
    this.gridItemSmall = gridItemSmall;
    this.gridItemTimeStamp = gridItemTimeStamp;
    this.gridItemTitle = gridItemTitle;
    this.gridItemTitleContainer = gridItemTitleContainer;
    this.videoGridItemVideoPlayerView = videoGridItemVideoPlayerView;
    this.videoLockContainer = videoLockContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaContentSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaContentSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflate with attach true would return the
    // parent instead of the new root that bind needs; parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.media_content_small_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MediaContentSmallItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The labeled block lets each null check jump straight to the shared error code below with id
    // still holding the id that failed; the normal path returns from inside the block.
    missingId: {
      id = R.id.grid_item_container;
      CardView gridItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemContainer == null) {
        break missingId;
      }

      // No lookup for this one: the root must itself be a ConstraintLayout, otherwise this cast
      // throws ClassCastException before the remaining checks run.
      ConstraintLayout gridItemSmall = (ConstraintLayout) rootView;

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

      id = R.id.video_lock_container;
      // Looked up as a plain View, since only the nested binding built from it is kept.
      View videoLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoLockContainer == null) {
        break missingId;
      }
      ViewVideoLockBinding binding_videoLockContainer = ViewVideoLockBinding.bind(videoLockContainer);

      // The second cast yields the same object already held in gridItemSmall.
      return new MediaContentSmallItemBinding((ConstraintLayout) rootView, gridItemContainer,
          gridItemSmall, gridItemTimeStamp, gridItemTitle, gridItemTitleContainer,
          videoGridItemVideoPlayerView, binding_videoLockContainer);
    }
    // Reached only through a break; for example, a missing title gives the resource name for
    // R.id.grid_item_title in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
