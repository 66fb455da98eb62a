/*
 * Wraps the additional message options settings layout, a ScrollView root holding a linear layout
 * for alert management and an ExpandableHeightListView of significant alerts. inflate creates the
 * tree and bind resolves both children by id, returning a binding only when both are present. Any
 * absence ends in a NullPointerException that carries the resource name of the first missing view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.widgets.ExpandableHeightListView;

public final class AdditionalMessageOptionsSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout manageAlertLayout;

  @NonNull
  public final ExpandableHeightListView significantAlertsList;

  private AdditionalMessageOptionsSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout manageAlertLayout,
      @NonNull ExpandableHeightListView significantAlertsList) {
    this.rootView = rootView;
    this.manageAlertLayout = manageAlertLayout;
    this.significantAlertsList = significantAlertsList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalMessageOptionsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalMessageOptionsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation, and only on request; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.additional_message_options_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalMessageOptionsSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run manage_alert_layout, then significant_alerts_list; id is overwritten before each
    // search, so a break reports whichever one was missing first. Example: if only the list is
    // absent, id holds significant_alerts_list when control reaches the throw.
    missingId: {
      id = R.id.manage_alert_layout;
      LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAlertLayout == null) {
        break missingId;
      }

      id = R.id.significant_alerts_list;
      ExpandableHeightListView significantAlertsList = ViewBindings.findChildViewById(rootView, id);
      if (significantAlertsList == null) {
        break missingId;
      }

      // The root is cast to ScrollView and stored as-is; a different root type throws
      // ClassCastException here after both lookups have succeeded.
      return new AdditionalMessageOptionsSettingsBinding((ScrollView) rootView, manageAlertLayout,
          significantAlertsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
