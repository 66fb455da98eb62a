/*
 * Binds the related-article footer, a layout made of a single root View that is exposed both as
 * the root and as newsArticleStoryHighlightsLineFooter. No child lookup happens, so bind cannot
 * fail on a missing id; it only rejects a null root.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class NewsRelatedArticleFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View newsArticleStoryHighlightsLineFooter;

  private NewsRelatedArticleFooterBinding(@NonNull View rootView,
      @NonNull View newsArticleStoryHighlightsLineFooter) {
    this.rootView = rootView;
    this.newsArticleStoryHighlightsLineFooter = newsArticleStoryHighlightsLineFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRelatedArticleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsRelatedArticleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_related_article_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRelatedArticleFooterBinding bind(@NonNull View rootView) {
    // This explicit guard is the only check, because no lookup or cast touches rootView before it
    // is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The footer line is the root itself, so both fields hold the same object.
    View newsArticleStoryHighlightsLineFooter = rootView;

    return new NewsRelatedArticleFooterBinding(rootView, newsArticleStoryHighlightsLineFooter);
  }
}
