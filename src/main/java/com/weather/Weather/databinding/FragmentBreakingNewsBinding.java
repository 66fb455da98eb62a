/*
 * Binds the fragment_breaking_news layout's views to typed fields. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first one it cannot find; otherwise it hands every reference to
 * the private constructor. getRoot returns the top RelativeLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentBreakingNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView newsImageIcon;

  @NonNull
  public final RelativeLayout newsImageIconFrame;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of a
   * looked-up child.
   */
  @NonNull
  public final RelativeLayout newsImageLayout;

  @NonNull
  public final ProgressBar newsProgressBar;

  @NonNull
  public final TextView newsViewpagerTitleCollapsed;

  @NonNull
  public final TextView slidePosition;

  private FragmentBreakingNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView newsImageIcon, @NonNull RelativeLayout newsImageIconFrame,
      @NonNull RelativeLayout newsImageLayout, @NonNull ProgressBar newsProgressBar,
      @NonNull TextView newsViewpagerTitleCollapsed, @NonNull TextView slidePosition) {
    this.rootView = rootView;
    this.newsImageIcon = newsImageIcon;
    this.newsImageIconFrame = newsImageIconFrame;
    this.newsImageLayout = newsImageLayout;
    this.newsProgressBar = newsProgressBar;
    this.newsViewpagerTitleCollapsed = newsViewpagerTitleCollapsed;
    this.slidePosition = slidePosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a container's layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done by addView below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_breaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakingNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.news_image_icon;
      ImageView newsImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsImageIcon == null) {
        break missingId;
      }

      id = R.id.news_image_icon_frame;
      RelativeLayout newsImageIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (newsImageIconFrame == null) {
        break missingId;
      }

      // This needs no lookup, so it can never trigger the missing-view error; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout newsImageLayout = (RelativeLayout) rootView;

      id = R.id.news_progress_bar;
      ProgressBar newsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (newsProgressBar == null) {
        break missingId;
      }

      id = R.id.news_viewpager_title_collapsed;
      TextView newsViewpagerTitleCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (newsViewpagerTitleCollapsed == null) {
        break missingId;
      }

      id = R.id.slide_position;
      TextView slidePosition = ViewBindings.findChildViewById(rootView, id);
      if (slidePosition == null) {
        break missingId;
      }

      return new FragmentBreakingNewsBinding((RelativeLayout) rootView, newsImageIcon,
          newsImageIconFrame, newsImageLayout, newsProgressBar, newsViewpagerTitleCollapsed,
          slidePosition);
    }
    // Reached only through a break, with id still holding the lookup that failed; e.g. a layout
    // lacking news_progress_bar ends here with id set to R.id.news_progress_bar, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
