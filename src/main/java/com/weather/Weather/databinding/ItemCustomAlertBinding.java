/*
 * Binds the item_custom_alert layout, whose root is a ConstraintLayout holding a name TextView and
 * a SwitchCompat. Inflating goes through bind, which resolves the name first and then the switch.
 * bind stops at the first id it cannot find and throws an exception naming it; otherwise it builds
 * the binding from the two views.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ItemCustomAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customAlertName;

  /**
   * Typed as SwitchCompat, so a layout that places a different view class under
   * custom_alert_switch makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat customAlertSwitch;

  private ItemCustomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customAlertName, @NonNull SwitchCompat customAlertSwitch) {
    this.rootView = rootView;
    this.customAlertName = customAlertName;
    this.customAlertSwitch = customAlertSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the inflater returns the item root, which
    // bind requires.
    View root = inflater.inflate(R.layout.item_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.custom_alert_name;
      TextView customAlertName = ViewBindings.findChildViewById(rootView, id);
      if (customAlertName == null) {
        break missingId;
      }

      id = R.id.custom_alert_switch;
      SwitchCompat customAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customAlertSwitch == null) {
        break missingId;
      }

      return new ItemCustomAlertBinding((ConstraintLayout) rootView, customAlertName,
          customAlertSwitch);
    }
    // Reached only by a break, when id still holds the failing lookup; the resource name for the
    // message is built from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
