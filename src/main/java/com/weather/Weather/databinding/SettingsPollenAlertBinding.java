/*
 * Connects the settings_pollen_alert layout to typed fields. inflate builds the view tree and
 * passes it to bind, which looks up the empty-state text, the alert list and the settings
 * container by ID before calling the private constructor. bind casts the root to ScrollView, so
 * the root must be one. Every looked-up child must exist, or bind throws instead of returning a
 * partly filled object. All fields are final, so an instance reflects the tree only as it was when
 * bound.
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

public final class SettingsPollenAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ExpandableHeightListView lvPollenAlertList;

  @NonNull
  public final LinearLayout settingsLayout;

  private SettingsPollenAlertBinding(@NonNull ScrollView rootView, @NonNull TextView emptyView,
      @NonNull ExpandableHeightListView lvPollenAlertList, @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lvPollenAlertList = lvPollenAlertList;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPollenAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPollenAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own ScrollView rather
    // than the parent. The parent is still passed so the root gets layout params suited to it. A
    // true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.settings_pollen_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPollenAlertBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, where id still
    // holds the ID being looked up; for example, if the list is absent, the exception names the
    // lv_pollen_alert_list resource.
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

      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      return new SettingsPollenAlertBinding((ScrollView) rootView, emptyView, lvPollenAlertList,
          settingsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
