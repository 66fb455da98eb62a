/*
 * Binds the manage_rain_snow_alert layout to typed fields. These are a ScrollView root, an
 * included delivery-times section wrapped in its own SettingsTimeSelectLayoutBinding, an
 * empty-state text view, two LinearLayouts and an ExpandableHeightListView. inflate builds the
 * tree detached, optionally adds it to a parent, and forwards the root to bind. bind resolves each
 * view by id in a fixed order, binds the included layout before going on, and throws on the first
 * id it cannot find.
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

public final class ManageRainSnowAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Held as a child binding rather than a bare View; it wraps the view found under
   * delivery_times_layout.
   */
  @NonNull
  public final SettingsTimeSelectLayoutBinding deliveryTimesLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout manageAlertLayout;

  @NonNull
  public final LinearLayout notificationSettings;

  @NonNull
  public final ExpandableHeightListView rainSnowLocationList;

  private ManageRainSnowAlertBinding(@NonNull ScrollView rootView,
      @NonNull SettingsTimeSelectLayoutBinding deliveryTimesLayout, @NonNull TextView emptyView,
      @NonNull LinearLayout manageAlertLayout, @NonNull LinearLayout notificationSettings,
      @NonNull ExpandableHeightListView rainSnowLocationList) {
    this.rootView = rootView;
    this.deliveryTimesLayout = deliveryTimesLayout;
    this.emptyView = emptyView;
    this.manageAlertLayout = manageAlertLayout;
    this.notificationSettings = notificationSettings;
    this.rainSnowLocationList = rainSnowLocationList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageRainSnowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageRainSnowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so the call returns its own root for bind. parent,
    // if given, only supplies layout params until addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.manage_rain_snow_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageRainSnowAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.delivery_times_layout;
      View deliveryTimesLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimesLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container is found, so anything thrown by that
      // nested bind surfaces before the remaining ids are checked.
      SettingsTimeSelectLayoutBinding binding_deliveryTimesLayout = SettingsTimeSelectLayoutBinding.bind(deliveryTimesLayout);

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.manage_alert_layout;
      LinearLayout manageAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAlertLayout == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      LinearLayout notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      id = R.id.rain_snow_location_list;
      ExpandableHeightListView rainSnowLocationList = ViewBindings.findChildViewById(rootView, id);
      if (rainSnowLocationList == null) {
        break missingId;
      }

      // The root is cast to ScrollView, which throws ClassCastException for any other root type.
      return new ManageRainSnowAlertBinding((ScrollView) rootView, binding_deliveryTimesLayout,
          emptyView, manageAlertLayout, notificationSettings, rainSnowLocationList);
    }
    // id still holds the last id tried. For example, if only rain_snow_location_list is absent,
    // the four earlier lookups succeed and this names that fifth resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
