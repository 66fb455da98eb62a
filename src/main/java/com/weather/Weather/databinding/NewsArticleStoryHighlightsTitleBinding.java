/*
 * Wraps the story-highlights title layout, whose root is a FrameLayout, and exposes that root plus
 * its single title TextView. Callers either call inflate, which builds the layout and then
 * delegates to bind, or call bind directly on a view they already hold. bind looks the child up
 * once and fails fast with the id's resource name if it is absent, so the fields are never null
 * after construction.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class NewsArticleStoryHighlightsTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView newsArticleStoryHighlightsTitle;

  private NewsArticleStoryHighlightsTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView newsArticleStoryHighlightsTitle) {
    this.rootView = rootView;
    this.newsArticleStoryHighlightsTitle = newsArticleStoryHighlightsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsArticleStoryHighlightsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsArticleStoryHighlightsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attachment happens only through the explicit addView
    // below, while parent still supplies the root's layout params; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.news_article_story_highlights_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsArticleStoryHighlightsTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      id = R.id.news_article_story_highlights_title;
      TextView newsArticleStoryHighlightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleStoryHighlightsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new NewsArticleStoryHighlightsTitleBinding((FrameLayout) rootView,
          newsArticleStoryHighlightsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
