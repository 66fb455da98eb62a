/*
 * Binds the views of the playback control layout to typed, non-null fields, so callers can reach
 * each control without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.playback_control_layer and passes its root to bind. bind looks up ten children by id,
 * checks each one in turn and throws with the name of the first id it cannot find. The root
 * FrameLayout also serves as middleSection, so those two fields refer to one view. The fields are
 * final and set once in the private constructor, so a binding keeps pointing at the tree it was
 * built from.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class PlaybackControlLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomChrome;

  @NonNull
  public final RelativeLayout bottomChromeLive;

  @NonNull
  public final TextView bottomChromeLiveText;

  @NonNull
  public final ImageButton fullscreen;

  @NonNull
  public final ImageButton fullscreenLive;

  @NonNull
  public final SeekBar mediacontrollerProgress;

  /**
   * Not a child: bind assigns the root itself here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout middleSection;

  @NonNull
  public final LinearLayout normalControls;

  @NonNull
  public final ImageButton pause;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView timeDuration;

  /**
   * Private, so every instance is built by bind, after all eleven views have passed the null
   * checks.
   */
  private PlaybackControlLayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomChrome, @NonNull RelativeLayout bottomChromeLive,
      @NonNull TextView bottomChromeLiveText, @NonNull ImageButton fullscreen,
      @NonNull ImageButton fullscreenLive, @NonNull SeekBar mediacontrollerProgress,
      @NonNull FrameLayout middleSection, @NonNull LinearLayout normalControls,
      @NonNull ImageButton pause, @NonNull TextView timeCurrent, @NonNull TextView timeDuration) {
    this.rootView = rootView;
    this.bottomChrome = bottomChrome;
    this.bottomChromeLive = bottomChromeLive;
    this.bottomChromeLiveText = bottomChromeLiveText;
    this.fullscreen = fullscreen;
    this.fullscreenLive = fullscreenLive;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.middleSection = middleSection;
    this.normalControls = normalControls;
    this.pause = pause;
    this.timeCurrent = timeCurrent;
    this.timeDuration = timeDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControlLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControlLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so the inflater can build layout params from
    // parent while attaching is left to addView below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.playback_control_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackControlLayerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so id always holds the first
    // missing view. For example, if both pause and time_current were absent, only pause would be
    // named in the error.
    missingId: {
      id = R.id.bottom_chrome;
      LinearLayout bottomChrome = ViewBindings.findChildViewById(rootView, id);
      if (bottomChrome == null) {
        break missingId;
      }

      id = R.id.bottom_chrome_live;
      RelativeLayout bottomChromeLive = ViewBindings.findChildViewById(rootView, id);
      if (bottomChromeLive == null) {
        break missingId;
      }

      id = R.id.bottom_chrome_live_text;
      TextView bottomChromeLiveText = ViewBindings.findChildViewById(rootView, id);
      if (bottomChromeLiveText == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageButton fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreen_live;
      ImageButton fullscreenLive = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLive == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      SeekBar mediacontrollerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerProgress == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a FrameLayout throws ClassCastException
      // here instead of the missing-view error.
      FrameLayout middleSection = (FrameLayout) rootView;

      id = R.id.normal_controls;
      LinearLayout normalControls = ViewBindings.findChildViewById(rootView, id);
      if (normalControls == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageButton pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.time_duration;
      TextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      return new PlaybackControlLayerBinding((FrameLayout) rootView, bottomChrome, bottomChromeLive,
          bottomChromeLiveText, fullscreen, fullscreenLive, mediacontrollerProgress, middleSection,
          normalControls, pause, timeCurrent, timeDuration);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
