/*
 * Binds the first severe-content variant, R.layout.map_severe_content_type_0. Its FrameLayout root
 * is exposed both as getRoot() and as contentType0, and one ProgressBar is looked up by id.
 * inflate builds the tree and defers to bind, which throws if the progress bar is absent.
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

public final class MapSevereContentType0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentType0;

  @NonNull
  public final ProgressBar progressBar;

  private MapSevereContentType0Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentType0, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentType0 = contentType0;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSevereContentType0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSevereContentType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_severe_content_type_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSevereContentType0Binding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that gets reported.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException before the progress bar is checked.
      FrameLayout contentType0 = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new MapSevereContentType0Binding((FrameLayout) rootView, contentType0, progressBar);
    }
    // Reached only when progressBar is missing, since it is the only lookup, so the message always
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
