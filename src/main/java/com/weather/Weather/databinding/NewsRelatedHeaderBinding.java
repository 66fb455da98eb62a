/*
 * Binds the related-articles header: a RelativeLayout root, also exposed as newsRelatedHeader,
 * holding two ImageViews, a more-articles TextView and a plain View used as a line. inflate
 * creates the layout and routes through bind, which looks up the four children in a fixed order
 * and exits to one shared error path at the first that is missing. The root itself needs no
 * lookup. A binding is constructed only when all four children resolve, so every field is
 * non-null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class NewsRelatedHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView newsArticleLink;

  @NonNull
  public final ImageView newsArticlePoweredBy;

  @NonNull
  public final TextView newsArticleRelatedHeaderMoreArticles;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View newsArticleStoryHighlightsLineHeader;

  @NonNull
  public final RelativeLayout newsRelatedHeader;

  private NewsRelatedHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView newsArticleLink, @NonNull ImageView newsArticlePoweredBy,
      @NonNull TextView newsArticleRelatedHeaderMoreArticles,
      @NonNull View newsArticleStoryHighlightsLineHeader,
      @NonNull RelativeLayout newsRelatedHeader) {
    this.rootView = rootView;
    this.newsArticleLink = newsArticleLink;
    this.newsArticlePoweredBy = newsArticlePoweredBy;
    this.newsArticleRelatedHeaderMoreArticles = newsArticleRelatedHeaderMoreArticles;
    this.newsArticleStoryHighlightsLineHeader = newsArticleStoryHighlightsLineHeader;
    this.newsRelatedHeader = newsRelatedHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_related_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRelatedHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      // Lookup order is link, powered-by, more-articles, line; if only the line is absent, for
      // example, three lookups succeed and the fourth sends the error with
      // news_article_story_highlights_line_header.
      id = R.id.news_article_link;
      ImageView newsArticleLink = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleLink == null) {
        break missingId;
      }

      id = R.id.news_article_powered_by;
      ImageView newsArticlePoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (newsArticlePoweredBy == null) {
        break missingId;
      }

      id = R.id.news_article_related_header_more_articles;
      TextView newsArticleRelatedHeaderMoreArticles = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleRelatedHeaderMoreArticles == null) {
        break missingId;
      }

      id = R.id.news_article_story_highlights_line_header;
      View newsArticleStoryHighlightsLineHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleStoryHighlightsLineHeader == null) {
        break missingId;
      }

      // The root fills newsRelatedHeader directly; the cast throws ClassCastException if it is not
      // a RelativeLayout.
      RelativeLayout newsRelatedHeader = (RelativeLayout) rootView;

      return new NewsRelatedHeaderBinding((RelativeLayout) rootView, newsArticleLink,
          newsArticlePoweredBy, newsArticleRelatedHeaderMoreArticles,
          newsArticleStoryHighlightsLineHeader, newsRelatedHeader);
    }
    // id holds the last id assigned before the break, which is the missing child's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
