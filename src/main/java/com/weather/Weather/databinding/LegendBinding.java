/*
 * Binds the legend layout, a FrameLayout root that holds a map legend image and a container, to
 * typed fields. inflate passes the inflated root to bind. bind uses the root itself as
 * legendMainLayout and requires the two children by id, throwing a NullPointerException that names
 * the first one absent.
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

public final class LegendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout legendMainLayout;

  @NonNull
  public final ImageView mapLegendImageView;

  @NonNull
  public final FrameLayout mapLegendLayoutContainer;

  private LegendBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout legendMainLayout,
      @NonNull ImageView mapLegendImageView, @NonNull FrameLayout mapLegendLayoutContainer) {
    this.rootView = rootView;
    this.legendMainLayout = legendMainLayout;
    this.mapLegendImageView = mapLegendImageView;
    this.mapLegendLayoutContainer = mapLegendLayoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params, and attaching is done separately below, so root is the
    // legend layout itself.
    View root = inflater.inflate(R.layout.legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // The root cast comes first and assigns no id, so a root that is not a FrameLayout fails
      // with ClassCastException before any lookup runs.
      FrameLayout legendMainLayout = (FrameLayout) rootView;

      id = R.id.map_legend_image_view;
      ImageView mapLegendImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendImageView == null) {
        break missingId;
      }

      id = R.id.map_legend_layout_container;
      FrameLayout mapLegendLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendLayoutContainer == null) {
        break missingId;
      }

      // Both lookups succeeded. rootView and legendMainLayout are the same FrameLayout.
      return new LegendBinding((FrameLayout) rootView, legendMainLayout, mapLegendImageView,
          mapLegendLayoutContainer);
    }
    // id holds whichever of the two ids was tried last. If map_legend_image_view is missing,
    // map_legend_layout_container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
