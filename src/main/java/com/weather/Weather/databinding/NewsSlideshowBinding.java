/*
 * Turns the news slideshow layout into typed references: the pager that holds the slides, the
 * slideshow image view and the next and previous arrow images. inflate creates the tree from the
 * layout resource and passes it to bind. bind checks the four children in a fixed order and throws
 * with the first missing ID. None of the child fields points at the root, so getRoot() is the only
 * way to reach the outer FrameLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.news.ui.SlideShowView;
import com.weather.Weather.ui.WrapContentUninterceptableViewPager;

public final class NewsSlideshowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WrapContentUninterceptableViewPager breakingNewsArticleSlideshow;

  @NonNull
  public final SlideShowView newsArticleImageLayout;

  @NonNull
  public final AppCompatImageView newsNextSlide;

  @NonNull
  public final AppCompatImageView newsPreviousSlide;

  /**
   * Each argument must already be found; nothing here checks it again, so build instances only
   * through bind.
   */
  private NewsSlideshowBinding(@NonNull FrameLayout rootView,
      @NonNull WrapContentUninterceptableViewPager breakingNewsArticleSlideshow,
      @NonNull SlideShowView newsArticleImageLayout, @NonNull AppCompatImageView newsNextSlide,
      @NonNull AppCompatImageView newsPreviousSlide) {
    this.rootView = rootView;
    this.breakingNewsArticleSlideshow = breakingNewsArticleSlideshow;
    this.newsArticleImageLayout = newsArticleImageLayout;
    this.newsNextSlide = newsNextSlide;
    this.newsPreviousSlide = newsPreviousSlide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps only the layout params the inflater can give it without one,
    // and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and false keeps the view
    // detached. The explicit addView then attaches it, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.news_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSlideshowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so a pager placed
      // at the root would count as missing.
      WrapContentUninterceptableViewPager breakingNewsArticleSlideshow = ViewBindings.findChildViewById(rootView, R.id.breaking_news_article_slideshow);
      if (breakingNewsArticleSlideshow == null) {
        id = R.id.breaking_news_article_slideshow;
        break missingId;
      }

      SlideShowView newsArticleImageLayout = ViewBindings.findChildViewById(rootView, R.id.news_article_image_layout);
      if (newsArticleImageLayout == null) {
        id = R.id.news_article_image_layout;
        break missingId;
      }

      AppCompatImageView newsNextSlide = ViewBindings.findChildViewById(rootView, R.id.news_next_slide);
      if (newsNextSlide == null) {
        id = R.id.news_next_slide;
        break missingId;
      }

      // If both arrows are absent, only the next arrow's ID is reported, because its check comes
      // first and the break skips the rest.
      AppCompatImageView newsPreviousSlide = ViewBindings.findChildViewById(rootView, R.id.news_previous_slide);
      if (newsPreviousSlide == null) {
        id = R.id.news_previous_slide;
        break missingId;
      }

      // The FrameLayout cast happens only after all four lookups succeed, so a root of another
      // type throws ClassCastException only when every child is present.
      return new NewsSlideshowBinding((FrameLayout) rootView, breakingNewsArticleSlideshow,
          newsArticleImageLayout, newsNextSlide, newsPreviousSlide);
    }
    // The message names the ID recorded by the break, not every ID that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
