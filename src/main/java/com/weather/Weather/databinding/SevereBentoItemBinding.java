/*
 * Binds a single severe-weather insight item: a ConstraintLayout root with a divider, an
 * IconDialView dial, insight text and description TextViews, a FrameLayout wrapper and a weather
 * ImageView. inflate creates the tree and bind resolves each child, returning the binding only
 * when all are present and otherwise throwing with the first missing ID. The root is also exposed
 * as rootLayout, so rootView and rootLayout refer to the same object.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.ui.IconDialView;
import com.weather.Weather.R;

public final class SevereBentoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * This field is not a child lookup: bind assigns the root itself here, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView severeInsightDescription;

  @NonNull
  public final IconDialView severeInsightDial;

  @NonNull
  public final TextView severeInsightText;

  @NonNull
  public final FrameLayout severeModeWrapper;

  @NonNull
  public final ImageView weatherIcon;

  private SevereBentoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView severeInsightDescription,
      @NonNull IconDialView severeInsightDial, @NonNull TextView severeInsightText,
      @NonNull FrameLayout severeModeWrapper, @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.severeInsightDescription = severeInsightDescription;
    this.severeInsightDial = severeInsightDial;
    this.severeInsightText = severeInsightText;
    this.severeModeWrapper = severeModeWrapper;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevereBentoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevereBentoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is qualified with com.weather.Weather.R because the imported R in this file is
    // R.
    View root = inflater.inflate(com.weather.Weather.R.layout.severe_bento_item, parent, false);
    // With attachToParent true, parent must be non-null for addView; attach was false above, so
    // the item root rather than the parent reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevereBentoItemBinding bind(@NonNull View rootView) {
    // Checks each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // Only the divider ID is read from the imported R. Every other ID
      // below is qualified with com.weather.Weather.R.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootLayout needs no lookup or null check because it is the root itself; a root of another
      // type throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // com.weather.Weather.R is the class imported at the top, so these qualified IDs and
      // R.id.divider above all come from the same R class.
      id = com.weather.Weather.R.id.severe_insight_description;
      TextView severeInsightDescription = ViewBindings.findChildViewById(rootView, id);
      if (severeInsightDescription == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.severe_insight_dial;
      // The dial's generic lookup result is assigned straight to IconDialView; a view with this ID
      // but another type throws ClassCastException instead of taking the missing-view path.
      IconDialView severeInsightDial = ViewBindings.findChildViewById(rootView, id);
      if (severeInsightDial == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.severe_insight_text;
      TextView severeInsightText = ViewBindings.findChildViewById(rootView, id);
      if (severeInsightText == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.severe_mode_wrapper;
      FrameLayout severeModeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (severeModeWrapper == null) {
        break missingId;
      }

      // weather_icon is the last check, so it is named in the error only when every other child
      // was found.
      id = com.weather.Weather.R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so the binding holds the same object in
      // both rootView and rootLayout.
      return new SevereBentoItemBinding((ConstraintLayout) rootView, divider, rootLayout,
          severeInsightDescription, severeInsightDial, severeInsightText, severeModeWrapper,
          weatherIcon);
    }
    // id still holds the ID of the lookup that failed; for example, if severe_insight_dial is
    // absent, the message ends with its resource name and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
