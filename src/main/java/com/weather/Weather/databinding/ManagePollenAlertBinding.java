/*
 * Binds the manage_pollen_alert layout. inflate builds the view tree without attaching it, adds it
 * to a parent only on request, and passes the new root to bind. bind can also be called directly
 * on a tree inflated elsewhere. It looks up an empty-state text view, an ExpandableHeightListView
 * and a LinearLayout by id and keeps them in final fields beside the ScrollView root. The lookups
 * run in a fixed order and the first failure stops the rest, so the error names only that id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.widgets.ExpandableHeightListView;

public final class ManagePollenAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ExpandableHeightListView lvPollenAlertList;

  @NonNull
  public final LinearLayout manageAlertLayout;

  private ManagePollenAlertBinding(@NonNull ScrollView rootView, @NonNull TextView emptyView,
      @NonNull ExpandableHeightListView lvPollenAlertList,
      @NonNull LinearLayout manageAlertLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lvPollenAlertList = lvPollenAlertList;
    this.manageAlertLayout = manageAlertLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePollenAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePollenAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the call returns the layout's own
    // root rather than the parent, while the parent still supplies layout params. Attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.manage_pollen_alert, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePollenAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lv_pollen_alert_list;
      ExpandableHeightListView lvPollenAlertList = ViewBindings.findChildViewById(rootView, id);
      if (lvPollenAlertList == null) {
        break missingId;
      }

      id = R.id.manage_alert_layout;
      LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAlertLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new ManagePollenAlertBinding((ScrollView) rootView, emptyView, lvPollenAlertList,
          manageAlertLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
