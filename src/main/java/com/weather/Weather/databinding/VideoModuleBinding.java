/*
 * Binds the video_module layout, a LinearLayout root, to typed fields for that root, a content
 * container and two TextViews. The inflate overloads create the tree and pass it to bind. bind
 * takes the root as the VideoModule field, looks up the other three children by ID in order, and
 * throws a NullPointerException naming the first missing ID if any lookup fails.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class VideoModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root rather than searching below it.
   */
  @NonNull
  public final LinearLayout VideoModule;

  @NonNull
  public final LinearLayout threeModuleContentToHideWhenInvalidData;

  @NonNull
  public final TextView videoMoreStories;

  @NonNull
  public final TextView videoTitle;

  private VideoModuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout VideoModule,
      @NonNull LinearLayout threeModuleContentToHideWhenInvalidData,
      @NonNull TextView videoMoreStories, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.VideoModule = VideoModule;
    this.threeModuleContentToHideWhenInvalidData = threeModuleContentToHideWhenInvalidData;
    this.videoMoreStories = videoMoreStories;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the module root; attaching to parent happens
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup, and never reaches the missing-ID message.
      LinearLayout VideoModule = (LinearLayout) rootView;
      // id is set before each lookup so a break leaves it holding the ID that failed.
      id = R.id.three_module_content_to_hide_when_invalid_data;
      LinearLayout threeModuleContentToHideWhenInvalidData = ViewBindings.findChildViewById(rootView, id);
      if (threeModuleContentToHideWhenInvalidData == null) {
        break missingId;
      }
      id = R.id.video_more_stories;
      TextView videoMoreStories = ViewBindings.findChildViewById(rootView, id);
      if (videoMoreStories == null) {
        break missingId;
      }
      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }
      return new VideoModuleBinding((LinearLayout) rootView, VideoModule,
          threeModuleContentToHideWhenInvalidData, videoMoreStories, videoTitle);
    }
    // Reached only by a break. It converts the failing ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
