/*
 * Binds the weekly run-index screen. Its FrameLayout root holds three numbered sets, each of a
 * DialView, a LinearLayout, a best-hour TextView and a day-of-week TextView, plus a hero layout, a
 * ListView, a narrative TextView and a background layout. Both inflate overloads produce the view
 * tree and pass it to bind, which resolves all sixteen children in a fixed order. The holder is
 * returned only when every child exists. If any is absent, bind stops at the first one and throws
 * a NullPointerException naming that id, so a partly bound instance is never created.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.DialView;

public final class RunIndexThisWeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView runBestHourDial1;

  @NonNull
  public final TextView runBestHourDial2;

  @NonNull
  public final TextView runBestHourDial3;

  @NonNull
  public final TextView runDayOfWeekDial1;

  @NonNull
  public final TextView runDayOfWeekDial2;

  @NonNull
  public final TextView runDayOfWeekDial3;

  @NonNull
  public final DialView runThisWeekDial1;

  @NonNull
  public final LinearLayout runThisWeekDial1Layout;

  @NonNull
  public final DialView runThisWeekDial2;

  @NonNull
  public final LinearLayout runThisWeekDial2Layout;

  @NonNull
  public final DialView runThisWeekDial3;

  @NonNull
  public final LinearLayout runThisWeekDial3Layout;

  @NonNull
  public final LinearLayout runThisWeekHeroLayout;

  @NonNull
  public final ListView runThisWeekListView;

  @NonNull
  public final TextView runThisWeekNarrative;

  @NonNull
  public final LinearLayout runWeeklyBg;

  /**
   * Private; bind is its only caller, so every field is non-null once an instance exists.
   */
  private RunIndexThisWeekBinding(@NonNull FrameLayout rootView,
      @NonNull TextView runBestHourDial1, @NonNull TextView runBestHourDial2,
      @NonNull TextView runBestHourDial3, @NonNull TextView runDayOfWeekDial1,
      @NonNull TextView runDayOfWeekDial2, @NonNull TextView runDayOfWeekDial3,
      @NonNull DialView runThisWeekDial1, @NonNull LinearLayout runThisWeekDial1Layout,
      @NonNull DialView runThisWeekDial2, @NonNull LinearLayout runThisWeekDial2Layout,
      @NonNull DialView runThisWeekDial3, @NonNull LinearLayout runThisWeekDial3Layout,
      @NonNull LinearLayout runThisWeekHeroLayout, @NonNull ListView runThisWeekListView,
      @NonNull TextView runThisWeekNarrative, @NonNull LinearLayout runWeeklyBg) {
    this.rootView = rootView;
    this.runBestHourDial1 = runBestHourDial1;
    this.runBestHourDial2 = runBestHourDial2;
    this.runBestHourDial3 = runBestHourDial3;
    this.runDayOfWeekDial1 = runDayOfWeekDial1;
    this.runDayOfWeekDial2 = runDayOfWeekDial2;
    this.runDayOfWeekDial3 = runDayOfWeekDial3;
    this.runThisWeekDial1 = runThisWeekDial1;
    this.runThisWeekDial1Layout = runThisWeekDial1Layout;
    this.runThisWeekDial2 = runThisWeekDial2;
    this.runThisWeekDial2Layout = runThisWeekDial2Layout;
    this.runThisWeekDial3 = runThisWeekDial3;
    this.runThisWeekDial3Layout = runThisWeekDial3Layout;
    this.runThisWeekHeroLayout = runThisWeekHeroLayout;
    this.runThisWeekListView = runThisWeekListView;
    this.runThisWeekNarrative = runThisWeekNarrative;
    this.runWeeklyBg = runWeeklyBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunIndexThisWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunIndexThisWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as this layout's FrameLayout root instead of the
    // parent. The separate addView attaches it, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.run_index_this_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunIndexThisWeekBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with its id as soon as one is missing.
    int id;
    missingId: {
      // The sixteen lookups follow alphabetical id order. With several views missing, the error
      // names the earliest in this sequence, for example run_best_hour_dial_1 before
      // run_weekly_bg.
      id = R.id.run_best_hour_dial_1;
      TextView runBestHourDial1 = ViewBindings.findChildViewById(rootView, id);
      if (runBestHourDial1 == null) {
        break missingId;
      }

      id = R.id.run_best_hour_dial_2;
      TextView runBestHourDial2 = ViewBindings.findChildViewById(rootView, id);
      if (runBestHourDial2 == null) {
        break missingId;
      }

      id = R.id.run_best_hour_dial_3;
      TextView runBestHourDial3 = ViewBindings.findChildViewById(rootView, id);
      if (runBestHourDial3 == null) {
        break missingId;
      }

      id = R.id.run_day_of_week_dial_1;
      TextView runDayOfWeekDial1 = ViewBindings.findChildViewById(rootView, id);
      if (runDayOfWeekDial1 == null) {
        break missingId;
      }

      id = R.id.run_day_of_week_dial_2;
      TextView runDayOfWeekDial2 = ViewBindings.findChildViewById(rootView, id);
      if (runDayOfWeekDial2 == null) {
        break missingId;
      }

      id = R.id.run_day_of_week_dial_3;
      TextView runDayOfWeekDial3 = ViewBindings.findChildViewById(rootView, id);
      if (runDayOfWeekDial3 == null) {
        break missingId;
      }

      id = R.id.run_this_week_dial_1;
      // findChildViewById is generic, so the cast to DialView happens at this assignment. A view
      // of another class under this id throws ClassCastException rather than the missing-view
      // error.
      DialView runThisWeekDial1 = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekDial1 == null) {
        break missingId;
      }

      id = R.id.run_this_week_dial_1_layout;
      LinearLayout runThisWeekDial1Layout = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekDial1Layout == null) {
        break missingId;
      }

      id = R.id.run_this_week_dial_2;
      DialView runThisWeekDial2 = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekDial2 == null) {
        break missingId;
      }

      id = R.id.run_this_week_dial_2_layout;
      LinearLayout runThisWeekDial2Layout = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekDial2Layout == null) {
        break missingId;
      }

      id = R.id.run_this_week_dial_3;
      DialView runThisWeekDial3 = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekDial3 == null) {
        break missingId;
      }

      id = R.id.run_this_week_dial_3_layout;
      LinearLayout runThisWeekDial3Layout = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekDial3Layout == null) {
        break missingId;
      }

      id = R.id.run_this_week_hero_layout;
      LinearLayout runThisWeekHeroLayout = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekHeroLayout == null) {
        break missingId;
      }

      // The ListView is bound like any other child; bind sets no adapter, so the list stays empty
      // until a caller supplies one.
      id = R.id.run_this_week_list_view;
      ListView runThisWeekListView = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekListView == null) {
        break missingId;
      }

      id = R.id.run_this_week_narrative;
      TextView runThisWeekNarrative = ViewBindings.findChildViewById(rootView, id);
      if (runThisWeekNarrative == null) {
        break missingId;
      }

      id = R.id.run_weekly_bg;
      LinearLayout runWeeklyBg = ViewBindings.findChildViewById(rootView, id);
      if (runWeeklyBg == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type and runs only after all sixteen
      // children were found.
      return new RunIndexThisWeekBinding((FrameLayout) rootView, runBestHourDial1,
          runBestHourDial2, runBestHourDial3, runDayOfWeekDial1, runDayOfWeekDial2,
          runDayOfWeekDial3, runThisWeekDial1, runThisWeekDial1Layout, runThisWeekDial2,
          runThisWeekDial2Layout, runThisWeekDial3, runThisWeekDial3Layout, runThisWeekHeroLayout,
          runThisWeekListView, runThisWeekNarrative, runWeeklyBg);
    }
    // When the block is left by break, id still holds the failing lookup. getResourceName expands
    // it to package:type/name, so the message names the exact missing view, such as
    // run_this_week_list_view if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
