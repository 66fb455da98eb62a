/*
 * Binds the video_list_item row layout, rooted at a RelativeLayout, to ten typed child fields
 * covering the title, thumbnail, its duration text and progress bar, share icon, divider and
 * container panes. The inflate overloads create the tree and pass it to bind. bind resolves
 * children by ID in a fixed order, takes the row itself from the root, and either returns a filled
 * instance or throws a NullPointerException naming the first missing ID. Each field is non-null
 * once an instance exists.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTitle;

  /**
   * Same object as rootView: the root carries this ID, so bind casts it instead of searching the
   * tree.
   */
  @NonNull
  public final RelativeLayout videoRow;

  @NonNull
  public final View videoRowDivider;

  @NonNull
  public final AppCompatImageView videoRowShareIcon;

  @NonNull
  public final RelativeLayout videoRowShareIconTouch;

  @NonNull
  public final ImageView videoRowThumbnail;

  @NonNull
  public final TextView videoRowThumbnailDuration;

  @NonNull
  public final ProgressBar videoRowThumbnailProgress;

  @NonNull
  public final RelativeLayout videoRowTitlePane;

  @NonNull
  public final RelativeLayout videoThumbnailContainer;

  private VideoListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView textTitle,
      @NonNull RelativeLayout videoRow, @NonNull View videoRowDivider,
      @NonNull AppCompatImageView videoRowShareIcon,
      @NonNull RelativeLayout videoRowShareIconTouch, @NonNull ImageView videoRowThumbnail,
      @NonNull TextView videoRowThumbnailDuration, @NonNull ProgressBar videoRowThumbnailProgress,
      @NonNull RelativeLayout videoRowTitlePane,
      @NonNull RelativeLayout videoThumbnailContainer) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.videoRow = videoRow;
    this.videoRowDivider = videoRowDivider;
    this.videoRowShareIcon = videoRowShareIcon;
    this.videoRowShareIconTouch = videoRowShareIconTouch;
    this.videoRowThumbnail = videoRowThumbnail;
    this.videoRowThumbnailDuration = videoRowThumbnailDuration;
    this.videoRowThumbnailProgress = videoRowThumbnailProgress;
    this.videoRowTitlePane = videoRowTitlePane;
    this.videoThumbnailContainer = videoThumbnailContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the row detached.
   */
  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while inflating; the row is added to parent afterwards
    // only if attachToParent is true, so the returned binding always wraps the row root.
    View root = inflater.inflate(R.layout.video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      // The row is not looked up but taken from the root. The cast comes after the textTitle
      // lookup, so a missing title is reported first, and a root that is not a RelativeLayout
      // throws ClassCastException before the remaining lookups.
      RelativeLayout videoRow = (RelativeLayout) rootView;
      id = R.id.video_row_divider;
      View videoRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoRowDivider == null) {
        break missingId;
      }
      id = R.id.video_row_share_icon;
      AppCompatImageView videoRowShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoRowShareIcon == null) {
        break missingId;
      }
      id = R.id.video_row_share_icon_touch;
      RelativeLayout videoRowShareIconTouch = ViewBindings.findChildViewById(rootView, id);
      if (videoRowShareIconTouch == null) {
        break missingId;
      }
      id = R.id.video_row_thumbnail;
      ImageView videoRowThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoRowThumbnail == null) {
        break missingId;
      }
      id = R.id.video_row_thumbnail_duration;
      TextView videoRowThumbnailDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoRowThumbnailDuration == null) {
        break missingId;
      }
      id = R.id.video_row_thumbnail_progress;
      ProgressBar videoRowThumbnailProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoRowThumbnailProgress == null) {
        break missingId;
      }
      id = R.id.video_row_title_pane;
      RelativeLayout videoRowTitlePane = ViewBindings.findChildViewById(rootView, id);
      if (videoRowTitlePane == null) {
        break missingId;
      }
      id = R.id.video_thumbnail_container;
      RelativeLayout videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      // rootView and videoRow are the same object, passed in two parameters.
      return new VideoListItemBinding((RelativeLayout) rootView, textTitle, videoRow,
          videoRowDivider, videoRowShareIcon, videoRowShareIconTouch, videoRowThumbnail,
          videoRowThumbnailDuration, videoRowThumbnailProgress, videoRowTitlePane,
          videoThumbnailContainer);
    }
    // Runs only after a break. It converts the failing ID into its resource name so the exception
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
