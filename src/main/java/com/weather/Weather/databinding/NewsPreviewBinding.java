/*
 * Binds the news preview row: a LinearLayout root with an image, a publish-date TextView and a
 * title TextView. inflate creates the layout and always finishes in bind. bind looks the three
 * children up in the order image, date, title and stops at the first absence, reporting that id in
 * a NullPointerException. Callers that get a binding back can use all three fields without null
 * checks.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class NewsPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newsPreviewImage;

  @NonNull
  public final TextView newsPreviewPublishDate;

  @NonNull
  public final TextView newsPreviewTitle;

  private NewsPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView newsPreviewImage,
      @NonNull TextView newsPreviewPublishDate, @NonNull TextView newsPreviewTitle) {
    this.rootView = rootView;
    this.newsPreviewImage = newsPreviewImage;
    this.newsPreviewPublishDate = newsPreviewPublishDate;
    this.newsPreviewTitle = newsPreviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with image and title both absent, the message
      // names news_preview_image because the block exits before the title is tried.
      id = R.id.news_preview_image;
      ImageView newsPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (newsPreviewImage == null) {
        break missingId;
      }

      id = R.id.news_preview_publish_date;
      TextView newsPreviewPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (newsPreviewPublishDate == null) {
        break missingId;
      }

      id = R.id.news_preview_title;
      TextView newsPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsPreviewTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new NewsPreviewBinding((LinearLayout) rootView, newsPreviewImage,
          newsPreviewPublishDate, newsPreviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
