/*
 * Wraps the inflated glance alert card and holds typed references to its card, icon, name,
 * description, timing and dismiss text views. inflate builds the view tree from the layout and
 * hands the root to bind; bind can also be used alone on a root inflated elsewhere. Every child is
 * looked up by id in a fixed order, and the first missing one stops construction with an exception
 * that names it. The root LinearLayout is exposed a second time as alertCardItemParent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WeatherGlanceClippyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView alertCardItem;

  /**
   * Same object as the root: bind casts the root instead of looking up a child for this field.
   */
  @NonNull
  public final LinearLayout alertCardItemParent;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final TextView alertName;

  @NonNull
  public final TextView alertTiming;

  @NonNull
  public final TextView dismissWeatherGlance;

  private WeatherGlanceClippyCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView alertCardItem, @NonNull LinearLayout alertCardItemParent,
      @NonNull TextView alertDescription, @NonNull AppCompatImageView alertIcon,
      @NonNull TextView alertName, @NonNull TextView alertTiming,
      @NonNull TextView dismissWeatherGlance) {
    this.rootView = rootView;
    this.alertCardItem = alertCardItem;
    this.alertCardItemParent = alertCardItemParent;
    this.alertDescription = alertDescription;
    this.alertIcon = alertIcon;
    this.alertName = alertName;
    this.alertTiming = alertTiming;
    this.dismissWeatherGlance = dismissWeatherGlance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherGlanceClippyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, placing the returned root in a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherGlanceClippyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the method returns the card's own root; the parent
    // only supplies layout params. When attachToParent is true the root is added by hand, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.weather_glance_clippy_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherGlanceClippyCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned right before each lookup, so after a break it holds the id of the view that
    // was missing. The first missing view in this order is the one reported; for example,
    // alert_icon is named ahead of alert_timing if both are absent.
    missingId: {
      id = R.id.alert_card_item;
      CardView alertCardItem = ViewBindings.findChildViewById(rootView, id);
      if (alertCardItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after alert_card_item
      // has been found and before any text view is checked.
      LinearLayout alertCardItemParent = (LinearLayout) rootView;

      id = R.id.alert_description;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_name;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alert_timing;
      TextView alertTiming = ViewBindings.findChildViewById(rootView, id);
      if (alertTiming == null) {
        break missingId;
      }

      id = R.id.dismiss_weather_glance;
      TextView dismissWeatherGlance = ViewBindings.findChildViewById(rootView, id);
      if (dismissWeatherGlance == null) {
        break missingId;
      }

      return new WeatherGlanceClippyCardBinding((LinearLayout) rootView, alertCardItem,
          alertCardItemParent, alertDescription, alertIcon, alertName, alertTiming,
          dismissWeatherGlance);
    }
    // getResourceName converts the numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
