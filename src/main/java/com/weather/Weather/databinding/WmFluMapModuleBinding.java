/*
 * Binds a card whose root is a WatsonBaseCardView and that holds a Mapbox MapView, a ScrubberView,
 * play and pause buttons, two date labels and a tick container. inflate loads
 * R.layout.wm_flu_map_module and defers to bind. bind resolves the seven looked-up children in
 * field order and throws with the first missing id. mainCardView and rootView both point at the
 * root card. The binding only hands out references; no MapView lifecycle calls are made here.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.Weather.R;
import com.weather.Weather.ui.ScrubberView;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WmFluMapModuleBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  @NonNull
  public final ScrubberView animationSeekbar;

  @NonNull
  public final TextView lastDate;

  /**
   * Same instance as rootView, with the same type; no separate lookup backs it.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView midLegendDate;

  @NonNull
  public final Button pauseButton;

  @NonNull
  public final Button playButton;

  @NonNull
  public final LinearLayout tickContainer;

  private WmFluMapModuleBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull ScrubberView animationSeekbar, @NonNull TextView lastDate,
      @NonNull WatsonBaseCardView mainCardView, @NonNull MapView mapView,
      @NonNull TextView midLegendDate, @NonNull Button pauseButton, @NonNull Button playButton,
      @NonNull LinearLayout tickContainer) {
    this.rootView = rootView;
    this.animationSeekbar = animationSeekbar;
    this.lastDate = lastDate;
    this.mainCardView = mainCardView;
    this.mapView = mapView;
    this.midLegendDate = midLegendDate;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.tickContainer = tickContainer;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WmFluMapModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmFluMapModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while attaching stays under
    // this method's control. A true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.wm_flu_map_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmFluMapModuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.animation_seekbar;
      ScrubberView animationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (animationSeekbar == null) {
        break missingId;
      }

      id = R.id.last_date;
      TextView lastDate = ViewBindings.findChildViewById(rootView, id);
      if (lastDate == null) {
        break missingId;
      }

      // Obtained by a cast rather than a lookup, because findChildViewById checks only
      // descendants. This cast, and the cast at the constructor call, throw ClassCastException
      // when the root is some other view type.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      // The MapView is only located here. If it is missing, mid_legend_date and the later ids are
      // never tried.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mid_legend_date;
      TextView midLegendDate = ViewBindings.findChildViewById(rootView, id);
      if (midLegendDate == null) {
        break missingId;
      }

      id = R.id.pause_button;
      Button pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.tick_container;
      LinearLayout tickContainer = ViewBindings.findChildViewById(rootView, id);
      if (tickContainer == null) {
        break missingId;
      }

      return new WmFluMapModuleBinding((WatsonBaseCardView) rootView, animationSeekbar, lastDate,
          mainCardView, mapView, midLegendDate, pauseButton, playButton, tickContainer);
    }
    // id still holds the last value tried, which is the one that failed, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
