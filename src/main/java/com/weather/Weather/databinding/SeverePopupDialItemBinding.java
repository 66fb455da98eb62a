/*
 * Binds the severe popup dial item layout with the same field set and lookup order as
 * SevereBentoItemBinding: a ConstraintLayout root exposed both as rootView and as rootLayout, plus
 * a divider, a dial, two TextViews, a FrameLayout wrapper and an ImageView. inflate builds the
 * tree and bind resolves the children in sequence, returning a binding only when all are present
 * and otherwise throwing with the first missing ID.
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

public final class SeverePopupDialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Set from the root itself rather than from a lookup, so it is identical to getRoot.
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

  private SeverePopupDialItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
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
  public static SeverePopupDialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeverePopupDialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is qualified with com.weather.Weather.R because the imported R here is
    // R.
    View root = inflater.inflate(com.weather.Weather.R.layout.severe_popup_dial_item, parent, false);
    if (attachToParent) {
      // Attach was false in inflate so that bind gets the item root; attaching is done here and
      // fails if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeverePopupDialItemBinding bind(@NonNull View rootView) {
    // Checks each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // Only the divider ID comes from the imported R. The rest are
      // qualified with com.weather.Weather.R.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No null check is needed because this is the root; a root that is not a ConstraintLayout
      // throws ClassCastException before any of the later lookups.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // com.weather.Weather.R is the imported class, so the qualified IDs here and the short
      // R.id.divider above resolve through the same R.
      id = com.weather.Weather.R.id.severe_insight_description;
      TextView severeInsightDescription = ViewBindings.findChildViewById(rootView, id);
      if (severeInsightDescription == null) {
        break missingId;
      }

      id = com.weather.Weather.R.id.severe_insight_dial;
      // Because the generic lookup is assigned straight to IconDialView, a view with this ID but
      // another type throws ClassCastException rather than reaching the missing-view branch.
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

      // The weather icon is checked last and is reported only when every earlier lookup succeeded.
      id = com.weather.Weather.R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // Passing the root cast again as rootView means the binding holds one object in both
      // rootView and rootLayout.
      return new SeverePopupDialItemBinding((ConstraintLayout) rootView, divider, rootLayout,
          severeInsightDescription, severeInsightDial, severeInsightText, severeModeWrapper,
          weatherIcon);
    }
    // Reached only through break, with id set to the lookup that failed; for example, a missing
    // severe_mode_wrapper ends the message with its resource name and skips the weather_icon
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
