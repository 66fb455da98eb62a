/*
 * Inflates or wraps the stories screen layout, a ConstraintLayout root holding a single ViewPager.
 * bind finds the pager by ID and returns the binding, or throws naming the ID when the pager is
 * absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weather.Weather.R;

public final class ActivityStoriesBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ViewPager storiesViewPager;

  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager storiesViewPager) {
    this.rootView = rootView;
    this.storiesViewPager = storiesViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; when
    // attachToParent is true the view is added below, and a null parent would make addView throw.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stories_view_pager;
      ViewPager storiesViewPager = ViewBindings.findChildViewById(rootView, id);
      // A missing pager breaks out with id set to R.id.stories_view_pager, so the error message
      // ends with ":id/stories_view_pager".
      if (storiesViewPager == null) {
        break missingId;
      }

      // The root is cast here, after the lookup has succeeded, so a root of another type gives a
      // ClassCastException instead of the missing-view error.
      return new ActivityStoriesBinding((ConstraintLayout) rootView, storiesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
