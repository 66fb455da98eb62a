/*
 * Binds the main map screen layout to typed fields. These cover the map container and legend, the
 * zoom and all-layers buttons, a horizontally scrolling chip row, a rain drawer with its motion
 * container and timeline, header texts, a drag animation and a tooltip anchor, plus two included
 * sub-layouts held as their own bindings. inflate turns the layout resource into a view tree and
 * hands the root to bind. bind looks up each required child in order and stops with a
 * NullPointerException naming the first id it cannot find. The root is stored twice, as the
 * private rootView and as the public mapsMainLayout, both the same ConstraintLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.weather.Weather.R;
import com.weather.Weather.map.interactive.pangea.view.LegendView;
import com.weather.Weather.map.interactive.pangea.view.MotionLayoutWithSuppressedDefaultTouchInterceptor;
import com.weather.Weather.rain.RainTimeline;

public final class ViewMapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView drawerBackground;

  @NonNull
  public final View fullscreenTooltipAnchor;

  /**
   * Holds a binding object for an included layout rather than a raw view; the views inside that
   * inclusion are reached through this binding's own fields.
   */
  @NonNull
  public final AdViewHolderDetailPageBinding mapAdSpace;

  @NonNull
  public final Button mapAllLayersButton;

  @NonNull
  public final HorizontalScrollView mapChipScrollView;

  @NonNull
  public final LinearLayout mapChipViewGroup;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final RelativeLayout mapLayoutContainer;

  @NonNull
  public final LegendView mapLegend;

  @NonNull
  public final ImageButton mapZoomIn;

  @NonNull
  public final ImageButton mapZoomOut;

  /**
   * Refers to the same object as rootView, so code can reach the root through this public field as
   * well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout mapsMainLayout;

  @NonNull
  public final FrameLayout rainDrawerExpandContainer;

  @NonNull
  public final MotionLayoutWithSuppressedDefaultTouchInterceptor rainDrawerMotion;

  @NonNull
  public final RainTimeline rainTimelineView;

  @NonNull
  public final TextView swipeUpForMoreData;

  @NonNull
  public final LinearLayout swipeUpForMoreDataContainer;

  @NonNull
  public final LinearLayout timelineHeaderDescription;

  @NonNull
  public final TextView timelineHeaderTime;

  /**
   * Like mapAdSpace, this is a nested binding built from the view found under its id, not the view
   * itself.
   */
  @NonNull
  public final TropicalTracksCalloutBinding tropicalTracksCallout;

  @NonNull
  public final LottieAnimationView upperPanelDrag;

  @NonNull
  public final TextView weatherDescription;

  /**
   * Private; bind is the only caller and supplies the two nested bindings already built from their
   * included views.
   */
  private ViewMapLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull ImageView drawerBackground, @NonNull View fullscreenTooltipAnchor,
      @NonNull AdViewHolderDetailPageBinding mapAdSpace, @NonNull Button mapAllLayersButton,
      @NonNull HorizontalScrollView mapChipScrollView, @NonNull LinearLayout mapChipViewGroup,
      @NonNull FrameLayout mapLayout, @NonNull RelativeLayout mapLayoutContainer,
      @NonNull LegendView mapLegend, @NonNull ImageButton mapZoomIn,
      @NonNull ImageButton mapZoomOut, @NonNull ConstraintLayout mapsMainLayout,
      @NonNull FrameLayout rainDrawerExpandContainer,
      @NonNull MotionLayoutWithSuppressedDefaultTouchInterceptor rainDrawerMotion,
      @NonNull RainTimeline rainTimelineView, @NonNull TextView swipeUpForMoreData,
      @NonNull LinearLayout swipeUpForMoreDataContainer,
      @NonNull LinearLayout timelineHeaderDescription, @NonNull TextView timelineHeaderTime,
      @NonNull TropicalTracksCalloutBinding tropicalTracksCallout,
      @NonNull LottieAnimationView upperPanelDrag, @NonNull TextView weatherDescription) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.drawerBackground = drawerBackground;
    this.fullscreenTooltipAnchor = fullscreenTooltipAnchor;
    this.mapAdSpace = mapAdSpace;
    this.mapAllLayersButton = mapAllLayersButton;
    this.mapChipScrollView = mapChipScrollView;
    this.mapChipViewGroup = mapChipViewGroup;
    this.mapLayout = mapLayout;
    this.mapLayoutContainer = mapLayoutContainer;
    this.mapLegend = mapLegend;
    this.mapZoomIn = mapZoomIn;
    this.mapZoomOut = mapZoomOut;
    this.mapsMainLayout = mapsMainLayout;
    this.rainDrawerExpandContainer = rainDrawerExpandContainer;
    this.rainDrawerMotion = rainDrawerMotion;
    this.rainTimelineView = rainTimelineView;
    this.swipeUpForMoreData = swipeUpForMoreData;
    this.swipeUpForMoreDataContainer = swipeUpForMoreDataContainer;
    this.timelineHeaderDescription = timelineHeaderDescription;
    this.timelineHeaderTime = timelineHeaderTime;
    this.tropicalTracksCallout = tropicalTracksCallout;
    this.upperPanelDrag = upperPanelDrag;
    this.weatherDescription = weatherDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout parameters until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attaching is
    // requested, the root is added on the next lines, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapLayoutBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Every lookup sets id first, so a break leaves id naming the failed view. For example, if
    // rain_timeline_view is absent, the views before it are found, id holds
    // R.id.rain_timeline_view, and that name appears in the exception.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.drawerBackground;
      ImageView drawerBackground = ViewBindings.findChildViewById(rootView, id);
      if (drawerBackground == null) {
        break missingId;
      }

      id = R.id.fullscreen_tooltip_anchor;
      View fullscreenTooltipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTooltipAnchor == null) {
        break missingId;
      }

      // The included view is checked for null under map_ad_space first, so a missing inclusion is
      // reported by that id; only a found view is handed to the nested binding's bind.
      id = R.id.map_ad_space;
      View mapAdSpace = ViewBindings.findChildViewById(rootView, id);
      if (mapAdSpace == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the constructor receives and stores in
      // mapAdSpace.
      AdViewHolderDetailPageBinding binding_mapAdSpace = AdViewHolderDetailPageBinding.bind(mapAdSpace);

      id = R.id.map_all_layers_button;
      Button mapAllLayersButton = ViewBindings.findChildViewById(rootView, id);
      if (mapAllLayersButton == null) {
        break missingId;
      }

      id = R.id.map_chip_scroll_view;
      HorizontalScrollView mapChipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mapChipScrollView == null) {
        break missingId;
      }

      id = R.id.map_chip_view_group;
      LinearLayout mapChipViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (mapChipViewGroup == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.map_layout_container;
      RelativeLayout mapLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapLayoutContainer == null) {
        break missingId;
      }

      id = R.id.map_legend;
      LegendView mapLegend = ViewBindings.findChildViewById(rootView, id);
      if (mapLegend == null) {
        break missingId;
      }

      id = R.id.map_zoom_in;
      ImageButton mapZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomIn == null) {
        break missingId;
      }

      id = R.id.map_zoom_out;
      ImageButton mapZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomOut == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself; the cast throws ClassCastException if
      // the root is not a ConstraintLayout. This step assigns no id, and nothing between here and
      // the next assignment can break out of the block.
      ConstraintLayout mapsMainLayout = (ConstraintLayout) rootView;

      id = R.id.rainDrawerExpandContainer;
      FrameLayout rainDrawerExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (rainDrawerExpandContainer == null) {
        break missingId;
      }

      id = R.id.rain_drawer_motion;
      // findChildViewById takes its return type from this variable, so a view under this id that
      // is not this motion layout type fails with ClassCastException here rather than reporting it
      // as missing.
      MotionLayoutWithSuppressedDefaultTouchInterceptor rainDrawerMotion = ViewBindings.findChildViewById(rootView, id);
      if (rainDrawerMotion == null) {
        break missingId;
      }

      id = R.id.rain_timeline_view;
      RainTimeline rainTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (rainTimelineView == null) {
        break missingId;
      }

      id = R.id.swipeUpForMoreData;
      TextView swipeUpForMoreData = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpForMoreData == null) {
        break missingId;
      }

      id = R.id.swipeUpForMoreDataContainer;
      LinearLayout swipeUpForMoreDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpForMoreDataContainer == null) {
        break missingId;
      }

      id = R.id.timelineHeaderDescription;
      LinearLayout timelineHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (timelineHeaderDescription == null) {
        break missingId;
      }

      id = R.id.timelineHeaderTime;
      TextView timelineHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (timelineHeaderTime == null) {
        break missingId;
      }

      // Same pattern as map_ad_space: the raw included view is checked for null, then wrapped by
      // its own binding on the next line.
      id = R.id.tropical_tracks_callout;
      View tropicalTracksCallout = ViewBindings.findChildViewById(rootView, id);
      if (tropicalTracksCallout == null) {
        break missingId;
      }
      TropicalTracksCalloutBinding binding_tropicalTracksCallout = TropicalTracksCalloutBinding.bind(tropicalTracksCallout);

      id = R.id.upperPanelDrag;
      LottieAnimationView upperPanelDrag = ViewBindings.findChildViewById(rootView, id);
      if (upperPanelDrag == null) {
        break missingId;
      }

      id = R.id.weatherDescription;
      TextView weatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with binding_mapAdSpace and
      // binding_tropicalTracksCallout standing in for the raw included views. The root is passed
      // both as rootView and as mapsMainLayout.
      return new ViewMapLayoutBinding((ConstraintLayout) rootView, bottom, drawerBackground,
          fullscreenTooltipAnchor, binding_mapAdSpace, mapAllLayersButton, mapChipScrollView,
          mapChipViewGroup, mapLayout, mapLayoutContainer, mapLegend, mapZoomIn, mapZoomOut,
          mapsMainLayout, rainDrawerExpandContainer, rainDrawerMotion, rainTimelineView,
          swipeUpForMoreData, swipeUpForMoreDataContainer, timelineHeaderDescription,
          timelineHeaderTime, binding_tropicalTracksCallout, upperPanelDrag, weatherDescription);
    }
    // Reached only through a break; getResourceName turns the last assigned id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
