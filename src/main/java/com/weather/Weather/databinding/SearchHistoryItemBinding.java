/*
 * Wraps one inflated search history row so callers reach its favorite button, icon, name container
 * and three text views through final fields instead of repeated lookups. Either inflate overload
 * builds the row from R.layout.search_history_item and passes its root to bind. bind looks up each
 * required child by id in a fixed order. It either returns a complete binding or throws, so a
 * binding never holds a missing view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout locationNameContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout searchItemContainer;

  @NonNull
  public final TextView testModeInfo;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * field it stores is non-null.
   */
  private SearchHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFavorite,
      @NonNull ImageView icon, @NonNull LinearLayout locationNameContainer, @NonNull TextView name,
      @NonNull LinearLayout searchItemContainer, @NonNull TextView testModeInfo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.icon = icon;
    this.locationNameContainer = locationNameContainer;
    this.name = name;
    this.searchItemContainer = searchItemContainer;
    this.testModeInfo = testModeInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the row, so bind always receives the row's own root. When attachToParent is true,
    // parent must be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_favorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.location_name_container;
      LinearLayout locationNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationNameContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root itself serves as searchItemContainer, so this field and getRoot return the same
      // object. The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout searchItemContainer = (LinearLayout) rootView;

      id = R.id.test_mode_info;
      TextView testModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (testModeInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchHistoryItemBinding((LinearLayout) rootView, btnFavorite, icon,
          locationNameContainer, name, searchItemContainer, testModeInfo, title);
    }
    // This is reached only through a break, so id still holds the lookup that failed. For example,
    // if btn_favorite and icon are found but location_name_container is not, id is
    // R.id.location_name_container. The message then names that entry in
    // package:id/location_name_container form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
