/*
 * Wraps the views of the search_follow_me_item layout in one object, with a typed, non-null field
 * for each required child. inflate builds the view tree and passes its root to bind, and bind can
 * also be applied to a tree inflated elsewhere. bind looks up twelve children in a fixed order and
 * takes searchItemContainer from the root itself. It stops at the first absent child and throws an
 * exception naming that child's resource id, so a half-filled binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SearchFollowMeItemBinding implements ViewBinding {
  /**
   * Root of the row, exposed through getRoot; bind fills searchItemContainer with this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final LinearLayout iconTitleContainer;

  @NonNull
  public final ImageView locationEnabledImageView;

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
   * Reachable only from bind, once all twelve lookups have found their views.
   */
  private SearchFollowMeItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout icon,
      @NonNull LinearLayout iconTitleContainer, @NonNull ImageView locationEnabledImageView,
      @NonNull LinearLayout locationNameContainer, @NonNull TextView name,
      @NonNull LinearLayout searchItemContainer, @NonNull FrameLayout severityHolder,
      @NonNull ImageView severityIndicatorForeground, @NonNull TextView temperature,
      @NonNull TextView testModeInfo, @NonNull TextView title, @NonNull ImageView weatherBackground,
      @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconTitleContainer = iconTitleContainer;
    this.locationEnabledImageView = locationEnabledImageView;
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
  public static SearchFollowMeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFollowMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is deferred to the next
    // step so that the returned root is the layout's own.
    View root = inflater.inflate(com.weather.Weather.R.layout.search_follow_me_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFollowMeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so when a check breaks out of this block,
    // the code after it knows which view was missing.
    missingId: {
      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // com.weather.Weather.R.id and the imported R.id are the same class, so mixing the two
      // spellings in this method changes nothing.
      id = com.weather.Weather.R.id.icon_title_container;
      LinearLayout iconTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconTitleContainer == null) {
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

      // The root doubles as searchItemContainer. This cast, and the one in the return, throw
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout searchItemContainer = (LinearLayout) rootView;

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

      // The lookup order fixes which view is reported when several are missing. If title and
      // weather_icon are both absent, only title is named.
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

      return new SearchFollowMeItemBinding((LinearLayout) rootView, icon, iconTitleContainer,
          locationEnabledImageView, locationNameContainer, name, searchItemContainer,
          severityHolder, severityIndicatorForeground, temperature, testModeInfo, title,
          weatherBackground, weatherIcon);
    }
    // Converts the last id tried into its package:type/entry resource name for the exception
    // message. This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
