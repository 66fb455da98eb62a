/*
 * Holds the three text views of the run_this_week_header_columns layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout and pass it to bind. bind finds each text
 * view among the root's descendants in a fixed order and throws with the first missing id's
 * resource name rather than returning a partial binding. The fields are final and set once, so a
 * binding keeps pointing at the views found when bind ran.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class RunThisWeekHeaderColumnsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView runThisWeekAverage;

  @NonNull
  public final TextView runThisWeekBestTime;

  @NonNull
  public final TextView runThisWeekDay;

  private RunThisWeekHeaderColumnsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView runThisWeekAverage, @NonNull TextView runThisWeekBestTime,
      @NonNull TextView runThisWeekDay) {
    this.rootView = rootView;
    this.runThisWeekAverage = runThisWeekAverage;
    this.runThisWeekBestTime = runThisWeekBestTime;
    this.runThisWeekDay = runThisWeekDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunThisWeekHeaderColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunThisWeekHeaderColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call, not by inflate. With attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.run_this_week_header_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunThisWeekHeaderColumnsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order average, best time, day. If the average view is missing, id still
    // equals R.id.run_this_week_average when the block is left, so that name is reported and the
    // other two views are never searched for.
    missingId: {
      id = R.id.run_this_week_average;
      TextView runThisWeekAverage = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekAverage == null) {
        break missingId;
      }

      id = R.id.run_this_week_best_time;
      TextView runThisWeekBestTime = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekBestTime == null) {
        break missingId;
      }

      id = R.id.run_this_week_day;
      TextView runThisWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekDay == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root that is not a
      // FrameLayout.
      return new RunThisWeekHeaderColumnsBinding((FrameLayout) rootView, runThisWeekAverage,
          runThisWeekBestTime, runThisWeekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
