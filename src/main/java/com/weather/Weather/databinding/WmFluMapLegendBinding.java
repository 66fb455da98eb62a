/*
 * Binds a RelativeLayout that holds a day label, a dot image and an index label to typed fields.
 * Both inflate overloads inflate R.layout.wm_flu_map_legend and pass the result to bind. bind
 * looks up the three children and fails on the first one that is absent. The mapLegend field is
 * the root itself, not a looked-up child.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WmFluMapLegendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView index;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout mapLegend;

  private WmFluMapLegendBinding(@NonNull RelativeLayout rootView, @NonNull TextView dayOfWeek,
      @NonNull ImageView dot, @NonNull TextView index, @NonNull RelativeLayout mapLegend) {
    this.rootView = rootView;
    this.dayOfWeek = dayOfWeek;
    this.dot = dot;
    this.index = index;
    this.mapLegend = mapLegend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmFluMapLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmFluMapLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_flu_map_legend, parent, false);
    // The view is attached before bind runs, so if bind throws, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmFluMapLegendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked in the order dayOfWeek, dot, index. If both dot and index are absent, the
      // exception names dot only, because the index lookup is never reached.
      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup, because findChildViewById searches only below the
      // root and would not match the root's own id.
      RelativeLayout mapLegend = (RelativeLayout) rootView;

      return new WmFluMapLegendBinding((RelativeLayout) rootView, dayOfWeek, dot, index, mapLegend);
    }
    // id still holds the value that failed, so the message names exactly the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
