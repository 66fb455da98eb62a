/*
 * Binds the run_today_module layout. Its LinearLayout root holds description and label texts, an
 * hourly header, an hourly ListView, an RWIDialView and a background layout. The inflate overloads
 * inflate the layout detached and then pass it to bind. bind searches the root's descendants for
 * seven ids in a fixed order and builds the binding only when all of them are found. A missing
 * view stops the search at once and raises a NullPointerException whose message holds that view's
 * resource name, so no field of a returned binding is null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.RWIDialView;

public final class RunTodayModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexDescText;

  @NonNull
  public final TextView nowLabel;

  @NonNull
  public final LinearLayout runHourlyHeaderLayout;

  @NonNull
  public final ListView runHourlyListView;

  @NonNull
  public final RWIDialView runIndexDial;

  @NonNull
  public final TextView runPrimaryDesc;

  @NonNull
  public final LinearLayout runTodayBgImgView;

  private RunTodayModuleBinding(@NonNull LinearLayout rootView, @NonNull TextView indexDescText,
      @NonNull TextView nowLabel, @NonNull LinearLayout runHourlyHeaderLayout,
      @NonNull ListView runHourlyListView, @NonNull RWIDialView runIndexDial,
      @NonNull TextView runPrimaryDesc, @NonNull LinearLayout runTodayBgImgView) {
    this.rootView = rootView;
    this.indexDescText = indexDescText;
    this.nowLabel = nowLabel;
    this.runHourlyHeaderLayout = runHourlyHeaderLayout;
    this.runHourlyListView = runHourlyListView;
    this.runIndexDial = runIndexDial;
    this.runPrimaryDesc = runPrimaryDesc;
    this.runTodayBgImgView = runTodayBgImgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunTodayModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false creates the root without a container's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunTodayModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and attaching happens only through addView. A null parent with
    // attachToParent true therefore fails at that call.
    View root = inflater.inflate(R.layout.run_today_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunTodayModuleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the code after this block can name whichever of the seven
    // views was missing first.
    missingId: {
      id = R.id.index_desc_text;
      // findChildViewById returns null both when no descendant has this id and when the root is
      // not a ViewGroup. A root that is a plain view therefore fails on this first lookup.
      TextView indexDescText = ViewBindings.findChildViewById(rootView, id);
      if (indexDescText == null) {
        break missingId;
      }

      id = R.id.now_label;
      TextView nowLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowLabel == null) {
        break missingId;
      }

      id = R.id.run_hourly_header_layout;
      LinearLayout runHourlyHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (runHourlyHeaderLayout == null) {
        break missingId;
      }

      id = R.id.run_hourly_list_view;
      ListView runHourlyListView = ViewBindings.findChildViewById(rootView, id);
      if (runHourlyListView == null) {
        break missingId;
      }

      id = R.id.run_index_dial;
      // The generic lookup casts to RWIDialView at this assignment. A view of another class
      // carrying this id throws ClassCastException instead of reaching the null check.
      RWIDialView runIndexDial = ViewBindings.findChildViewById(rootView, id);
      if (runIndexDial == null) {
        break missingId;
      }

      id = R.id.run_primary_desc;
      TextView runPrimaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (runPrimaryDesc == null) {
        break missingId;
      }

      id = R.id.run_today_bg_img_view;
      LinearLayout runTodayBgImgView = ViewBindings.findChildViewById(rootView, id);
      if (runTodayBgImgView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a root that is not a
      // LinearLayout.
      return new RunTodayModuleBinding((LinearLayout) rootView, indexDescText, nowLabel,
          runHourlyHeaderLayout, runHourlyListView, runIndexDial, runPrimaryDesc,
          runTodayBgImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
