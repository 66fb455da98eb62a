/*
 * Binds the daily_module_no_data layout, a RelativeLayout root with one required TextView. inflate
 * creates the layout and calls bind. bind casts the root and looks up the text view, throwing a
 * NullPointerException with the id's name when the text view is absent.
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

public final class DailyModuleNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final RelativeLayout dailyModuleNoData;

  @NonNull
  public final TextView dailyModuleNoDataTextview;

  private DailyModuleNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dailyModuleNoData, @NonNull TextView dailyModuleNoDataTextview) {
    this.rootView = rootView;
    this.dailyModuleNoData = dailyModuleNoData;
    this.dailyModuleNoDataTextview = dailyModuleNoDataTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyModuleNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyModuleNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.daily_module_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyModuleNoDataBinding bind(@NonNull View rootView) {
    // The root is cast before the lookup, so a wrong root type throws ClassCastException before a
    // missing text view is reported.
    RelativeLayout dailyModuleNoData = (RelativeLayout) rootView;

    // With only one view to find, a plain if takes the place of a labeled block: the failing id is
    // already known here.
    int id = R.id.daily_module_no_data_textview;
    TextView dailyModuleNoDataTextview = ViewBindings.findChildViewById(rootView, id);
    if (dailyModuleNoDataTextview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DailyModuleNoDataBinding((RelativeLayout) rootView, dailyModuleNoData,
        dailyModuleNoDataTextview);
  }
}
