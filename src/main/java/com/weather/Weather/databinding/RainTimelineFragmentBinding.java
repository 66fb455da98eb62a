/*
 * Binds the rain_timeline_fragment layout: a RelativeLayout root with play and pause ImageViews, a
 * now label, a MultiColorSeekBar, a BalloonBar, a TimeIndicatorBar and a FrameLayout timeline
 * container. bind finds seven children in the order of the fields and throws a
 * NullPointerException naming the first one absent. Otherwise it returns a binding in which
 * rainDrawer and the root are the same view. The custom bar classes come from the rain widget
 * package, so the layout must declare those classes at the bound IDs.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.rain.widget.BalloonBar;
import com.weather.Weather.rain.widget.MultiColorSeekBar;
import com.weather.Weather.rain.widget.TimeIndicatorBar;

public final class RainTimelineFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BalloonBar balloonBar;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView playButton;

  /**
   * Refers to rootView rather than to a child, since bind sets it from the root.
   */
  @NonNull
  public final RelativeLayout rainDrawer;

  @NonNull
  public final TextView rainDrawerNowLabel;

  @NonNull
  public final MultiColorSeekBar rainSeekbar;

  @NonNull
  public final TimeIndicatorBar timeIndicatorBar;

  @NonNull
  public final FrameLayout timelineContainer;

  /**
   * Only bind calls this, after every lookup has succeeded, so the fields are never null.
   */
  private RainTimelineFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BalloonBar balloonBar, @NonNull ImageView pauseButton,
      @NonNull ImageView playButton, @NonNull RelativeLayout rainDrawer,
      @NonNull TextView rainDrawerNowLabel, @NonNull MultiColorSeekBar rainSeekbar,
      @NonNull TimeIndicatorBar timeIndicatorBar, @NonNull FrameLayout timelineContainer) {
    this.rootView = rootView;
    this.balloonBar = balloonBar;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.rainDrawer = rainDrawer;
    this.rainDrawerNowLabel = rainDrawerNowLabel;
    this.rainSeekbar = rainSeekbar;
    this.timeIndicatorBar = timeIndicatorBar;
    this.timelineContainer = timelineContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RainTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RainTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root and not parent, which the
    // RelativeLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.rain_timeline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RainTimelineFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID recorded for the error.
    int id;
    missingId: {
      BalloonBar balloonBar = ViewBindings.findChildViewById(rootView, R.id.balloon_bar);
      if (balloonBar == null) {
        id = R.id.balloon_bar;
        break missingId;
      }

      ImageView pauseButton = ViewBindings.findChildViewById(rootView, R.id.pause_button);
      if (pauseButton == null) {
        id = R.id.pause_button;
        break missingId;
      }

      ImageView playButton = ViewBindings.findChildViewById(rootView, R.id.play_button);
      if (playButton == null) {
        id = R.id.play_button;
        break missingId;
      }

      // No lookup for the drawer: it is the root, so this step can't lead to the missing-ID path.
      RelativeLayout rainDrawer = (RelativeLayout) rootView;

      TextView rainDrawerNowLabel = ViewBindings.findChildViewById(rootView, R.id.rain_drawer_now_label);
      if (rainDrawerNowLabel == null) {
        id = R.id.rain_drawer_now_label;
        break missingId;
      }

      MultiColorSeekBar rainSeekbar = ViewBindings.findChildViewById(rootView, R.id.rain_seekbar);
      if (rainSeekbar == null) {
        id = R.id.rain_seekbar;
        break missingId;
      }

      TimeIndicatorBar timeIndicatorBar = ViewBindings.findChildViewById(rootView, R.id.time_indicator_bar);
      if (timeIndicatorBar == null) {
        id = R.id.time_indicator_bar;
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all seven children were found.
      FrameLayout timelineContainer = ViewBindings.findChildViewById(rootView, R.id.timelineContainer);
      if (timelineContainer == null) {
        id = R.id.timelineContainer;
        break missingId;
      }

      return new RainTimelineFragmentBinding((RelativeLayout) rootView, balloonBar, pauseButton,
          playButton, rainDrawer, rainDrawerNowLabel, rainSeekbar, timeIndicatorBar,
          timelineContainer);
    }
    // Reached only by a break; for example, a layout that lacks play_button but has balloon_bar
    // and pause_button ends up here with id set to play_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
