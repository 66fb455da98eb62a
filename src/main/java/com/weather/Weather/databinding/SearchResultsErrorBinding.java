/*
 * Binds the search error card, whose CardView root contains an included simple empty-results
 * layout. bind finds the included view by its include id and delegates to
 * SearchResultsEmptySimpleBinding.bind to bind its children. A missing child there throws from
 * that nested call with the nested id. The root is also exposed as searchResultsError.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SearchResultsErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SearchResultsEmptySimpleBinding searchEmptySimpleSuggestion;

  @NonNull
  public final CardView searchResultsError;

  private SearchResultsErrorBinding(@NonNull CardView rootView,
      @NonNull SearchResultsEmptySimpleBinding searchEmptySimpleSuggestion,
      @NonNull CardView searchResultsError) {
    this.rootView = rootView;
    this.searchEmptySimpleSuggestion = searchEmptySimpleSuggestion;
    this.searchResultsError = searchResultsError;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.search_results_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsErrorBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.search_empty_simple_suggestion;
      // Only the include id is checked here. The text views inside are checked by the nested bind,
      // which also requires the included root to be a RelativeLayout.
      View searchEmptySimpleSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptySimpleSuggestion == null) {
        break missingId;
      }
      SearchResultsEmptySimpleBinding binding_searchEmptySimpleSuggestion = SearchResultsEmptySimpleBinding.bind(searchEmptySimpleSuggestion);

      // searchResultsError and getRoot return the same CardView, and the cast throws
      // ClassCastException for any other root type.
      CardView searchResultsError = (CardView) rootView;

      return new SearchResultsErrorBinding((CardView) rootView, binding_searchEmptySimpleSuggestion,
          searchResultsError);
    }
    // Only one id is checked at this level, so this message always names
    // search_empty_simple_suggestion. Nested failures throw from the call above instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
