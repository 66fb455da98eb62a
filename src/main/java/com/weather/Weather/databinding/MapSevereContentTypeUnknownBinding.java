/*
 * Provides typed access to the map_severe_content_type_unknown layout: a FrameLayout root plus a
 * ProgressBar child with ID progressBar. Its flow matches the loading binding. inflate creates the
 * tree, and bind checks the single child and either builds the binding or throws, naming the
 * missing ID.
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

public final class MapSevereContentTypeUnknownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentTypeUnknown;

  /**
   * Resolved by ID in bind, and the binding cannot be built without it.
   */
  @NonNull
  public final ProgressBar progressBar;

  private MapSevereContentTypeUnknownBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentTypeUnknown, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentTypeUnknown = contentTypeUnknown;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSevereContentTypeUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSevereContentTypeUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_severe_content_type_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSevereContentTypeUnknownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentTypeUnknown and rootView end up as the same FrameLayout. A root of any other type
      // fails with ClassCastException.
      FrameLayout contentTypeUnknown = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new MapSevereContentTypeUnknownBinding((FrameLayout) rootView, contentTypeUnknown, progressBar);
    }
    // With only one lookup, id here always equals R.id.progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
