/*
 * Holds typed references to the two views of one cold_flu_bar_graph_item layout under a
 * RelativeLayout root: a plain View found as graph_view and a TextView found as graph_x_axis.
 * Either inflate overload builds the views and calls bind, which finds each child by id once so
 * callers avoid repeated lookups.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ColdFluBarGraphItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View graphView;

  @NonNull
  public final TextView graphXAxis;

  private ColdFluBarGraphItemBinding(@NonNull RelativeLayout rootView, @NonNull View graphView,
      @NonNull TextView graphXAxis) {
    this.rootView = rootView;
    this.graphView = graphView;
    this.graphXAxis = graphXAxis;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColdFluBarGraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColdFluBarGraphItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attaching happens below, so bind always receives
    // the item's own root.
    View root = inflater.inflate(R.layout.cold_flu_bar_graph_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColdFluBarGraphItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below while id still holds the id
    // being looked up, so the message names the first missing view, for example graph_view when
    // both are absent.
    missingId: {
      id = R.id.graph_view;
      View graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.graph_x_axis;
      TextView graphXAxis = ViewBindings.findChildViewById(rootView, id);
      if (graphXAxis == null) {
        break missingId;
      }

      return new ColdFluBarGraphItemBinding((RelativeLayout) rootView, graphView, graphXAxis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
