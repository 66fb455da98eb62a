/*
 * Binds the severe_weather_alert_content_textview_layout, whose ConstraintLayout root holds an
 * icon, a title and a caret image. The inflate overloads create the tree and hand it to bind. bind
 * looks up the three children in order and returns a binding only when all three exist, otherwise
 * it throws, naming the first missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SevereWeatherAlertContentTextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView severeAlertDetailIcon;

  @NonNull
  public final TextView severeAlertDetailTitle;

  @NonNull
  public final ImageView severeAlertNavigationCaret;

  private SevereWeatherAlertContentTextviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView severeAlertDetailIcon, @NonNull TextView severeAlertDetailTitle,
      @NonNull ImageView severeAlertNavigationCaret) {
    this.rootView = rootView;
    this.severeAlertDetailIcon = severeAlertDetailIcon;
    this.severeAlertDetailTitle = severeAlertDetailTitle;
    this.severeAlertNavigationCaret = severeAlertNavigationCaret;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevereWeatherAlertContentTextviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevereWeatherAlertContentTextviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asked to attach, then attaches with addView.
    // With attachToParent true, parent must be non-null for that call.
    View root = inflater.inflate(R.layout.severe_weather_alert_content_textview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevereWeatherAlertContentTextviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null result jumps out of this block with id still set to the id just searched. The code
    // after the block uses it to build the error.
    missingId: {
      id = R.id.severe_alert_detail_icon;
      ImageView severeAlertDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailIcon == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_title;
      TextView severeAlertDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailTitle == null) {
        break missingId;
      }

      id = R.id.severe_alert_navigation_caret;
      ImageView severeAlertNavigationCaret = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertNavigationCaret == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout throws
      // ClassCastException only after all three children were found.
      return new SevereWeatherAlertContentTextviewLayoutBinding((ConstraintLayout) rootView,
          severeAlertDetailIcon, severeAlertDetailTitle, severeAlertNavigationCaret);
    }
    // Looks up the readable resource name for the missing id and throws it as a
    // NullPointerException message, for example one ending in id/severe_alert_navigation_caret.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
