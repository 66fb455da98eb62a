/*
 * Binds the run_this_week_wx layout, a FrameLayout root holding an hourly row layout, a divider
 * and four text views. The text views hold the date, the day, the best time and the value shown in
 * runThisWeekRowRwi. Either inflate overload ends in bind, so the same checks apply to a freshly
 * inflated view and to one that already existed. bind resolves the six children one by one and
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first absent id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class RunThisWeekWxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout hourlyRowLayout;

  /**
   * Typed as plain View, so a widget of any class with the run_row_divider id satisfies the
   * lookup.
   */
  @NonNull
  public final View runRowDivider;

  @NonNull
  public final TextView runThisWeekDate;

  @NonNull
  public final TextView runThisWeekDay;

  @NonNull
  public final TextView runThisWeekRowBestTime;

  @NonNull
  public final TextView runThisWeekRowRwi;

  private RunThisWeekWxBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout hourlyRowLayout, @NonNull View runRowDivider,
      @NonNull TextView runThisWeekDate, @NonNull TextView runThisWeekDay,
      @NonNull TextView runThisWeekRowBestTime, @NonNull TextView runThisWeekRowRwi) {
    this.rootView = rootView;
    this.hourlyRowLayout = hourlyRowLayout;
    this.runRowDivider = runRowDivider;
    this.runThisWeekDate = runThisWeekDate;
    this.runThisWeekDay = runThisWeekDay;
    this.runThisWeekRowBestTime = runThisWeekRowBestTime;
    this.runThisWeekRowRwi = runThisWeekRowRwi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunThisWeekWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunThisWeekWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters while leaving
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.run_this_week_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunThisWeekWxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. For example, if run_this_week_date is absent,
    // the break leaves id at R.id.run_this_week_date. The day, best time and runThisWeekRowRwi
    // lookups never run, and the message names run_this_week_date.
    missingId: {
      id = R.id.hourly_row_layout;
      LinearLayout hourlyRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRowLayout == null) {
        break missingId;
      }

      id = R.id.run_row_divider;
      View runRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (runRowDivider == null) {
        break missingId;
      }

      id = R.id.run_this_week_date;
      TextView runThisWeekDate = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekDate == null) {
        break missingId;
      }

      id = R.id.run_this_week_day;
      TextView runThisWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekDay == null) {
        break missingId;
      }

      id = R.id.run_this_week_row_best_time;
      TextView runThisWeekRowBestTime = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekRowBestTime == null) {
        break missingId;
      }

      id = R.id.run_this_week_row_rwi;
      TextView runThisWeekRowRwi = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekRowRwi == null) {
        break missingId;
      }

      // All six children have been found here, so only the root cast can still fail, with
      // ClassCastException if the root is not a FrameLayout.
      return new RunThisWeekWxBinding((FrameLayout) rootView, hourlyRowLayout, runRowDivider,
          runThisWeekDate, runThisWeekDay, runThisWeekRowBestTime, runThisWeekRowRwi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
