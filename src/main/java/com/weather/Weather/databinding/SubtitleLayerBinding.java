/*
 * Binds a subtitle layer whose FrameLayout root also serves as the subtitle container and holds
 * one SubtitleLayout child. inflate builds the layout unattached, optionally adds it to a parent
 * and calls bind. bind can also wrap a view inflated elsewhere.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer.text.SubtitleLayout;
import com.weather.Weather.R;

public final class SubtitleLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView; the layout's root is exposed under a second name.
   */
  @NonNull
  public final FrameLayout subtitleContainer;

  @NonNull
  public final SubtitleLayout subtitles;

  private SubtitleLayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout subtitleContainer, @NonNull SubtitleLayout subtitles) {
    this.rootView = rootView;
    this.subtitleContainer = subtitleContainer;
    this.subtitles = subtitles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layer's own root; a true flag needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.subtitle_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleLayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is needed because the container is the root itself. The cast throws
      // ClassCastException for a root that is not a FrameLayout, before the subtitle search
      // starts.
      FrameLayout subtitleContainer = (FrameLayout) rootView;

      id = R.id.subtitles;
      // The subtitle view is searched for beneath the root; if it is absent, the subtitles id is
      // named in the exception below.
      SubtitleLayout subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      return new SubtitleLayerBinding((FrameLayout) rootView, subtitleContainer, subtitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
