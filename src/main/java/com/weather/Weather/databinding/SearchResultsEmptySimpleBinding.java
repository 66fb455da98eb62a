/*
 * Binds the simple empty-results layout: a RelativeLayout root with two text views. It is built
 * either from R.layout.search_results_empty_simple by inflate or through bind on a view already in
 * a hierarchy. SearchResultsErrorBinding calls bind on its included view, so a failure here
 * propagates out of that outer bind and any layout that includes it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SearchResultsEmptySimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cannotFindLocation;

  @NonNull
  public final RelativeLayout searchEmptySimpleSuggestion;

  @NonNull
  public final TextView searchEmptyViewReason;

  private SearchResultsEmptySimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cannotFindLocation, @NonNull RelativeLayout searchEmptySimpleSuggestion,
      @NonNull TextView searchEmptyViewReason) {
    this.rootView = rootView;
    this.cannotFindLocation = cannotFindLocation;
    this.searchEmptySimpleSuggestion = searchEmptySimpleSuggestion;
    this.searchEmptyViewReason = searchEmptyViewReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsEmptySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsEmptySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; a non-null parent is needed when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.search_results_empty_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsEmptySimpleBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.cannot_find_location;
      TextView cannotFindLocation = ViewBindings.findChildViewById(rootView, id);
      if (cannotFindLocation == null) {
        break missingId;
      }

      // searchEmptySimpleSuggestion is the root, so this field and getRoot are the same object.
      // The cast throws ClassCastException unless the root is a RelativeLayout.
      RelativeLayout searchEmptySimpleSuggestion = (RelativeLayout) rootView;

      id = R.id.search_empty_view_reason;
      TextView searchEmptyViewReason = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyViewReason == null) {
        break missingId;
      }

      return new SearchResultsEmptySimpleBinding((RelativeLayout) rootView, cannotFindLocation,
          searchEmptySimpleSuggestion, searchEmptyViewReason);
    }
    // id is R.id.cannot_find_location when that view is absent, or R.id.search_empty_view_reason
    // when only the reason text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
