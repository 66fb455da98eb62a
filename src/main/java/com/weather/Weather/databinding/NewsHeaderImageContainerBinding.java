/*
 * Binds the news header image container, a FrameLayout root holding one NewsImageView, and hands
 * both to callers. inflate builds the layout and routes through bind, which is also the entry
 * point for an existing view. bind either returns a binding with every field set or throws naming
 * the missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.news.ui.NewsImageView;

public final class NewsHeaderImageContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewsImageView newsImageContainer;

  private NewsHeaderImageContainerBinding(@NonNull FrameLayout rootView,
      @NonNull NewsImageView newsImageContainer) {
    this.rootView = rootView;
    this.newsImageContainer = newsImageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept from the inflater so the root is added at most once, through
    // addView; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.news_header_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderImageContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      id = R.id.news_image_container;
      // Searches only within rootView for this id; a layout variant lacking it makes the result
      // null and drives the throw below.
      NewsImageView newsImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsImageContainer == null) {
        break missingId;
      }

      return new NewsHeaderImageContainerBinding((FrameLayout) rootView, newsImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
