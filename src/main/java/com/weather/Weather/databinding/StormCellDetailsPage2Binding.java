/*
 * Binds page two of the storm cell details, a ScrollView with eight circle-and-value pairs. They
 * cover max hail size, precip rate, hail and severe hail probability, significant hail,
 * significant severe, significant tornado and storm top. Both inflate overloads inflate
 * storm_cell_details_page_2 and pass the root to bind, which resolves the sixteen children one by
 * one in field order. Only when all are present does it call the private constructor; otherwise it
 * throws a NullPointerException naming the first id that could not be found. Every field is final,
 * so the binding keeps pointing at the views of the tree it was built from.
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

public final class StormCellDetailsPage2Binding implements ViewBinding {
  /**
   * Callers reach the root only through getRoot; no public field refers to it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields come in circle/value pairs, an ImageView followed by a TextView; the constructor, bind
   * and its return statement all use this same order.
   */
  @NonNull
  public final ImageView maxHailSizeCircle;

  @NonNull
  public final TextView maxHailSizeValue;

  @NonNull
  public final ImageView precipRateCircle;

  @NonNull
  public final TextView precipRateValue;

  @NonNull
  public final ImageView probabilityHailCircle;

  @NonNull
  public final TextView probabilityHailValue;

  @NonNull
  public final ImageView probabilitySevereHailCircle;

  @NonNull
  public final TextView probabilitySevereHailValue;

  @NonNull
  public final ImageView significantHailCircle;

  @NonNull
  public final TextView significantHailValue;

  @NonNull
  public final ImageView significantSevereCircle;

  @NonNull
  public final TextView significantSevereValue;

  @NonNull
  public final ImageView significantTornadoCircle;

  @NonNull
  public final TextView significantTornadoValue;

  @NonNull
  public final ImageView stormTopCircle;

  @NonNull
  public final TextView stormTopValue;

  /**
   * Sixteen view parameters follow the root and are passed by position. A swapped pair of
   * same-typed arguments would still compile but bind the wrong view, so keep the order in step
   * with the fields.
   */
  private StormCellDetailsPage2Binding(@NonNull ScrollView rootView,
      @NonNull ImageView maxHailSizeCircle, @NonNull TextView maxHailSizeValue,
      @NonNull ImageView precipRateCircle, @NonNull TextView precipRateValue,
      @NonNull ImageView probabilityHailCircle, @NonNull TextView probabilityHailValue,
      @NonNull ImageView probabilitySevereHailCircle, @NonNull TextView probabilitySevereHailValue,
      @NonNull ImageView significantHailCircle, @NonNull TextView significantHailValue,
      @NonNull ImageView significantSevereCircle, @NonNull TextView significantSevereValue,
      @NonNull ImageView significantTornadoCircle, @NonNull TextView significantTornadoValue,
      @NonNull ImageView stormTopCircle, @NonNull TextView stormTopValue) {
    this.rootView = rootView;
    this.maxHailSizeCircle = maxHailSizeCircle;
    this.maxHailSizeValue = maxHailSizeValue;
    this.precipRateCircle = precipRateCircle;
    this.precipRateValue = precipRateValue;
    this.probabilityHailCircle = probabilityHailCircle;
    this.probabilityHailValue = probabilityHailValue;
    this.probabilitySevereHailCircle = probabilitySevereHailCircle;
    this.probabilitySevereHailValue = probabilitySevereHailValue;
    this.significantHailCircle = significantHailCircle;
    this.significantHailValue = significantHailValue;
    this.significantSevereCircle = significantSevereCircle;
    this.significantSevereValue = significantSevereValue;
    this.significantTornadoCircle = significantTornadoCircle;
    this.significantTornadoValue = significantTornadoValue;
    this.stormTopCircle = stormTopCircle;
    this.stormTopValue = stormTopValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StormCellDetailsPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StormCellDetailsPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than given to the inflater, so root is always the
    // page's own ScrollView and bind gets the view it expects.
    View root = inflater.inflate(R.layout.storm_cell_details_page_2, parent, false);
    // A true flag with a null parent throws from addView, so callers asking to attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StormCellDetailsPage2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before the lookup so that, at a break, id names the view just found
      // missing.
      id = R.id.max_hail_size_circle;
      ImageView maxHailSizeCircle = ViewBindings.findChildViewById(rootView, id);
      if (maxHailSizeCircle == null) {
        break missingId;
      }

      id = R.id.max_hail_size_value;
      TextView maxHailSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (maxHailSizeValue == null) {
        break missingId;
      }

      id = R.id.precip_rate_circle;
      ImageView precipRateCircle = ViewBindings.findChildViewById(rootView, id);
      if (precipRateCircle == null) {
        break missingId;
      }

      id = R.id.precip_rate_value;
      TextView precipRateValue = ViewBindings.findChildViewById(rootView, id);
      if (precipRateValue == null) {
        break missingId;
      }

      id = R.id.probability_hail_circle;
      ImageView probabilityHailCircle = ViewBindings.findChildViewById(rootView, id);
      if (probabilityHailCircle == null) {
        break missingId;
      }

      id = R.id.probability_hail_value;
      TextView probabilityHailValue = ViewBindings.findChildViewById(rootView, id);
      if (probabilityHailValue == null) {
        break missingId;
      }

      // The order of lookups changes only which missing id is reported first, not the result when
      // every view exists.
      id = R.id.probability_severe_hail_circle;
      ImageView probabilitySevereHailCircle = ViewBindings.findChildViewById(rootView, id);
      if (probabilitySevereHailCircle == null) {
        break missingId;
      }

      id = R.id.probability_severe_hail_value;
      TextView probabilitySevereHailValue = ViewBindings.findChildViewById(rootView, id);
      if (probabilitySevereHailValue == null) {
        break missingId;
      }

      id = R.id.significant_hail_circle;
      ImageView significantHailCircle = ViewBindings.findChildViewById(rootView, id);
      if (significantHailCircle == null) {
        break missingId;
      }

      id = R.id.significant_hail_value;
      TextView significantHailValue = ViewBindings.findChildViewById(rootView, id);
      if (significantHailValue == null) {
        break missingId;
      }

      id = R.id.significant_severe_circle;
      ImageView significantSevereCircle = ViewBindings.findChildViewById(rootView, id);
      if (significantSevereCircle == null) {
        break missingId;
      }

      id = R.id.significant_severe_value;
      TextView significantSevereValue = ViewBindings.findChildViewById(rootView, id);
      if (significantSevereValue == null) {
        break missingId;
      }

      id = R.id.significant_tornado_circle;
      ImageView significantTornadoCircle = ViewBindings.findChildViewById(rootView, id);
      if (significantTornadoCircle == null) {
        break missingId;
      }

      id = R.id.significant_tornado_value;
      TextView significantTornadoValue = ViewBindings.findChildViewById(rootView, id);
      if (significantTornadoValue == null) {
        break missingId;
      }

      id = R.id.storm_top_circle;
      ImageView stormTopCircle = ViewBindings.findChildViewById(rootView, id);
      if (stormTopCircle == null) {
        break missingId;
      }

      // The last of the sixteen lookups; passing it means every required view exists.
      id = R.id.storm_top_value;
      TextView stormTopValue = ViewBindings.findChildViewById(rootView, id);
      if (stormTopValue == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView, matching the rootView
      // field type.
      return new StormCellDetailsPage2Binding((ScrollView) rootView, maxHailSizeCircle,
          maxHailSizeValue, precipRateCircle, precipRateValue, probabilityHailCircle,
          probabilityHailValue, probabilitySevereHailCircle, probabilitySevereHailValue,
          significantHailCircle, significantHailValue, significantSevereCircle,
          significantSevereValue, significantTornadoCircle, significantTornadoValue, stormTopCircle,
          stormTopValue);
    }
    // Example: if storm_top_value alone is absent, all earlier lookups pass, id holds
    // R.id.storm_top_value and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
