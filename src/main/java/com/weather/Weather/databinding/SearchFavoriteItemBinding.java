/*
 * Holds typed references to the views of the search_favorite_item layout so callers reach each
 * child without repeated lookups. Callers start with an inflate method, or with bind on a tree
 * inflated elsewhere, and every inflate call ends in bind. bind is the only caller of the private
 * constructor. It resolves each required child in a fixed order and either returns an instance
 * with every field filled or throws, so a returned binding never holds a null view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SearchFavoriteItemBinding implements ViewBinding {
  /**
   * Root of the row, handed out through getRoot; searchItemContainer refers to this same object
   * because bind fills both from one cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final LinearLayout locationNameContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout searchItemContainer;

  @NonNull
  public final FrameLayout severityHolder;

  @NonNull
  public final ImageView severityIndicatorForeground;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView testModeInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView weatherBackground;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is already non-null.
   */
  private SearchFavoriteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFavorite,
      @NonNull RelativeLayout icon, @NonNull LinearLayout locationNameContainer,
      @NonNull TextView name, @NonNull LinearLayout searchItemContainer,
      @NonNull FrameLayout severityHolder, @NonNull ImageView severityIndicatorForeground,
      @NonNull TextView temperature, @NonNull TextView testModeInfo, @NonNull TextView title,
      @NonNull ImageView weatherBackground, @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.icon = icon;
    this.locationNameContainer = locationNameContainer;
    this.name = name;
    this.searchItemContainer = searchItemContainer;
    this.severityHolder = severityHolder;
    this.severityIndicatorForeground = severityIndicatorForeground;
    this.temperature = temperature;
    this.testModeInfo = testModeInfo;
    this.title = title;
    this.weatherBackground = weatherBackground;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always refused here and done by hand below, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.search_favorite_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFavoriteItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first required view that was not found.
    missingId: {
      id = R.id.btn_favorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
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

      // The root itself serves as searchItemContainer, with no lookup. A root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view
      // exception.
      LinearLayout searchItemContainer = (LinearLayout) rootView;

      id = R.id.severity_holder;
      FrameLayout severityHolder = ViewBindings.findChildViewById(rootView, id);
      if (severityHolder == null) {
        break missingId;
      }

      id = R.id.severity_indicator_foreground;
      ImageView severityIndicatorForeground = ViewBindings.findChildViewById(rootView, id);
      if (severityIndicatorForeground == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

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

      id = R.id.weather_background;
      ImageView weatherBackground = ViewBindings.findChildViewById(rootView, id);
      if (weatherBackground == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      return new SearchFavoriteItemBinding((LinearLayout) rootView, btnFavorite, icon,
          locationNameContainer, name, searchItemContainer, severityHolder,
          severityIndicatorForeground, temperature, testModeInfo, title, weatherBackground,
          weatherIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry. For example, if btn_favorite is present but icon is absent, the message
    // ends with the app package followed by :id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
