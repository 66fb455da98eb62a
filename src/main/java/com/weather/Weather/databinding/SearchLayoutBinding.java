/*
 * Binds the main search screen: a RelativeLayout root containing a card, a Toolbar, a text field,
 * a SearchRecyclerView and an included empty-state layout. bind looks up each child by id in field
 * order. The included view is found as a plain View and handed to SearchResultsErrorBinding.bind,
 * which binds its own nested SearchResultsEmptySimpleBinding, so one call here binds three
 * layouts. A missing view at any of these levels ends binding with a NullPointerException naming
 * that view's id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.search.SearchRecyclerView;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final Toolbar searchCardViewContainer;

  @NonNull
  public final SearchResultsErrorBinding searchEmptyView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SearchRecyclerView searchModulesList;

  @NonNull
  public final EditText searchText;

  private SearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView searchCard,
      @NonNull Toolbar searchCardViewContainer,
      @NonNull SearchResultsErrorBinding searchEmptyView, @NonNull RelativeLayout searchLayout,
      @NonNull SearchRecyclerView searchModulesList, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.searchCard = searchCard;
    this.searchCardViewContainer = searchCardViewContainer;
    this.searchEmptyView = searchEmptyView;
    this.searchLayout = searchLayout;
    this.searchModulesList = searchModulesList;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_card_view_container;
      Toolbar searchCardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchCardViewContainer == null) {
        break missingId;
      }

      // The included layout is located by its include id, and its own children are checked by
      // SearchResultsErrorBinding.bind. A failure inside that call throws from it with the nested
      // id, so this method's catch-all message never sees it.
      id = R.id.search_empty_view;
      View searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }
      SearchResultsErrorBinding binding_searchEmptyView = SearchResultsErrorBinding.bind(searchEmptyView);

      // searchLayout and getRoot refer to the same RelativeLayout, and the cast throws
      // ClassCastException for any other root type.
      RelativeLayout searchLayout = (RelativeLayout) rootView;

      id = R.id.search_modules_list;
      SearchRecyclerView searchModulesList = ViewBindings.findChildViewById(rootView, id);
      if (searchModulesList == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new SearchLayoutBinding((RelativeLayout) rootView, searchCard, searchCardViewContainer,
          binding_searchEmptyView, searchLayout, searchModulesList, searchText);
    }
    // id holds the last id assigned before the break. For example, it is R.id.search_modules_list
    // when the card, toolbar and empty view are found but the recycler view is absent, and
    // search_text is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
