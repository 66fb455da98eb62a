/*
 * Binds the video_content_grid_layout tree, whose root is a LinearLayout, to typed fields for one
 * MediaContentItem, one Space and two MediaContentSmallItem views. inflate builds the tree and
 * passes it to bind. bind resolves the four children by ID in declaration order and throws a
 * NullPointerException with the resource name of the first missing one. No instance exists unless
 * all four are present.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.media.ui.MediaContentItem;
import com.weather.Weather.media.ui.MediaContentSmallItem;

public final class VideoContentGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediaContentItem gridItem1;

  @NonNull
  public final Space gridItem1BottomMargin;

  @NonNull
  public final MediaContentSmallItem gridItem2;

  @NonNull
  public final MediaContentSmallItem gridItem3;

  private VideoContentGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MediaContentItem gridItem1, @NonNull Space gridItem1BottomMargin,
      @NonNull MediaContentSmallItem gridItem2, @NonNull MediaContentSmallItem gridItem3) {
    this.rootView = rootView;
    this.gridItem1 = gridItem1;
    this.gridItem1BottomMargin = gridItem1BottomMargin;
    this.gridItem2 = gridItem2;
    this.gridItem3 = gridItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContentGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContentGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached by the inflater and added to parent only when attachToParent
    // is true; bind therefore always sees the layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.video_content_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContentGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block through any break skips the constructor and falls through to the throw,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.grid_item_1;
      MediaContentItem gridItem1 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem1 == null) {
        break missingId;
      }
      id = R.id.grid_item_1_bottom_margin;
      Space gridItem1BottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (gridItem1BottomMargin == null) {
        break missingId;
      }
      id = R.id.grid_item_2;
      MediaContentSmallItem gridItem2 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem2 == null) {
        break missingId;
      }
      id = R.id.grid_item_3;
      MediaContentSmallItem gridItem3 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem3 == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all four children have been found.
      return new VideoContentGridLayoutBinding((LinearLayout) rootView, gridItem1,
          gridItem1BottomMargin, gridItem2, gridItem3);
    }
    // getResourceName gives the readable name of the failing ID for the message, and throws
    // Resources.NotFoundException itself if that ID does not exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
