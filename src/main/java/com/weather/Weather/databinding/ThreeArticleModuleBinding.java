/*
 * Binds a news module with a title text view and a content area under a LinearLayout root. The
 * content area is typed only as View, so any view class in the layout satisfies it, and callers
 * get only View methods on it. inflate ends in bind, which finds both children before building the
 * binding.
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

public final class ThreeArticleModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsTitle;

  /**
   * Typed as plain View, so nothing beyond View methods such as visibility is available through
   * this field.
   */
  @NonNull
  public final View threeModuleContentToHideWhenInvalidData;

  private ThreeArticleModuleBinding(@NonNull LinearLayout rootView, @NonNull TextView newsTitle,
      @NonNull View threeModuleContentToHideWhenInvalidData) {
    this.rootView = rootView;
    this.newsTitle = newsTitle;
    this.threeModuleContentToHideWhenInvalidData = threeModuleContentToHideWhenInvalidData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeArticleModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeArticleModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The module is inflated detached; addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.three_article_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeArticleModuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The title is looked up before the content area, and whichever is missing first is the one
    // named in the exception.
    missingId: {
      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.three_module_content_to_hide_when_invalid_data;
      View threeModuleContentToHideWhenInvalidData = ViewBindings.findChildViewById(rootView, id);
      if (threeModuleContentToHideWhenInvalidData == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ThreeArticleModuleBinding((LinearLayout) rootView, newsTitle,
          threeModuleContentToHideWhenInvalidData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
