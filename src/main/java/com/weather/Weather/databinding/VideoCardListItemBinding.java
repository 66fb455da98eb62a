/*
 * Binds the video_card_list_item layout: a ConstraintLayout root containing a CardView, four text
 * views, a VideoPlayerView and a share icon. The inflate overloads build the layout and pass its
 * root to bind. bind finds all seven child views by id and either returns a binding with every
 * field set or throws an error naming the first id it could not find.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;

public final class VideoCardListItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView gridItemContainer;

  @NonNull
  public final TextView playingNow;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView upNext;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  @NonNull
  public final AppCompatImageView videoRowShareIcon;

  @NonNull
  public final TextView videoTimeStamp;

  /**
   * Private, and bind supplies each view after its null check; four parameters share the type
   * TextView, so swapping two of them would still compile, and the call order must match these
   * parameters.
   */
  private VideoCardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView gridItemContainer, @NonNull TextView playingNow,
      @NonNull TextView textTitle, @NonNull TextView upNext,
      @NonNull VideoPlayerView videoPlayerView, @NonNull AppCompatImageView videoRowShareIcon,
      @NonNull TextView videoTimeStamp) {
    this.rootView = rootView;
    this.gridItemContainer = gridItemContainer;
    this.playingNow = playingNow;
    this.textTitle = textTitle;
    this.upNext = upNext;
    this.videoPlayerView = videoPlayerView;
    this.videoRowShareIcon = videoRowShareIcon;
    this.videoTimeStamp = videoTimeStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so the returned view is its own root; with
   * attachToParent true it is then added to parent, which must not be null in that case.
   */
  @NonNull
  public static VideoCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break jumps to the error path with the id of the
    // first absent view in this order: grid_item_container, playing_now, text_title, up_next,
    // video_player_view, video_row_share_icon, video_time_stamp.
    missingId: {
      id = R.id.grid_item_container;
      CardView gridItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemContainer == null) {
        break missingId;
      }

      id = R.id.playing_now;
      TextView playingNow = ViewBindings.findChildViewById(rootView, id);
      if (playingNow == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.up_next;
      TextView upNext = ViewBindings.findChildViewById(rootView, id);
      if (upNext == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      // The result is cast to the variable's type, so a view with this id that is not a
      // VideoPlayerView causes a ClassCastException rather than a break.
      VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_row_share_icon;
      AppCompatImageView videoRowShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoRowShareIcon == null) {
        break missingId;
      }

      id = R.id.video_time_stamp;
      TextView videoTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeStamp == null) {
        break missingId;
      }

      return new VideoCardListItemBinding((ConstraintLayout) rootView, gridItemContainer,
          playingNow, textTitle, upNext, videoPlayerView, videoRowShareIcon, videoTimeStamp);
    }
    // The numeric id is turned into its resource name for the message, and a NullPointerException
    // is thrown instead of returning a binding with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
