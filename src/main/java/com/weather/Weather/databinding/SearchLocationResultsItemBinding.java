/*
 * Binds one location search result row: a LinearLayout root holding an icon, a name container and
 * two text views. inflate builds the row from R.layout.search_location_results_item and passes it
 * to bind. bind checks icon, location_name_container, name and title in that order and stops at
 * the first one missing. The root is reused as searchItemContainer, so the binding holds one fewer
 * distinct view than it has fields.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SearchLocationResultsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout locationNameContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout searchItemContainer;

  @NonNull
  public final TextView title;

  private SearchLocationResultsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout locationNameContainer, @NonNull TextView name,
      @NonNull LinearLayout searchItemContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.locationNameContainer = locationNameContainer;
    this.name = name;
    this.searchItemContainer = searchItemContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocationResultsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocationResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here and in bind names the same class as the imported R, so these ids
    // and the short-form ones come from one resource table. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(com.weather.Weather.R.layout.search_location_results_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocationResultsItemBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.location_name_container;
      LinearLayout locationNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationNameContainer == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root doubles as searchItemContainer and needs no lookup, so it can never be the
      // missing id. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout searchItemContainer = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchLocationResultsItemBinding((LinearLayout) rootView, icon, locationNameContainer, name, searchItemContainer, title);
    }
    // If icon, location_name_container and name are found but title is not, id is R.id.title and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
