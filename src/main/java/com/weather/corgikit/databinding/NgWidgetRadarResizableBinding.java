/*
 * Holds typed references to the views of the ng_widget_radar_resizable layout, so callers need not
 * look each one up. inflate builds the view tree and passes its root to bind. bind finds each
 * required child by id and hands them all to the private constructor, which only stores them. A
 * binding from either path has every field non-null, because bind throws rather than return a
 * partial binding. The root must be a RelativeLayout, since bind casts it.
 */
package com.weather.corgikit.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class NgWidgetRadarResizableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView dayNightTemp;

  @NonNull
  public final TextView debugTextView;

  @NonNull
  public final ImageView hourlyIconOne;

  @NonNull
  public final ImageView hourlyIconThree;

  @NonNull
  public final ImageView hourlyIconTwo;

  @NonNull
  public final LinearLayout hourlyLayout;

  /**
   * The hourly fields come in sets named One, Two and Three. Field and parameter order is
   * alphabetical, so Three comes before Two, and the argument list in bind must follow the same
   * order.
   */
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
   * Not found by a child lookup. bind sets it by casting the root view, so it always equals
   * getRoot().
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
  public final ImageView widgetSevereIcon;

  /**
   * Stores the views without checking them. The constructor is private, so instances come only
   * through bind, which has already confirmed that each argument is non-null. Many neighbouring
   * parameters share a type, so a swapped argument would still compile but would wire the wrong
   * view to a field.
   */
  private NgWidgetRadarResizableBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dataLayout, @NonNull TextView dayNightTemp,
      @NonNull TextView debugTextView, @NonNull ImageView hourlyIconOne,
      @NonNull ImageView hourlyIconThree, @NonNull ImageView hourlyIconTwo,
      @NonNull LinearLayout hourlyLayout, @NonNull RelativeLayout hourlyOne,
      @NonNull RelativeLayout hourlyThree, @NonNull TextView hourlyTimeOne,
      @NonNull TextView hourlyTimeThree, @NonNull TextView hourlyTimeTwo,
      @NonNull RelativeLayout hourlyTwo, @NonNull RelativeLayout loadingLayout,
      @NonNull ImageView locationEnabledImageView, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView mapAttribution, @NonNull RelativeLayout mapContainer,
      @NonNull ImageView mapImage, @NonNull TextView refreshText, @NonNull ImageView twcLogo,
      @NonNull ImageView widgetBackground, @NonNull FrameLayout widgetBackgroundContainer,
      @NonNull TextView widgetBadDataText, @NonNull RelativeLayout widgetErrorContainer,
      @NonNull TextView widgetLocation, @NonNull LinearLayout widgetLocationNameContainer,
      @NonNull TextView widgetPhrase, @NonNull ProgressBar widgetRefreshIndicator,
      @NonNull ImageView widgetSevereIcon) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.dayNightTemp = dayNightTemp;
    this.debugTextView = debugTextView;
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
    this.widgetSevereIcon = widgetSevereIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static NgWidgetRadarResizableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root then gets no layout params from a
    // parent, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgWidgetRadarResizableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params of the
    // parent's type without adding the view. The view is added below only when attachToParent is
    // true. That case needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.ng_widget_radar_resizable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If a required child is missing, the exception is
    // thrown while the view is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static NgWidgetRadarResizableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. Only a
    // run in which every lookup succeeds reaches the return inside the block. Lookup order decides
    // which missing view is reported: if both data_layout and map_image are absent, data_layout is
    // named.
    missingId: {
      id = R.id.data_layout;
      // findChildViewById returns null when it finds no view with this id. That null is the only
      // signal used to leave the block.
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.day_night_temp;
      TextView dayNightTemp = ViewBindings.findChildViewById(rootView, id);
      if (dayNightTemp == null) {
        break missingId;
      }

      id = R.id.debug_text_view;
      TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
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

      // mainLayout is the root itself, so it needs no lookup and does not update id. A root that
      // is not a RelativeLayout throws ClassCastException here, but only after the fifteen lookups
      // before it have all succeeded.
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

      id = R.id.widget_severe_icon;
      ImageView widgetSevereIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetSevereIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and mainLayout is the same object. The
      // arguments must match the constructor's parameter order exactly, since the compiler cannot
      // catch two swapped views of the same type.
      return new NgWidgetRadarResizableBinding((RelativeLayout) rootView, dataLayout, dayNightTemp,
          debugTextView, hourlyIconOne, hourlyIconThree, hourlyIconTwo, hourlyLayout, hourlyOne,
          hourlyThree, hourlyTimeOne, hourlyTimeThree, hourlyTimeTwo, hourlyTwo, loadingLayout,
          locationEnabledImageView, mainLayout, mapAttribution, mapContainer, mapImage, refreshText,
          twcLogo, widgetBackground, widgetBackgroundContainer, widgetBadDataText,
          widgetErrorContainer, widgetLocation, widgetLocationNameContainer, widgetPhrase,
          widgetRefreshIndicator, widgetSevereIcon);
    }
    // Reached only through a break, when id holds the last id tried. getResourceName turns it into
    // the full package:type/entry name for the message, which is clearer than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Callers that catch it
    // can read the missing view's resource name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
