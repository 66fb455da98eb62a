/*
 * Binds the manage_severe_alert layout: a ScrollView root with an empty-state text view, an
 * ExpandableHeightListView and a LinearLayout. inflate produces the tree without attaching it,
 * adds it to a parent only on request and passes the root to bind. bind resolves the three
 * children by id in a fixed order. It either builds the binding or throws, naming the first id
 * that was not found.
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

public final class ManageSevereAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ExpandableHeightListView lvSevereAlertList;

  @NonNull
  public final LinearLayout manageAlertLayout;

  private ManageSevereAlertBinding(@NonNull ScrollView rootView, @NonNull TextView emptyView,
      @NonNull ExpandableHeightListView lvSevereAlertList,
      @NonNull LinearLayout manageAlertLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lvSevereAlertList = lvSevereAlertList;
    this.manageAlertLayout = manageAlertLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageSevereAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSevereAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. parent may be
    // null here but must not be when attachToParent is true.
    View root = inflater.inflate(R.layout.manage_severe_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSevereAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Example: with emptyView present and lv_severe_alert_list absent, the block breaks here and
      // the message below names lv_severe_alert_list; manage_alert_layout is never checked.
      id = R.id.lv_severe_alert_list;
      ExpandableHeightListView lvSevereAlertList = ViewBindings.findChildViewById(rootView, id);
      if (lvSevereAlertList == null) {
        break missingId;
      }

      id = R.id.manage_alert_layout;
      LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAlertLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new ManageSevereAlertBinding((ScrollView) rootView, emptyView, lvSevereAlertList,
          manageAlertLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
