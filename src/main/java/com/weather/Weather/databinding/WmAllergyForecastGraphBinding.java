/*
 * Binds the allergy forecast graph layout. Its ConstraintLayout root holds an XYPlot chart from
 * the androidplot library, the chart's FrameLayout wrappers, and a title and separator line for
 * each of the clear, moderate and severe levels. Both inflate methods inflate the layout and call
 * bind, which checks nine children in field order. bind returns a binding only when every child is
 * found; otherwise it throws with the first missing resource name. Fields are final and set once
 * by the private constructor, so a binding always refers to the same views.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidplot.xy.XYPlot;
import com.weather.Weather.R;

public final class WmAllergyForecastGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View allergyClearSeparator;

  @NonNull
  public final TextView allergyClearTitle;

  @NonNull
  public final View allergyModerateSeparator;

  @NonNull
  public final TextView allergyModerateTitle;

  @NonNull
  public final View allergySevereSeparator;

  @NonNull
  public final TextView allergySevereTitle;

  @NonNull
  public final FrameLayout graphOverlayView;

  /**
   * An androidplot XYPlot. bind looks it up like any other child of the root, so it may sit at any
   * depth below it.
   */
  @NonNull
  public final XYPlot plot;

  @NonNull
  public final FrameLayout plotInclude;

  private WmAllergyForecastGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull View allergyClearSeparator, @NonNull TextView allergyClearTitle,
      @NonNull View allergyModerateSeparator, @NonNull TextView allergyModerateTitle,
      @NonNull View allergySevereSeparator, @NonNull TextView allergySevereTitle,
      @NonNull FrameLayout graphOverlayView, @NonNull XYPlot plot,
      @NonNull FrameLayout plotInclude) {
    this.rootView = rootView;
    this.allergyClearSeparator = allergyClearSeparator;
    this.allergyClearTitle = allergyClearTitle;
    this.allergyModerateSeparator = allergyModerateSeparator;
    this.allergyModerateTitle = allergyModerateTitle;
    this.allergySevereSeparator = allergySevereSeparator;
    this.allergySevereTitle = allergySevereTitle;
    this.graphOverlayView = graphOverlayView;
    this.plot = plot;
    this.plotInclude = plotInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmAllergyForecastGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate even when not attaching, so the root's layout attributes are
   * resolved against it; attaching is then done by addView.
   */
  @NonNull
  public static WmAllergyForecastGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_allergy_forecast_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmAllergyForecastGraphBinding bind(@NonNull View rootView) {
    // Any missing required child ends the block and is reported by its resource name.
    int id;
    // Mixed id styles, such as allergy_clear_separator beside allergyClearTitle, are used exactly
    // as declared in R, so renaming one in the layout means changing it here too.
    missingId: {
      id = R.id.allergy_clear_separator;
      View allergyClearSeparator = ViewBindings.findChildViewById(rootView, id);
      if (allergyClearSeparator == null) {
        break missingId;
      }

      id = R.id.allergyClearTitle;
      TextView allergyClearTitle = ViewBindings.findChildViewById(rootView, id);
      if (allergyClearTitle == null) {
        break missingId;
      }

      id = R.id.allergy_moderate_separator;
      View allergyModerateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (allergyModerateSeparator == null) {
        break missingId;
      }

      id = R.id.allergyModerateTitle;
      TextView allergyModerateTitle = ViewBindings.findChildViewById(rootView, id);
      if (allergyModerateTitle == null) {
        break missingId;
      }

      id = R.id.allergy_severe_separator;
      View allergySevereSeparator = ViewBindings.findChildViewById(rootView, id);
      if (allergySevereSeparator == null) {
        break missingId;
      }

      id = R.id.allergySevereTitle;
      TextView allergySevereTitle = ViewBindings.findChildViewById(rootView, id);
      if (allergySevereTitle == null) {
        break missingId;
      }

      id = R.id.graph_overlay_view;
      FrameLayout graphOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (graphOverlayView == null) {
        break missingId;
      }

      // A view with this id that is not an XYPlot passes the null check; the cast made on
      // assigning the result of findChildViewById then throws ClassCastException.
      id = R.id.plot;
      XYPlot plot = ViewBindings.findChildViewById(rootView, id);
      if (plot == null) {
        break missingId;
      }

      id = R.id.plotInclude;
      FrameLayout plotInclude = ViewBindings.findChildViewById(rootView, id);
      if (plotInclude == null) {
        break missingId;
      }

      // All nine lookups have passed by this point, so every argument is non-null, as the @NonNull
      // fields require.
      return new WmAllergyForecastGraphBinding((ConstraintLayout) rootView, allergyClearSeparator,
          allergyClearTitle, allergyModerateSeparator, allergyModerateTitle,
          allergySevereSeparator, allergySevereTitle, graphOverlayView, plot, plotInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
