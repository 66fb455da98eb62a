/*
 * Binds one search widget list row: a LinearLayout root with a primary and a secondary name text.
 * inflate builds it from R.layout.search_widget_list_item and passes it to bind. bind checks name
 * before secondary_name and throws a NullPointerException naming the first one missing. The root
 * is reused as searchItemContainer.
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

public final class SearchWidgetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout searchItemContainer;

  @NonNull
  public final TextView secondaryName;

  private SearchWidgetListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull LinearLayout searchItemContainer, @NonNull TextView secondaryName) {
    this.rootView = rootView;
    this.name = name;
    this.searchItemContainer = searchItemContainer;
    this.secondaryName = secondaryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.search_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWidgetListItemBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout searchItemContainer = (LinearLayout) rootView;

      id = R.id.secondary_name;
      TextView secondaryName = ViewBindings.findChildViewById(rootView, id);
      if (secondaryName == null) {
        break missingId;
      }

      return new SearchWidgetListItemBinding((LinearLayout) rootView, name, searchItemContainer,
          secondaryName);
    }
    // id is R.id.name when the primary text is absent, and secondary_name is then never looked up;
    // otherwise id is R.id.secondary_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
