/*
 * Wraps the inflated 2x2 widget layout and holds typed references to its data container, two alert
 * texts, background, icon, bad-data text, location text and temperature text. inflate builds the
 * tree from widget_2x2 and hands the root to bind, which can also be called alone on a root
 * inflated elsewhere. bind resolves every child by id in a fixed order and throws on the first
 * missing one, so a returned instance holds no null view. The root RelativeLayout doubles as
 * mainLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class Widget2x2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dataLayout;

  /**
   * Same object as the root: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView widgetAlert1;

  @NonNull
  public final TextView widgetAlert2;

  @NonNull
  public final ImageView widgetBackground;

  @NonNull
  public final TextView widgetBadDataText;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final TextView widgetLocation;

  @NonNull
  public final TextView widgetTemperature;

  private Widget2x2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dataLayout,
      @NonNull RelativeLayout mainLayout, @NonNull TextView widgetAlert1,
      @NonNull TextView widgetAlert2, @NonNull ImageView widgetBackground,
      @NonNull TextView widgetBadDataText, @NonNull ImageView widgetIcon,
      @NonNull TextView widgetLocation, @NonNull TextView widgetTemperature) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.mainLayout = mainLayout;
    this.widgetAlert1 = widgetAlert1;
    this.widgetAlert2 = widgetAlert2;
    this.widgetBackground = widgetBackground;
    this.widgetBadDataText = widgetBadDataText;
    this.widgetIcon = widgetIcon;
    this.widgetLocation = widgetLocation;
    this.widgetTemperature = widgetTemperature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget2x2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, adding the returned root to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the method returns the widget root itself while
    // the parent still supplies layout params. Attaching happens by addView below, and true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.widget_2x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2x2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned just before each lookup, so after a break it holds the id of the missing
    // view. The first absent view in this order is the one reported; for example, widget_location
    // is named before widget_temperature if both are missing.
    missingId: {
      id = R.id.data_layout;
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after data_layout has
      // been found.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_alert_1;
      TextView widgetAlert1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAlert1 == null) {
        break missingId;
      }

      id = R.id.widget_alert_2;
      TextView widgetAlert2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAlert2 == null) {
        break missingId;
      }

      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      id = R.id.widget_bad_data_text;
      TextView widgetBadDataText = ViewBindings.findChildViewById(rootView, id);
      if (widgetBadDataText == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_location;
      TextView widgetLocation = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocation == null) {
        break missingId;
      }

      id = R.id.widget_temperature;
      TextView widgetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature == null) {
        break missingId;
      }

      return new Widget2x2Binding((RelativeLayout) rootView, dataLayout, mainLayout, widgetAlert1,
          widgetAlert2, widgetBackground, widgetBadDataText, widgetIcon, widgetLocation,
          widgetTemperature);
    }
    // Turns the numeric id into its full resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
