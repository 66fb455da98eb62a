/*
 * Wraps the inflated run_sun_rise_set_view layout and exposes its two text views and its root
 * layout as fields. Callers either inflate the layout with one of the inflate methods or pass an
 * existing view to bind. Both paths end in bind, which looks up each required child and stops at
 * the first missing view, reporting that view's resource name.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class RunSunRiseSetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sunRiseSetText;

  @NonNull
  public final TextView sunRiseSetTime;

  @NonNull
  public final LinearLayout sunriseHeaderLayout;

  private RunSunRiseSetViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sunRiseSetText, @NonNull TextView sunRiseSetTime,
      @NonNull LinearLayout sunriseHeaderLayout) {
    this.rootView = rootView;
    this.sunRiseSetText = sunRiseSetText;
    this.sunRiseSetTime = sunRiseSetTime;
    this.sunriseHeaderLayout = sunriseHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunSunRiseSetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunSunRiseSetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the parent only supplies layout parameters.
    // Attaching happens in the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.run_sun_rise_set_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunSunRiseSetViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up. Breaking out of this block therefore lets the code
    // after it report exactly the first view that was not found, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.sun_rise_set_text;
      TextView sunRiseSetText = ViewBindings.findChildViewById(rootView, id);
      if (sunRiseSetText == null) {
        break missingId;
      }

      id = R.id.sun_rise_set_time;
      TextView sunRiseSetTime = ViewBindings.findChildViewById(rootView, id);
      if (sunRiseSetTime == null) {
        break missingId;
      }

      // The header layout is the root itself, not a child lookup, because findChildViewById
      // searches only the root's descendants. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout sunriseHeaderLayout = (LinearLayout) rootView;

      return new RunSunRiseSetViewBinding((LinearLayout) rootView, sunRiseSetText, sunRiseSetTime,
          sunriseHeaderLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
