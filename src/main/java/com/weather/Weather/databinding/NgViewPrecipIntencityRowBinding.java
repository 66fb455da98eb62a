/*
 * Gives typed access to the views of the precipitation intensity row: a description text view, a
 * PrecipIntensityChart graph and a ConstraintLayout container, under a LinearLayout root. The root
 * is also exposed as hourlyRowLayoutWithDivider, so that field and getRoot return the same object.
 * Both inflate methods go through bind. bind checks description, graph and view_container in that
 * order and throws, naming the first missing ID, if any of them is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.graph.PrecipIntensityChart;

public final class NgViewPrecipIntencityRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final PrecipIntensityChart graph;

  @NonNull
  public final LinearLayout hourlyRowLayoutWithDivider;

  @NonNull
  public final ConstraintLayout viewContainer;

  private NgViewPrecipIntencityRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull PrecipIntensityChart graph,
      @NonNull LinearLayout hourlyRowLayoutWithDivider,
      @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.description = description;
    this.graph = graph;
    this.hourlyRowLayoutWithDivider = hourlyRowLayoutWithDivider;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgViewPrecipIntencityRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row whose root layout params are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgViewPrecipIntencityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only sets layout params; attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.ng_view_precip_intencity_row, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgViewPrecipIntencityRowBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below, with id still set to the view that was missing.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.graph;
      PrecipIntensityChart graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      // This field is the root view itself rather than a lookup, so it has no null check and does
      // not change id.
      LinearLayout hourlyRowLayoutWithDivider = (LinearLayout) rootView;

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Casting rootView requires the inflated root to be a LinearLayout.
      return new NgViewPrecipIntencityRowBinding((LinearLayout) rootView, description, graph,
          hourlyRowLayoutWithDivider, viewContainer);
    }
    // The numeric ID is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
