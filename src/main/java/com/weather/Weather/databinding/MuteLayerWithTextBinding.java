/*
 * Binds the mute layer with text layout: a LinearLayout root, exposed as muteLayout, plus an
 * ImageView and a TextView found by id. inflate builds R.layout.mute_layer_with_text and passes
 * the root to bind. bind looks up both children and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MuteLayerWithTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView muteAnimation;

  @NonNull
  public final LinearLayout muteLayout;

  @NonNull
  public final TextView tapForSound;

  private MuteLayerWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView muteAnimation, @NonNull LinearLayout muteLayout,
      @NonNull TextView tapForSound) {
    this.rootView = rootView;
    this.muteAnimation = muteAnimation;
    this.muteLayout = muteLayout;
    this.tapForSound = tapForSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuteLayerWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteLayerWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that bind gets the layout's own LinearLayout root. A true
    // attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.mute_layer_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteLayerWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mute_animation;
      ImageView muteAnimation = ViewBindings.findChildViewById(rootView, id);
      if (muteAnimation == null) {
        break missingId;
      }

      // muteLayout is the root itself, cast between the two lookups. The cast leaves id at
      // R.id.mute_animation until the id for tapForSound is set, and a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout muteLayout = (LinearLayout) rootView;

      id = R.id.tap_for_sound;
      TextView tapForSound = ViewBindings.findChildViewById(rootView, id);
      if (tapForSound == null) {
        break missingId;
      }

      return new MuteLayerWithTextBinding((LinearLayout) rootView, muteAnimation, muteLayout,
          tapForSound);
    }
    // id is R.id.mute_animation if the first lookup failed, or R.id.tap_for_sound if the image was
    // found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
