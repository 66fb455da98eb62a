/*
 * Binds the bb_hourly_chart layout, exposing an overlay frame and an androidplot XYPlot. bind
 * finds graph_overlay_view and then plot by id, and throws a NullPointerException naming the first
 * one that is absent. Otherwise it returns a binding whose plotInclude is the root frame itself.
 * inflate produces the root and hands it to bind.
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

import com.androidplot.xy.XYPlot;
import com.weather.Weather.R;

public final class BbHourlyChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout graphOverlayView;

  @NonNull
  public final XYPlot plot;

  @NonNull
  public final FrameLayout plotInclude;

  private BbHourlyChartBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout graphOverlayView, @NonNull XYPlot plot,
      @NonNull FrameLayout plotInclude) {
    this.rootView = rootView;
    this.graphOverlayView = graphOverlayView;
    this.plot = plot;
    this.plotInclude = plotInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbHourlyChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.graph_overlay_view;
      FrameLayout graphOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (graphOverlayView == null) {
        break missingId;
      }

      id = R.id.plot;
      // The generic lookup result is cast to XYPlot on assignment, so a view of another type under
      // this id throws ClassCastException instead of returning null.
      XYPlot plot = ViewBindings.findChildViewById(rootView, id);
      if (plot == null) {
        break missingId;
      }

      // plotInclude is the cast root, not a lookup, so it can never be missing and always refers
      // to the same FrameLayout that getRoot returns.
      FrameLayout plotInclude = (FrameLayout) rootView;

      return new BbHourlyChartBinding((FrameLayout) rootView, graphOverlayView, plot, plotInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BbHourlyChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbHourlyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the view bound. Attaching with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.bb_hourly_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
