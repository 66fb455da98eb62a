/*
 * Builds a view-holder for the severe-alert share card layout, whose FrameLayout root holds a card
 * with a headline group, an icon and two text views. Both inflate overloads turn the resource into
 * a view tree and hand its root to bind. bind resolves all five children by id, in a fixed order,
 * before creating the instance. A root missing any of them throws, so an instance always holds all
 * five views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SevereWeatherAlertShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView severeAlertContainer;

  @NonNull
  public final ConstraintLayout severeAlertDetailHeadline;

  @NonNull
  public final ImageView severeAlertDetailIcon;

  @NonNull
  public final TextView severeAlertDetailTime;

  @NonNull
  public final TextView severeAlertDetailTitle;

  private SevereWeatherAlertShareBinding(@NonNull FrameLayout rootView,
      @NonNull CardView severeAlertContainer,
      @NonNull ConstraintLayout severeAlertDetailHeadline,
      @NonNull ImageView severeAlertDetailIcon, @NonNull TextView severeAlertDetailTime,
      @NonNull TextView severeAlertDetailTitle) {
    this.rootView = rootView;
    this.severeAlertContainer = severeAlertContainer;
    this.severeAlertDetailHeadline = severeAlertDetailHeadline;
    this.severeAlertDetailIcon = severeAlertDetailIcon;
    this.severeAlertDetailTime = severeAlertDetailTime;
    this.severeAlertDetailTitle = severeAlertDetailTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevereWeatherAlertShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevereWeatherAlertShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // while still returning that root for bind. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.severe_weather_alert_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevereWeatherAlertShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before it searches, so a break leaves id naming the view that was
    // missing. The lookups run in a fixed order, so only the first missing view is reported. For
    // example, with both the icon and the title absent, the message names
    // severe_alert_detail_icon.
    missingId: {
      id = R.id.severe_alert_container;
      // findChildViewById is generic, and its result is cast to the declared type. A view that has
      // this id but is a different class therefore throws ClassCastException instead of taking the
      // missing-id path.
      CardView severeAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertContainer == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_headline;
      ConstraintLayout severeAlertDetailHeadline = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailHeadline == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_icon;
      ImageView severeAlertDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailIcon == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_time;
      TextView severeAlertDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailTime == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_title;
      TextView severeAlertDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root class throws ClassCastException here, and
      // only after all five children have been found.
      return new SevereWeatherAlertShareBinding((FrameLayout) rootView, severeAlertContainer,
          severeAlertDetailHeadline, severeAlertDetailIcon, severeAlertDetailTime,
          severeAlertDetailTitle);
    }
    // getResourceName turns the failed numeric id into its package-qualified entry name, such as
    // one ending in id/severe_alert_detail_time, so the message names the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
