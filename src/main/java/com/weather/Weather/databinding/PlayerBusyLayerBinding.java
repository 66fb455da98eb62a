/*
 * Inflates a progress overlay layout and exposes its root frame and busy indicator. inflate builds
 * the tree, and bind checks the one required child, throwing with that id's resource name if the
 * child is absent. progressLayer is the root view itself, so bind does one lookup and one cast.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class PlayerBusyLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressLayer;

  @NonNull
  public final ProgressBar videoPlayerBusyIndicator;

  private PlayerBusyLayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressLayer, @NonNull ProgressBar videoPlayerBusyIndicator) {
    this.rootView = rootView;
    this.progressLayer = progressLayer;
    this.videoPlayerBusyIndicator = videoPlayerBusyIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBusyLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBusyLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it; with false,
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.player_busy_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBusyLayerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // No lookup for progressLayer: the root doubles as it. A root that is not a FrameLayout
      // throws ClassCastException here, before any id is checked.
      FrameLayout progressLayer = (FrameLayout) rootView;

      id = R.id.video_player_busy_indicator;
      ProgressBar videoPlayerBusyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerBusyIndicator == null) {
        break missingId;
      }

      // The same root is cast again for rootView, so getRoot and progressLayer return one object.
      return new PlayerBusyLayerBinding((FrameLayout) rootView, progressLayer,
          videoPlayerBusyIndicator);
    }
    // Only video_player_busy_indicator can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
