/*
 * Binds the news image container: a FrameLayout root holding a description-and-credit TextView and
 * a FixedAspectRatioImageView. inflate creates the layout and defers to bind, and bind resolves
 * the two children in a fixed order. The first child not found ends the search, so the exception
 * names only that id, and a returned binding always has both children present.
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
import com.weather.Weather.ui.FixedAspectRatioImageView;

public final class NewsImageContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView newsArticleImageDescriptionAndCredit;

  @NonNull
  public final FixedAspectRatioImageView newsArticleMainImage;

  private NewsImageContainerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView newsArticleImageDescriptionAndCredit,
      @NonNull FixedAspectRatioImageView newsArticleMainImage) {
    this.rootView = rootView;
    this.newsArticleImageDescriptionAndCredit = newsArticleImageDescriptionAndCredit;
    this.newsArticleMainImage = newsArticleMainImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsImageContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      // Checked first, so if both children are absent the error names this id, not the image's.
      id = R.id.news_article_image_description_and_credit;
      TextView newsArticleImageDescriptionAndCredit = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleImageDescriptionAndCredit == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps it pointing at the view being sought, which is
      // what the error path after the block reads.
      id = R.id.news_article_main_image;
      FixedAspectRatioImageView newsArticleMainImage = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleMainImage == null) {
        break missingId;
      }

      return new NewsImageContainerBinding((FrameLayout) rootView,
          newsArticleImageDescriptionAndCredit, newsArticleMainImage);
    }
    // Reached only through break, so id holds the last id assigned; with the description found and
    // the image missing, for example, it names news_article_main_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
