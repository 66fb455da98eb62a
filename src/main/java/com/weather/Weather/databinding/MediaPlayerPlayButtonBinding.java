/*
 * Binds the single play-button ImageView of the media_player_play_button layout, whose views are
 * inflated straight into a caller-supplied parent. inflate adds the layout's views to parent and
 * then binds parent itself, so getRoot returns that parent, not a new view. bind throws a
 * NullPointerException naming the id when the button cannot be found under the given root.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MediaPlayerPlayButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mediaPlayerPlayButton;

  private MediaPlayerPlayButtonBinding(@NonNull View rootView,
      @NonNull ImageView mediaPlayerPlayButton) {
    this.rootView = rootView;
    this.mediaPlayerPlayButton = mediaPlayerPlayButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPlayerPlayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the views need a container to be inflated into; there is no
    // parent-less overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches into parent, so the button lands among parent's existing
    // children.
    inflater.inflate(R.layout.media_player_play_button, parent);
    return bind(parent);
  }

  @NonNull
  public static MediaPlayerPlayButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.media_player_play_button;
      ImageView mediaPlayerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerPlayButton == null) {
        break missingId;
      }

      return new MediaPlayerPlayButtonBinding(rootView, mediaPlayerPlayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
