/*
 * Binds the views of the search_follow_me_location_item layout, whose root is a CardView, to typed
 * fields. inflate creates the tree and delegates to bind, which is also usable on an existing
 * tree. bind checks twelve required children in a fixed order, including a RecyclerView. It then
 * casts the root in the final constructor call, so every field of a returned binding is non-null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SearchFollowMeLocationItemBinding implements ViewBinding {
  /**
   * The CardView root, returned by getRoot. Unlike the rows whose root is a LinearLayout, no
   * public field aliases it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final ImageView locationEnabledImageView;

  @NonNull
  public final LinearLayout locationNameContainer;

  @NonNull
  public final TextView name;

  /**
   * bind only locates this list; nothing shown here gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView personalizationList;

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
   * Only bind calls this, after all twelve children have been found.
   */
  private SearchFollowMeLocationItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout icon, @NonNull ImageView locationEnabledImageView,
      @NonNull LinearLayout locationNameContainer, @NonNull TextView name,
      @NonNull RecyclerView personalizationList, @NonNull FrameLayout severityHolder,
      @NonNull ImageView severityIndicatorForeground, @NonNull TextView temperature,
      @NonNull TextView testModeInfo, @NonNull TextView title, @NonNull ImageView weatherBackground,
      @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.locationEnabledImageView = locationEnabledImageView;
    this.locationNameContainer = locationNameContainer;
    this.name = name;
    this.personalizationList = personalizationList;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFollowMeLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFollowMeLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here, even when requested, so that bind gets the card itself;
    // the requested attach happens on the next lines.
    View root = inflater.inflate(com.weather.Weather.R.layout.search_follow_me_location_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFollowMeLocationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every required view is looked up in turn, and the first null leaves this block with id still
    // set to that view's id.
    missingId: {
      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.location_enabled_image_view;
      ImageView locationEnabledImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationEnabledImageView == null) {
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

      // The RecyclerView is found by id like any other child. If the view carrying this id has
      // another type, the assignment throws ClassCastException rather than breaking out.
      id = com.weather.Weather.R.id.personalization_list;
      RecyclerView personalizationList = ViewBindings.findChildViewById(rootView, id);
      if (personalizationList == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.severity_holder;
      FrameLayout severityHolder = ViewBindings.findChildViewById(rootView, id);
      if (severityHolder == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.severity_indicator_foreground;
      ImageView severityIndicatorForeground = ViewBindings.findChildViewById(rootView, id);
      if (severityIndicatorForeground == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.test_mode_info;
      TextView testModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (testModeInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.weather_background;
      ImageView weatherBackground = ViewBindings.findChildViewById(rootView, id);
      if (weatherBackground == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a CardView therefore
      // passes every check and then fails with ClassCastException.
      return new SearchFollowMeLocationItemBinding((CardView) rootView, icon, locationEnabledImageView,
          locationNameContainer, name, personalizationList, severityHolder,
          severityIndicatorForeground, temperature, testModeInfo, title, weatherBackground,
          weatherIcon);
    }
    // Reached only by a break. The resource name has the form package:type/entry, so a missing
    // personalization_list is reported as the app package followed by :id/personalization_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
