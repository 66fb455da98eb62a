/*
 * Binds the cold_flu_history_module layout: a RelativeLayout holding a RecyclerView, views and
 * texts named for high, med and low lines, a view named line_x, and title, report title and week
 * texts. inflate creates the views and delegates to bind, which resolves all eleven children by id
 * in a fixed order. bind either returns a binding with every field set or throws. Because the
 * fields are final and filled only from successful lookups, a constructed binding needs no null
 * checks.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ColdFluHistoryModuleBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it for callers to attach or display.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView graphLayout;

  @NonNull
  public final View highLine;

  @NonNull
  public final TextView highText;

  @NonNull
  public final View lineLow;

  @NonNull
  public final View lineMed;

  @NonNull
  public final View lineX;

  @NonNull
  public final TextView reportTitleText;

  @NonNull
  public final TextView textLow;

  @NonNull
  public final TextView textMed;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView weekOf;

  /**
   * Private, so instances come only from bind, which ensures that each argument was found.
   */
  private ColdFluHistoryModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView graphLayout, @NonNull View highLine, @NonNull TextView highText,
      @NonNull View lineLow, @NonNull View lineMed, @NonNull View lineX,
      @NonNull TextView reportTitleText, @NonNull TextView textLow, @NonNull TextView textMed,
      @NonNull TextView titleText, @NonNull TextView weekOf) {
    this.rootView = rootView;
    this.graphLayout = graphLayout;
    this.highLine = highLine;
    this.highText = highText;
    this.lineLow = lineLow;
    this.lineMed = lineMed;
    this.lineX = lineX;
    this.reportTitleText = reportTitleText;
    this.textLow = textLow;
    this.textMed = textMed;
    this.titleText = titleText;
    this.weekOf = weekOf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColdFluHistoryModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColdFluHistoryModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.cold_flu_history_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColdFluHistoryModuleBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the throw after the block can report which child was absent.
    int id;
    missingId: {
      // Lookups run in field order; if several views are missing, only the first one here is
      // reported, for example graph_layout before week_of.
      id = R.id.graph_layout;
      RecyclerView graphLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphLayout == null) {
        break missingId;
      }

      id = R.id.high_line;
      View highLine = ViewBindings.findChildViewById(rootView, id);
      if (highLine == null) {
        break missingId;
      }

      id = R.id.high_text;
      TextView highText = ViewBindings.findChildViewById(rootView, id);
      if (highText == null) {
        break missingId;
      }

      id = R.id.line_low;
      View lineLow = ViewBindings.findChildViewById(rootView, id);
      if (lineLow == null) {
        break missingId;
      }

      id = R.id.line_med;
      View lineMed = ViewBindings.findChildViewById(rootView, id);
      if (lineMed == null) {
        break missingId;
      }

      id = R.id.line_x;
      View lineX = ViewBindings.findChildViewById(rootView, id);
      if (lineX == null) {
        break missingId;
      }

      id = R.id.report_title_text;
      TextView reportTitleText = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleText == null) {
        break missingId;
      }

      id = R.id.text_low;
      TextView textLow = ViewBindings.findChildViewById(rootView, id);
      if (textLow == null) {
        break missingId;
      }

      id = R.id.text_med;
      TextView textMed = ViewBindings.findChildViewById(rootView, id);
      if (textMed == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.week_of;
      TextView weekOf = ViewBindings.findChildViewById(rootView, id);
      if (weekOf == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ColdFluHistoryModuleBinding((RelativeLayout) rootView, graphLayout, highLine,
          highText, lineLow, lineMed, lineX, reportTitleText, textLow, textMed, titleText, weekOf);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
