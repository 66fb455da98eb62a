/*
 * Binds a precipitation-intensity row: a root LinearLayout, exposed as hourlyRowLayoutWithDivider,
 * containing a description TextView and a PrecipIntensityChart. inflate inflates the layout and
 * calls bind. bind finds the description and then the chart, and throws naming the first ID it
 * cannot find. Otherwise it returns a binding whose final fields point at those views.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.graph.PrecipIntensityChart;

public final class NgViewPrecipIntensityRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * The lookup's result is assigned to PrecipIntensityChart, so the view under this ID must be of
   * that type or a subclass.
   */
  @NonNull
  public final PrecipIntensityChart graph;

  @NonNull
  public final LinearLayout hourlyRowLayoutWithDivider;

  private NgViewPrecipIntensityRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull PrecipIntensityChart graph,
      @NonNull LinearLayout hourlyRowLayoutWithDivider) {
    this.rootView = rootView;
    this.description = description;
    this.graph = graph;
    this.hourlyRowLayoutWithDivider = hourlyRowLayoutWithDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgViewPrecipIntensityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgViewPrecipIntensityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the addView call below attaches the
    // row and needs parent to be non-null.
    View root = inflater.inflate(R.layout.ng_view_precip_intensity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgViewPrecipIntensityRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The description is checked first, so when both views are missing the exception names
      // description rather than graph.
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

      // The root is cast only after both lookups succeed, so a wrong root type surfaces here as
      // ClassCastException.
      LinearLayout hourlyRowLayoutWithDivider = (LinearLayout) rootView;

      return new NgViewPrecipIntensityRowBinding((LinearLayout) rootView, description, graph,
          hourlyRowLayoutWithDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
