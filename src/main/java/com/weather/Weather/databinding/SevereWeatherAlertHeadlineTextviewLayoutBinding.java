/*
 * Builds a view-holder for the severe-alert headline layout, whose root is a RelativeLayout
 * holding one required TextView. Both inflate overloads turn the layout resource into a view tree
 * and pass its root to bind. bind looks up the TextView and stores it with the root in final
 * fields, so callers read views straight from the instance instead of searching again.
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

public final class SevereWeatherAlertHeadlineTextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView severeHeadlineTextview;

  private SevereWeatherAlertHeadlineTextviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView severeHeadlineTextview) {
    this.rootView = rootView;
    this.severeHeadlineTextview = severeHeadlineTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevereWeatherAlertHeadlineTextviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevereWeatherAlertHeadlineTextviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root.
    // attachToParent is forced to false so the call returns the layout's own root, which bind
    // needs, rather than the parent. If attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.severe_weather_alert_headline_textview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevereWeatherAlertHeadlineTextviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block with break skips the return and reaches the throw below, with id still
    // set to the lookup that found nothing.
    missingId: {
      id = R.id.severe_headline_textview;
      TextView severeHeadlineTextview = ViewBindings.findChildViewById(rootView, id);
      if (severeHeadlineTextview == null) {
        break missingId;
      }

      return new SevereWeatherAlertHeadlineTextviewLayoutBinding((RelativeLayout) rootView,
          severeHeadlineTextview);
    }
    // If the headline view is absent, getResourceName returns the package-qualified entry ending
    // in id/severe_headline_textview, and that name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
