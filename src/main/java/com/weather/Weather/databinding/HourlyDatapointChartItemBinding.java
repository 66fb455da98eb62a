/*
 * Binds the hourly_datapoint_chart_item layout to typed fields, so callers reach its views without
 * repeated lookups. The inflate overloads build the view tree from the layout and hand its root to
 * bind. bind finds each required child by id, stops at the first one that is absent, and otherwise
 * builds one holder through the private constructor. The root RelativeLayout is returned by
 * getRoot and is also stored as hourlyItemContents, so both name the same view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class HourlyDatapointChartItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout graphContainer;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final RelativeLayout hourlyItemContents;

  @NonNull
  public final ImageView precipIcon;

  @NonNull
  public final TextView precipText;

  @NonNull
  public final ImageView severeBadge;

  @NonNull
  public final TextView tempText;

  /**
   * Private, so bind is the only way to get an instance, and every field is fixed here and never
   * reassigned.
   */
  private HourlyDatapointChartItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout graphContainer, @NonNull TextView hourText,
      @NonNull RelativeLayout hourlyItemContents, @NonNull ImageView precipIcon,
      @NonNull TextView precipText, @NonNull ImageView severeBadge, @NonNull TextView tempText) {
    this.rootView = rootView;
    this.graphContainer = graphContainer;
    this.hourText = hourText;
    this.hourlyItemContents = hourlyItemContents;
    this.precipIcon = precipIcon;
    this.precipText = precipText;
    this.severeBadge = severeBadge;
    this.tempText = tempText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyDatapointChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyDatapointChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, which is the view bind expects; parent is still passed so the root's layout params
    // are built for it. attachToParent true requires a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.hourly_datapoint_chart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyDatapointChartItemBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so when a check breaks out of the block, the message
    // below names exactly the view that is missing.
    int id;
    missingId: {
      id = R.id.graphContainer;
      LinearLayout graphContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphContainer == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      // The root fills this field without a lookup and leaves id unchanged; a root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view error.
      RelativeLayout hourlyItemContents = (RelativeLayout) rootView;

      id = R.id.precip_icon;
      ImageView precipIcon = ViewBindings.findChildViewById(rootView, id);
      if (precipIcon == null) {
        break missingId;
      }

      id = R.id.precip_text;
      TextView precipText = ViewBindings.findChildViewById(rootView, id);
      if (precipText == null) {
        break missingId;
      }

      id = R.id.severe_badge;
      ImageView severeBadge = ViewBindings.findChildViewById(rootView, id);
      if (severeBadge == null) {
        break missingId;
      }

      id = R.id.temp_text;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      return new HourlyDatapointChartItemBinding((RelativeLayout) rootView, graphContainer,
          hourText, hourlyItemContents, precipIcon, precipText, severeBadge, tempText);
    }
    // Reached only through a break. For example, if precip_text is absent, id still holds
    // R.id.precip_text and the message ends in its resource name, of the form
    // package:id/precip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
