/*
 * Binds the related-article container: a FrameLayout root with a RelatedNewsView and a
 * LinearLayout found beneath it. inflate creates the layout and calls bind. bind resolves the two
 * children in order and throws with the resource name of the first it cannot find, so a returned
 * binding holds every view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.news.ui.RelatedNewsView;

public final class NewsRelatedArticleContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both public views are children located by id; neither is the root.
   */
  @NonNull
  public final RelatedNewsView newsRelatedArticleContainer;

  @NonNull
  public final LinearLayout newsRelatedContainer;

  private NewsRelatedArticleContainerBinding(@NonNull FrameLayout rootView,
      @NonNull RelatedNewsView newsRelatedArticleContainer,
      @NonNull LinearLayout newsRelatedContainer) {
    this.rootView = rootView;
    this.newsRelatedArticleContainer = newsRelatedArticleContainer;
    this.newsRelatedContainer = newsRelatedContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRelatedArticleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsRelatedArticleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate never attaches by itself; addView does it when asked, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.news_related_article_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRelatedArticleContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      id = R.id.news_related_article_container;
      RelatedNewsView newsRelatedArticleContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsRelatedArticleContainer == null) {
        break missingId;
      }

      // Reached only once the RelatedNewsView is found, so a missing LinearLayout is reported
      // under news_related_container.
      id = R.id.news_related_container;
      LinearLayout newsRelatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsRelatedContainer == null) {
        break missingId;
      }

      return new NewsRelatedArticleContainerBinding((FrameLayout) rootView,
          newsRelatedArticleContainer, newsRelatedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
