/*
 * Binds a related-article entry: a LinearLayout root that is also exposed as newsRelatedArticle,
 * with a title TextView and a FixedAspectRatioImageView thumbnail inside it. inflate builds the
 * layout and hands it to bind, which finds the title and then the thumbnail, breaking to a single
 * error path on the first one missing. The root-backed field needs no lookup, so only the two
 * children can cause the exception.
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
import com.weather.Weather.ui.FixedAspectRatioImageView;

public final class NewsRelatedArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsArticleRelatedArticleTitle;

  @NonNull
  public final FixedAspectRatioImageView newsArticleRelatedThumbnail;

  /**
   * Refers to the root view, not a child; rootView and this field are the same object.
   */
  @NonNull
  public final LinearLayout newsRelatedArticle;

  private NewsRelatedArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newsArticleRelatedArticleTitle,
      @NonNull FixedAspectRatioImageView newsArticleRelatedThumbnail,
      @NonNull LinearLayout newsRelatedArticle) {
    this.rootView = rootView;
    this.newsArticleRelatedArticleTitle = newsArticleRelatedArticleTitle;
    this.newsArticleRelatedThumbnail = newsArticleRelatedThumbnail;
    this.newsRelatedArticle = newsRelatedArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRelatedArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsRelatedArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_related_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRelatedArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      // The title is sought before the thumbnail, so when both are missing the error reports the
      // title's id.
      id = R.id.news_article_related_article_title;
      TextView newsArticleRelatedArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleRelatedArticleTitle == null) {
        break missingId;
      }

      id = R.id.news_article_related_thumbnail;
      FixedAspectRatioImageView newsArticleRelatedThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleRelatedThumbnail == null) {
        break missingId;
      }

      // Taken from the root after both lookups, so a root of the wrong type surfaces as
      // ClassCastException only once both children have been found.
      LinearLayout newsRelatedArticle = (LinearLayout) rootView;

      return new NewsRelatedArticleBinding((LinearLayout) rootView, newsArticleRelatedArticleTitle,
          newsArticleRelatedThumbnail, newsRelatedArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
