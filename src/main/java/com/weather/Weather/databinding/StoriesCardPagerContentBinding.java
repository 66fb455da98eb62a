/*
 * Wraps the stories pager content layout, whose only exposed view is its ConstraintLayout root.
 * Both inflate overloads pass the inflated root to bind, which null-checks and casts it without
 * looking up any children.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class StoriesCardPagerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private StoriesCardPagerContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCardPagerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCardPagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent while
    // returning the root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.stories_card_pager_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesCardPagerContentBinding bind(@NonNull View rootView) {
    // A null root would otherwise cast without error and produce a binding whose getRoot() returns
    // null, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than ConstraintLayout throws ClassCastException at this cast.
    return new StoriesCardPagerContentBinding((ConstraintLayout) rootView);
  }
}
