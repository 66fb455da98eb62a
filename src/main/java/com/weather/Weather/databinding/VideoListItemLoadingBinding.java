/*
 * Binds the video_list_item_loading layout, a RelativeLayout root with a single required
 * ProgressBar child. inflate creates the tree and passes it to bind. bind exposes the root as
 * videoRow and finds the progress bar by ID, throwing a NullPointerException with its resource
 * name if it is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class VideoListItemLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout videoRow;

  @NonNull
  public final ProgressBar videoRowThumbnailProgress;

  private VideoListItemLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoRow, @NonNull ProgressBar videoRowThumbnailProgress) {
    this.rootView = rootView;
    this.videoRow = videoRow;
    this.videoRowThumbnailProgress = videoRowThumbnailProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and returns the detached root.
   */
  @NonNull
  public static VideoListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root; it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_list_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemLoadingBinding bind(@NonNull View rootView) {
    // The root itself is the row, so it is cast rather than looked up; a root that is not a
    // RelativeLayout throws ClassCastException before the progress bar is searched for.
    RelativeLayout videoRow = (RelativeLayout) rootView;

    // With only one required child, the lookup and error path need no labeled block and throw at
    // once.
    ProgressBar videoRowThumbnailProgress = ViewBindings.findChildViewById(rootView, R.id.video_row_thumbnail_progress);
    if (videoRowThumbnailProgress == null) {
      String missingId = rootView.getResources().getResourceName(R.id.video_row_thumbnail_progress);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and videoRow refer to the same object.
    return new VideoListItemLoadingBinding((RelativeLayout) rootView, videoRow,
        videoRowThumbnailProgress);
  }
}
