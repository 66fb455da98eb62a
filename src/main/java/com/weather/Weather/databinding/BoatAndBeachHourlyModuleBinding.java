/*
 * Binds the boat_and_beach_hourly_module layout, whose FrameLayout root must hold two required
 * children: a NoOverlapLinearLayout and a TextView. inflate builds the layout and passes its root
 * to bind, which looks up both views by id and throws with the resource name of the first one that
 * is missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.boat.plot.NoOverlapLinearLayout;

public final class BoatAndBeachHourlyModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as NoOverlapLinearLayout. The generic lookup's result is cast on assignment, so a view
   * of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final NoOverlapLinearLayout hourlyContent;

  @NonNull
  public final TextView noDataView;

  private BoatAndBeachHourlyModuleBinding(@NonNull FrameLayout rootView,
      @NonNull NoOverlapLinearLayout hourlyContent, @NonNull TextView noDataView) {
    this.rootView = rootView;
    this.hourlyContent = hourlyContent;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoatAndBeachHourlyModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so bind receives the module root and not parent; a
   * true attachToParent requires a non-null parent.
   */
  @NonNull
  public static BoatAndBeachHourlyModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boat_and_beach_hourly_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * hourly_content is checked before no_data_view, so when both are absent the message names
   * hourly_content.
   */
  @NonNull
  public static BoatAndBeachHourlyModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hourly_content;
      NoOverlapLinearLayout hourlyContent = ViewBindings.findChildViewById(rootView, id);
      if (hourlyContent == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children were found.
      return new BoatAndBeachHourlyModuleBinding((FrameLayout) rootView, hourlyContent, noDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
