/*
 * Binds page one of the storm cell details, a ScrollView holding five pairs of views: an ImageView
 * circle and a TextView value each for flooding, hail, high wind, lightning and tornado impact.
 * The inflate overloads create the tree from storm_cell_details_page_1 and pass its root to bind.
 * bind looks up all ten children by id in field order and builds the binding only when every one
 * is found. A missing child stops the lookups and ends in a NullPointerException naming that
 * child's resource id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class StormCellDetailsPage1Binding implements ViewBinding {
  /**
   * No public field refers to the root; callers reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each impact has a circle field and a value field declared next to each other, and bind looks
   * them up in the same order.
   */
  @NonNull
  public final ImageView floodingImpactCircle;

  @NonNull
  public final TextView floodingImpactValue;

  @NonNull
  public final ImageView hailImpactCircle;

  @NonNull
  public final TextView hailImpactValue;

  @NonNull
  public final ImageView highWindImpactCircle;

  @NonNull
  public final TextView highWindImpactValue;

  @NonNull
  public final ImageView lightningImpactCircle;

  @NonNull
  public final TextView lightningImpactValue;

  @NonNull
  public final ImageView tornadoImpactCircle;

  @NonNull
  public final TextView tornadoImpactValue;

  /**
   * Private so bindings are made only through bind, which checks every view first; the argument
   * order must match the call at the end of bind.
   */
  private StormCellDetailsPage1Binding(@NonNull ScrollView rootView,
      @NonNull ImageView floodingImpactCircle, @NonNull TextView floodingImpactValue,
      @NonNull ImageView hailImpactCircle, @NonNull TextView hailImpactValue,
      @NonNull ImageView highWindImpactCircle, @NonNull TextView highWindImpactValue,
      @NonNull ImageView lightningImpactCircle, @NonNull TextView lightningImpactValue,
      @NonNull ImageView tornadoImpactCircle, @NonNull TextView tornadoImpactValue) {
    this.rootView = rootView;
    this.floodingImpactCircle = floodingImpactCircle;
    this.floodingImpactValue = floodingImpactValue;
    this.hailImpactCircle = hailImpactCircle;
    this.hailImpactValue = hailImpactValue;
    this.highWindImpactCircle = highWindImpactCircle;
    this.highWindImpactValue = highWindImpactValue;
    this.lightningImpactCircle = lightningImpactCircle;
    this.lightningImpactValue = lightningImpactValue;
    this.tornadoImpactCircle = tornadoImpactCircle;
    this.tornadoImpactValue = tornadoImpactValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StormCellDetailsPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the page detached with no parent layout params; passing a parent through the
    // three-argument overload lets the root take that parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StormCellDetailsPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the page root, which bind
    // requires; attaching, if asked for, follows below.
    View root = inflater.inflate(R.layout.storm_cell_details_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StormCellDetailsPage1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup. If flooding_impact_circle is missing, id still holds it at the break and
      // the exception names it, even when later views are also missing.
      id = R.id.flooding_impact_circle;
      ImageView floodingImpactCircle = ViewBindings.findChildViewById(rootView, id);
      if (floodingImpactCircle == null) {
        break missingId;
      }

      id = R.id.flooding_impact_value;
      TextView floodingImpactValue = ViewBindings.findChildViewById(rootView, id);
      if (floodingImpactValue == null) {
        break missingId;
      }

      id = R.id.hail_impact_circle;
      ImageView hailImpactCircle = ViewBindings.findChildViewById(rootView, id);
      if (hailImpactCircle == null) {
        break missingId;
      }

      id = R.id.hail_impact_value;
      TextView hailImpactValue = ViewBindings.findChildViewById(rootView, id);
      if (hailImpactValue == null) {
        break missingId;
      }

      id = R.id.high_wind_impact_circle;
      ImageView highWindImpactCircle = ViewBindings.findChildViewById(rootView, id);
      if (highWindImpactCircle == null) {
        break missingId;
      }

      id = R.id.high_wind_impact_value;
      TextView highWindImpactValue = ViewBindings.findChildViewById(rootView, id);
      if (highWindImpactValue == null) {
        break missingId;
      }

      id = R.id.lightning_impact_circle;
      ImageView lightningImpactCircle = ViewBindings.findChildViewById(rootView, id);
      if (lightningImpactCircle == null) {
        break missingId;
      }

      id = R.id.lightning_impact_value;
      TextView lightningImpactValue = ViewBindings.findChildViewById(rootView, id);
      if (lightningImpactValue == null) {
        break missingId;
      }

      id = R.id.tornado_impact_circle;
      ImageView tornadoImpactCircle = ViewBindings.findChildViewById(rootView, id);
      if (tornadoImpactCircle == null) {
        break missingId;
      }

      id = R.id.tornado_impact_value;
      TextView tornadoImpactValue = ViewBindings.findChildViewById(rootView, id);
      if (tornadoImpactValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast needs the layout root to be a
      // ScrollView.
      return new StormCellDetailsPage1Binding((ScrollView) rootView, floodingImpactCircle,
          floodingImpactValue, hailImpactCircle, hailImpactValue, highWindImpactCircle,
          highWindImpactValue, lightningImpactCircle, lightningImpactValue, tornadoImpactCircle,
          tornadoImpactValue);
    }
    // getResourceName turns the leftover id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
