/*
 * Binds the views of the ng_widget_radar_resizable layout into one object of typed, non-null
 * fields, so callers can reach each child without doing their own lookups. A caller either
 * inflates the layout through one of the two inflate methods, which both end in bind, or passes an
 * already inflated root straight to bind. bind looks up every required child by ID in a fixed
 * order and builds the instance only when all of them are found. If any is missing, it throws and
 * names the first ID it could not find. Once built, the fields never change, and getRoot returns
 * the same RelativeLayout that was bound.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Holds view references only; nothing here sets text, images or visibility on the views it keeps,
 * so all display logic lives with whoever owns the binding.
 */
public final class NgWidgetRadarResizableBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it, and mainLayout refers to
   * the very same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView dayTemperature;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView debugTextView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView hourlyIconOne;

  @NonNull
  public final ImageView hourlyIconThree;

  @NonNull
  public final ImageView hourlyIconTwo;

  @NonNull
  public final LinearLayout hourlyLayout;

  @NonNull
  public final RelativeLayout hourlyOne;

  @NonNull
  public final RelativeLayout hourlyThree;

  @NonNull
  public final TextView hourlyTimeOne;

  @NonNull
  public final TextView hourlyTimeThree;

  @NonNull
  public final TextView hourlyTimeTwo;

  @NonNull
  public final RelativeLayout hourlyTwo;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageView locationEnabledImageView;

  /**
   * Not found by an ID lookup: bind assigns the root view itself here, so this field and getRoot()
   * return one and the same view.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView mapAttribution;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final TextView nightTemperature;

  @NonNull
  public final TextView nightText;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final ImageView twcLogo;

  @NonNull
  public final ImageView widgetBackground;

  @NonNull
  public final FrameLayout widgetBackgroundContainer;

  @NonNull
  public final TextView widgetBadDataText;

  @NonNull
  public final RelativeLayout widgetErrorContainer;

  @NonNull
  public final TextView widgetLocation;

  @NonNull
  public final LinearLayout widgetLocationNameContainer;

  @NonNull
  public final TextView widgetPhrase;

  @NonNull
  public final ProgressBar widgetRefreshIndicator;

  @NonNull
  public final ImageView widgetSevereAlertIcon;

  @NonNull
  public final FrameLayout widgetSevereAlertIconHolder;

  private NgWidgetRadarResizableBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dataLayout, @NonNull TextView dayTemperature,
      @NonNull TextView dayText, @NonNull TextView debugTextView, @NonNull ImageView dot,
      @NonNull ImageView hourlyIconOne, @NonNull ImageView hourlyIconThree,
      @NonNull ImageView hourlyIconTwo, @NonNull LinearLayout hourlyLayout,
      @NonNull RelativeLayout hourlyOne, @NonNull RelativeLayout hourlyThree,
      @NonNull TextView hourlyTimeOne, @NonNull TextView hourlyTimeThree,
      @NonNull TextView hourlyTimeTwo, @NonNull RelativeLayout hourlyTwo,
      @NonNull RelativeLayout loadingLayout, @NonNull ImageView locationEnabledImageView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView mapAttribution,
      @NonNull RelativeLayout mapContainer, @NonNull ImageView mapImage,
      @NonNull TextView nightTemperature, @NonNull TextView nightText,
      @NonNull TextView refreshText, @NonNull ImageView twcLogo, @NonNull ImageView widgetBackground,
      @NonNull FrameLayout widgetBackgroundContainer, @NonNull TextView widgetBadDataText,
      @NonNull RelativeLayout widgetErrorContainer, @NonNull TextView widgetLocation,
      @NonNull LinearLayout widgetLocationNameContainer, @NonNull TextView widgetPhrase,
      @NonNull ProgressBar widgetRefreshIndicator, @NonNull ImageView widgetSevereAlertIcon,
      @NonNull FrameLayout widgetSevereAlertIconHolder) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.dayTemperature = dayTemperature;
    this.dayText = dayText;
    this.debugTextView = debugTextView;
    this.dot = dot;
    this.hourlyIconOne = hourlyIconOne;
    this.hourlyIconThree = hourlyIconThree;
    this.hourlyIconTwo = hourlyIconTwo;
    this.hourlyLayout = hourlyLayout;
    this.hourlyOne = hourlyOne;
    this.hourlyThree = hourlyThree;
    this.hourlyTimeOne = hourlyTimeOne;
    this.hourlyTimeThree = hourlyTimeThree;
    this.hourlyTimeTwo = hourlyTimeTwo;
    this.hourlyTwo = hourlyTwo;
    this.loadingLayout = loadingLayout;
    this.locationEnabledImageView = locationEnabledImageView;
    this.mainLayout = mainLayout;
    this.mapAttribution = mapAttribution;
    this.mapContainer = mapContainer;
    this.mapImage = mapImage;
    this.nightTemperature = nightTemperature;
    this.nightText = nightText;
    this.refreshText = refreshText;
    this.twcLogo = twcLogo;
    this.widgetBackground = widgetBackground;
    this.widgetBackgroundContainer = widgetBackgroundContainer;
    this.widgetBadDataText = widgetBadDataText;
    this.widgetErrorContainer = widgetErrorContainer;
    this.widgetLocation = widgetLocation;
    this.widgetLocationNameContainer = widgetLocationNameContainer;
    this.widgetPhrase = widgetPhrase;
    this.widgetRefreshIndicator = widgetRefreshIndicator;
    this.widgetSevereAlertIcon = widgetSevereAlertIcon;
    this.widgetSevereAlertIconHolder = widgetSevereAlertIconHolder;
  }

  /**
   * Returns the root captured at bind time, typed as RelativeLayout rather than plain View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
   * container; use the three-argument form when the view will be placed inside a ViewGroup.
   */
  @NonNull
  public static NgWidgetRadarResizableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced to add the
   * view; with attachToParent false, parent may be null.
   */
  @NonNull
  public static NgWidgetRadarResizableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build the root's LayoutParams from the parent's
    // type without adding the view. Adding is done explicitly below, so root is always the
    // inflated layout; with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.ng_widget_radar_resizable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing-ID failure in bind leaves the view already
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing every ID checked below; a missing ID gives a
   * NullPointerException and a wrong root type gives a ClassCastException.
   */
  @NonNull
  public static NgWidgetRadarResizableBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being tried, so after a break it names exactly the lookup that
    // failed.
    int id;
    // Labelled block: any break jumps past the return at the end of the block straight to the
    // throw, so a single error path serves all lookups.
    missingId: {
      id = R.id.data_layout;
      // findChildViewById searches the views below rootView, not rootView itself. The generic
      // result is cast to the declared type, so a view with this ID but another class fails with a
      // ClassCastException rather than a null.
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // Worked case: if data_layout and day_temperature are found but day_text is not, id equals
      // R.id.day_text when the break runs, and the exception names day_text.
      id = R.id.day_temperature;
      TextView dayTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dayTemperature == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.debug_text_view;
      TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.hourly_icon_one;
      ImageView hourlyIconOne = ViewBindings.findChildViewById(rootView, id);
      if (hourlyIconOne == null) {
        break missingId;
      }

      id = R.id.hourly_icon_three;
      ImageView hourlyIconThree = ViewBindings.findChildViewById(rootView, id);
      if (hourlyIconThree == null) {
        break missingId;
      }

      id = R.id.hourly_icon_two;
      ImageView hourlyIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (hourlyIconTwo == null) {
        break missingId;
      }

      id = R.id.hourly_layout;
      LinearLayout hourlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyLayout == null) {
        break missingId;
      }

      id = R.id.hourly_one;
      RelativeLayout hourlyOne = ViewBindings.findChildViewById(rootView, id);
      if (hourlyOne == null) {
        break missingId;
      }

      id = R.id.hourly_three;
      RelativeLayout hourlyThree = ViewBindings.findChildViewById(rootView, id);
      if (hourlyThree == null) {
        break missingId;
      }

      id = R.id.hourly_time_one;
      TextView hourlyTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTimeOne == null) {
        break missingId;
      }

      id = R.id.hourly_time_three;
      TextView hourlyTimeThree = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTimeThree == null) {
        break missingId;
      }

      id = R.id.hourly_time_two;
      TextView hourlyTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTimeTwo == null) {
        break missingId;
      }

      id = R.id.hourly_two;
      RelativeLayout hourlyTwo = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTwo == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.location_enabled_image_view;
      ImageView locationEnabledImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationEnabledImageView == null) {
        break missingId;
      }

      // The root is used directly instead of a child lookup. This cast runs only after the
      // seventeen lookups above have succeeded, so a non-RelativeLayout root is reported late, and
      // only if those IDs exist.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.map_attribution;
      ImageView mapAttribution = ViewBindings.findChildViewById(rootView, id);
      if (mapAttribution == null) {
        break missingId;
      }

      id = R.id.map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_image;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.night_temperature;
      TextView nightTemperature = ViewBindings.findChildViewById(rootView, id);
      if (nightTemperature == null) {
        break missingId;
      }

      id = R.id.night_text;
      TextView nightText = ViewBindings.findChildViewById(rootView, id);
      if (nightText == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.twc_logo;
      ImageView twcLogo = ViewBindings.findChildViewById(rootView, id);
      if (twcLogo == null) {
        break missingId;
      }

      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      id = R.id.widget_background_container;
      FrameLayout widgetBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.widget_bad_data_text;
      TextView widgetBadDataText = ViewBindings.findChildViewById(rootView, id);
      if (widgetBadDataText == null) {
        break missingId;
      }

      id = R.id.widget_error_container;
      RelativeLayout widgetErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetErrorContainer == null) {
        break missingId;
      }

      id = R.id.widget_location;
      TextView widgetLocation = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocation == null) {
        break missingId;
      }

      id = R.id.widget_location_name_container;
      LinearLayout widgetLocationNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocationNameContainer == null) {
        break missingId;
      }

      id = R.id.widget_phrase;
      TextView widgetPhrase = ViewBindings.findChildViewById(rootView, id);
      if (widgetPhrase == null) {
        break missingId;
      }

      id = R.id.widget_refresh_indicator;
      ProgressBar widgetRefreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIndicator == null) {
        break missingId;
      }

      id = R.id.widget_severe_alert_icon;
      ImageView widgetSevereAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetSevereAlertIcon == null) {
        break missingId;
      }

      id = R.id.widget_severe_alert_icon_holder;
      FrameLayout widgetSevereAlertIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (widgetSevereAlertIconHolder == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null. rootView and mainLayout are passed as
      // two arguments but are the same object.
      return new NgWidgetRadarResizableBinding((RelativeLayout) rootView, dataLayout, dayTemperature,
          dayText, debugTextView, dot, hourlyIconOne, hourlyIconThree, hourlyIconTwo, hourlyLayout,
          hourlyOne, hourlyThree, hourlyTimeOne, hourlyTimeThree, hourlyTimeTwo, hourlyTwo,
          loadingLayout, locationEnabledImageView, mainLayout, mapAttribution, mapContainer, mapImage,
          nightTemperature, nightText, refreshText, twcLogo, widgetBackground,
          widgetBackgroundContainer, widgetBadDataText, widgetErrorContainer, widgetLocation,
          widgetLocationNameContainer, widgetPhrase, widgetRefreshIndicator, widgetSevereAlertIcon,
          widgetSevereAlertIconHolder);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message; it needs the ID to be a known resource, which holds here since id always comes from
    // R.id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the non-null contract the fields promise; the
    // message ends with the resource name resolved on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
