/*
 * Wraps the air-quality card layout so callers get typed references to its dial, pollutant texts,
 * primary-pollutant container and call-to-action button. Both inflate overloads create the view
 * from the layout and hand it to bind, which looks up each required child by id; bind can also be
 * called directly on a view already inflated from this layout. A binding is returned only when
 * every required child is found, so its public fields are never null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;
import com.weather.Weather.ui.DialView;

public final class CardAirQualityBinding implements ViewBinding {
  /**
   * The card at the top of the layout; getRoot returns it, and mainCardView holds the same object.
   */
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final DialView airQualityDial;

  @NonNull
  public final TextView airQualityPollutantDesc;

  @NonNull
  public final TextView airQualityPollutantTitle;

  @NonNull
  public final TextView airQualityPollutantValue;

  @NonNull
  public final ConstraintLayout airQualityPrimaryPollutantContainer;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final BaseCardView mainCardView;

  private CardAirQualityBinding(@NonNull BaseCardView rootView, @NonNull DialView airQualityDial,
      @NonNull TextView airQualityPollutantDesc, @NonNull TextView airQualityPollutantTitle,
      @NonNull TextView airQualityPollutantValue,
      @NonNull ConstraintLayout airQualityPrimaryPollutantContainer,
      @NonNull Button callToActionButton, @NonNull BaseCardView mainCardView) {
    this.rootView = rootView;
    this.airQualityDial = airQualityDial;
    this.airQualityPollutantDesc = airQualityPollutantDesc;
    this.airQualityPollutantTitle = airQualityPollutantTitle;
    this.airQualityPollutantValue = airQualityPollutantValue;
    this.airQualityPrimaryPollutantContainer = airQualityPrimaryPollutantContainer;
    this.callToActionButton = callToActionButton;
    this.mainCardView = mainCardView;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAirQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAirQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and lets the addView below do the attaching, while the parent
    // still lets its layout parameters apply to the root. When attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.card_air_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAirQualityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Children are checked in field order, so when several are missing the message names the
    // earliest one; a layout lacking both airQualityDial and callToActionButton reports
    // airQualityDial.
    missingId: {
      id = R.id.airQualityDial;
      DialView airQualityDial = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDial == null) {
        break missingId;
      }

      id = R.id.airQualityPollutantDesc;
      TextView airQualityPollutantDesc = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantDesc == null) {
        break missingId;
      }

      id = R.id.airQualityPollutantTitle;
      TextView airQualityPollutantTitle = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantTitle == null) {
        break missingId;
      }

      id = R.id.airQualityPollutantValue;
      TextView airQualityPollutantValue = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPollutantValue == null) {
        break missingId;
      }

      id = R.id.airQualityPrimaryPollutantContainer;
      ConstraintLayout airQualityPrimaryPollutantContainer = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPrimaryPollutantContainer == null) {
        break missingId;
      }

      id = R.id.callToActionButton;
      Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      // The root itself is the card, so this cast throws ClassCastException for a view that is not
      // a BaseCardView, but only after all six children were found.
      BaseCardView mainCardView = (BaseCardView) rootView;

      return new CardAirQualityBinding((BaseCardView) rootView, airQualityDial,
          airQualityPollutantDesc, airQualityPollutantTitle, airQualityPollutantValue,
          airQualityPrimaryPollutantContainer, callToActionButton, mainCardView);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
