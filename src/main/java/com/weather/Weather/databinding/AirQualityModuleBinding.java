/*
 * Wraps the air quality module layout, a RelativeLayout root holding a header, a dial, category
 * and no-data labels, primary pollutant and source label/value pairs, and a separator view.
 * inflate builds the tree and hands it to bind, which resolves the nine children one at a time in
 * a fixed order and returns a binding only when every one is found. The first missing id ends the
 * binding with a NullPointerException naming it, so a caller never receives a binding with null
 * fields.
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
import com.weather.Weather.ui.DialView;

public final class AirQualityModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView airQualityModuleCategory;

  /**
   * Typed as DialView, so the view found under air_quality_module_dial must be that class or a
   * subclass.
   */
  @NonNull
  public final DialView airQualityModuleDial;

  @NonNull
  public final TextView airQualityModuleHeader;

  @NonNull
  public final TextView airQualityModuleNoDataLabel;

  @NonNull
  public final TextView airQualityModulePrimaryPollutantLabel;

  @NonNull
  public final TextView airQualityModulePrimaryPollutantValue;

  /**
   * Declared as a plain View, so whatever view type the layout uses under this id is accepted
   * without a narrower type.
   */
  @NonNull
  public final View airQualityModuleSeparator;

  @NonNull
  public final TextView airQualityModuleSourceLabel;

  @NonNull
  public final TextView airQualityModuleSourceValue;

  private AirQualityModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView airQualityModuleCategory, @NonNull DialView airQualityModuleDial,
      @NonNull TextView airQualityModuleHeader, @NonNull TextView airQualityModuleNoDataLabel,
      @NonNull TextView airQualityModulePrimaryPollutantLabel,
      @NonNull TextView airQualityModulePrimaryPollutantValue, @NonNull View airQualityModuleSeparator,
      @NonNull TextView airQualityModuleSourceLabel, @NonNull TextView airQualityModuleSourceValue) {
    this.rootView = rootView;
    this.airQualityModuleCategory = airQualityModuleCategory;
    this.airQualityModuleDial = airQualityModuleDial;
    this.airQualityModuleHeader = airQualityModuleHeader;
    this.airQualityModuleNoDataLabel = airQualityModuleNoDataLabel;
    this.airQualityModulePrimaryPollutantLabel = airQualityModulePrimaryPollutantLabel;
    this.airQualityModulePrimaryPollutantValue = airQualityModulePrimaryPollutantValue;
    this.airQualityModuleSeparator = airQualityModuleSeparator;
    this.airQualityModuleSourceLabel = airQualityModuleSourceLabel;
    this.airQualityModuleSourceValue = airQualityModuleSourceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirQualityModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirQualityModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parameters for parent while
    // leaving attachment to the check below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.air_quality_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirQualityModuleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single error exit: before each search id is set to the view about
    // to be looked up, so a null result breaks out with id naming it. Checks run category, dial,
    // header, no-data label, pollutant label, pollutant value, separator, source label, source
    // value. Example: a layout lacking both the header and the separator fails on the header, the
    // third lookup, and the separator is never searched for.
    missingId: {
      id = R.id.air_quality_module_category;
      TextView airQualityModuleCategory = ViewBindings.findChildViewById(rootView, id);
      if (airQualityModuleCategory == null) {
        break missingId;
      }

      id = R.id.air_quality_module_dial;
      DialView airQualityModuleDial = ViewBindings.findChildViewById(rootView, id);
      if (airQualityModuleDial == null) {
        break missingId;
      }

      id = R.id.air_quality_module_header;
      TextView airQualityModuleHeader = ViewBindings.findChildViewById(rootView, id);
      if (airQualityModuleHeader == null) {
        break missingId;
      }

      id = R.id.air_quality_module_no_data_label;
      TextView airQualityModuleNoDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (airQualityModuleNoDataLabel == null) {
        break missingId;
      }

      id = R.id.air_quality_module_primary_pollutant_label;
      TextView airQualityModulePrimaryPollutantLabel = ViewBindings.findChildViewById(rootView, id);
      if (airQualityModulePrimaryPollutantLabel == null) {
        break missingId;
      }

      id = R.id.air_quality_module_primary_pollutant_value;
      TextView airQualityModulePrimaryPollutantValue = ViewBindings.findChildViewById(rootView, id);
      if (airQualityModulePrimaryPollutantValue == null) {
        break missingId;
      }

      // Only presence is checked for the separator; the type parameter of findChildViewById is
      // inferred from the declared type, so each assignment above fixes the type expected for that
      // id.
      id = R.id.air_quality_module_separator;
      View airQualityModuleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (airQualityModuleSeparator == null) {
        break missingId;
      }

      id = R.id.air_quality_module_source_label;
      TextView airQualityModuleSourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (airQualityModuleSourceLabel == null) {
        break missingId;
      }

      id = R.id.air_quality_module_source_value;
      TextView airQualityModuleSourceValue = ViewBindings.findChildViewById(rootView, id);
      if (airQualityModuleSourceValue == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new AirQualityModuleBinding((RelativeLayout) rootView, airQualityModuleCategory,
          airQualityModuleDial, airQualityModuleHeader, airQualityModuleNoDataLabel,
          airQualityModulePrimaryPollutantLabel, airQualityModulePrimaryPollutantValue,
          airQualityModuleSeparator, airQualityModuleSourceLabel, airQualityModuleSourceValue);
    }
    // getResourceName converts the failing numeric id into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
