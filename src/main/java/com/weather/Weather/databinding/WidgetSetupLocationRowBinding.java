/*
 * Binds a location row: a RelativeLayout root holding a name TextView and a RadioButton. Both
 * inflate overloads inflate the row layout and hand the root to bind. bind looks up each child in
 * turn and builds the binding only when both are present; otherwise it throws, naming the first
 * missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WidgetSetupLocationRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView widgetSetupLocationName;

  @NonNull
  public final RadioButton widgetSetupLocationRadiobutton;

  private WidgetSetupLocationRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView widgetSetupLocationName,
      @NonNull RadioButton widgetSetupLocationRadiobutton) {
    this.rootView = rootView;
    this.widgetSetupLocationName = widgetSetupLocationName;
    this.widgetSetupLocationRadiobutton = widgetSetupLocationRadiobutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into layout params; the
   * three-argument form supplies a parent for that.
   */
  @NonNull
  public static WidgetSetupLocationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSetupLocationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_setup_location_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSetupLocationRowBinding bind(@NonNull View rootView) {
    // Any missing required child ends the block and is reported by its resource name.
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed. For
    // example, a row missing its radio button throws with a message ending in
    // id/widget_setup_location_radiobutton.
    missingId: {
      id = R.id.widget_setup_location_name;
      TextView widgetSetupLocationName = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetupLocationName == null) {
        break missingId;
      }

      id = R.id.widget_setup_location_radiobutton;
      RadioButton widgetSetupLocationRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetupLocationRadiobutton == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view error.
      return new WidgetSetupLocationRowBinding((RelativeLayout) rootView, widgetSetupLocationName,
          widgetSetupLocationRadiobutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
