/*
 * Binds the mute layer layout: a FrameLayout root, exposed as videoSoundAnimationContainer, and
 * one ImageView, muteAnimation, found by id. inflate builds R.layout.mute_layer and passes the
 * root to bind. bind throws a NullPointerException naming the id if the image is missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MuteLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView muteAnimation;

  @NonNull
  public final FrameLayout videoSoundAnimationContainer;

  private MuteLayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView muteAnimation,
      @NonNull FrameLayout videoSoundAnimationContainer) {
    this.rootView = rootView;
    this.muteAnimation = muteAnimation;
    this.videoSoundAnimationContainer = videoSoundAnimationContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuteLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that bind receives the layout's own FrameLayout root. A
    // true attachToParent then adds that root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.mute_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mute_animation;
      ImageView muteAnimation = ViewBindings.findChildViewById(rootView, id);
      if (muteAnimation == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it is the same object that getRoot() returns.
      // Because the cast follows the image lookup, a root that lacks the image reports the missing
      // image before any ClassCastException.
      FrameLayout videoSoundAnimationContainer = (FrameLayout) rootView;

      return new MuteLayerBinding((FrameLayout) rootView, muteAnimation,
          videoSoundAnimationContainer);
    }
    // Only muteAnimation can break out of the block, so the message always names
    // R.id.mute_animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
