/*
 * Maps the settings_severe_alert layout onto three typed children plus its ScrollView root.
 * inflate produces the tree and passes it to bind, which checks the empty-state text, the severe
 * alert list and the settings container in that order. The object is built only when all three are
 * present. A missing child aborts with a NullPointerException naming its ID, so no field of a
 * returned instance is null.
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

public final class SettingsSevereAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ExpandableHeightListView lvSevereAlertList;

  @NonNull
  public final LinearLayout settingsLayout;

  private SettingsSevereAlertBinding(@NonNull ScrollView rootView, @NonNull TextView emptyView,
      @NonNull ExpandableHeightListView lvSevereAlertList, @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lvSevereAlertList = lvSevereAlertList;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSevereAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSevereAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself. The parent is used only for layout params, and
    // the manual addView requires it to be non-null when attaching.
    View root = inflater.inflate(R.layout.settings_severe_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSevereAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before every search keeps the error path pointed at the view that was not
      // found; for instance, a tree lacking lv_severe_alert_list reaches the throw with id equal
      // to that resource.
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lv_severe_alert_list;
      ExpandableHeightListView lvSevereAlertList = ViewBindings.findChildViewById(rootView, id);
      if (lvSevereAlertList == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      return new SettingsSevereAlertBinding((ScrollView) rootView, emptyView, lvSevereAlertList,
          settingsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
