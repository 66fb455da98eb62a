/*
 * Binds the alert_switch layout's description text, SwitchCompat and no-data text. Its views are
 * inflated straight into a caller-supplied parent. Unlike the other bindings, inflate takes no
 * attach flag and uses the parent itself as root. getRoot therefore returns a plain View that the
 * caller already owns.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AlertSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final SwitchCompat alertSwitch;

  @NonNull
  public final TextView noDataText;

  private AlertSwitchBinding(@NonNull View rootView, @NonNull TextView alertDescription,
      @NonNull SwitchCompat alertSwitch, @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.alertSwitch = alertSwitch;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here, before inflation,
    // with an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind then
    // searches parent for them.
    inflater.inflate(R.layout.alert_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static AlertSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alert_description;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_switch;
      SwitchCompat alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type can serve as the root here.
      return new AlertSwitchBinding(rootView, alertDescription, alertSwitch, noDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
