/*
 * Builds a view-holder for the stories feed layout: a ConstraintLayout root holding one
 * RecyclerView. Both inflate overloads pass the new root to bind. bind stores the root both as
 * rootView and as resultView, and it looks up only the list by id. If the list is missing, bind
 * throws instead of returning a partly filled instance.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class StoriesCardFeedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout resultView;

  @NonNull
  public final RecyclerView storiesListView;

  private StoriesCardFeedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout resultView, @NonNull RecyclerView storiesListView) {
    this.rootView = rootView;
    this.resultView = resultView;
    this.storiesListView = storiesListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCardFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCardFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The root returned by the inflater goes to
    // bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.stories_card_feed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesCardFeedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly, with no id lookup. The cast runs before the list search, so a
      // root of the wrong class throws ClassCastException before any missing-view check.
      ConstraintLayout resultView = (ConstraintLayout) rootView;

      id = R.id.stories_list_view;
      // This is the only lookup that can fail. The generic result is cast to RecyclerView, so a
      // view with this id but a different class raises a cast error rather than the missing-view
      // error.
      RecyclerView storiesListView = ViewBindings.findChildViewById(rootView, id);
      if (storiesListView == null) {
        break missingId;
      }

      return new StoriesCardFeedLayoutBinding((ConstraintLayout) rootView, resultView,
          storiesListView);
    }
    // If the list is missing, id still holds stories_list_view, and the message ends with that
    // package-qualified entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
