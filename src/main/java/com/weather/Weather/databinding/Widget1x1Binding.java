/*
 * Wraps the inflated 1x1 widget layout and holds typed references to its data container, two alert
 * texts, background, icons, temperature text and bad-data container. inflate builds the tree from
 * widget_1x1 and passes the root to bind. bind finds each child by id and throws on the first one
 * that is absent, so a returned instance always holds every view. The root RelativeLayout is also
 * exposed as mainLayout.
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

public final class Widget1x1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dataLayout;

  /**
   * Same object as the root: bind casts the root rather than looking up a child with this id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView widgetAlert1;

  @NonNull
  public final TextView widgetAlert2;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * Declared as a RelativeLayout rather than a text view, so any bad-data text in this layout sits
   * in its children, not on this view itself.
   */
  @NonNull
  public final RelativeLayout widgetBadDataText;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final ImageView widgetNoDataIcon;

  @NonNull
  public final TextView widgetTemperature;

  private Widget1x1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dataLayout,
      @NonNull RelativeLayout mainLayout, @NonNull TextView widgetAlert1,
      @NonNull TextView widgetAlert2, @NonNull ImageView widgetBackground,
      @NonNull RelativeLayout widgetBadDataText, @NonNull ImageView widgetIcon,
      @NonNull ImageView widgetNoDataIcon, @NonNull TextView widgetTemperature) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.mainLayout = mainLayout;
    this.widgetAlert1 = widgetAlert1;
    this.widgetAlert2 = widgetAlert2;
    this.widgetBackground = widgetBackground;
    this.widgetBadDataText = widgetBadDataText;
    this.widgetIcon = widgetIcon;
    this.widgetNoDataIcon = widgetNoDataIcon;
    this.widgetTemperature = widgetTemperature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget1x1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget1x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the inflater is never asked to attach, so the widget
    // root itself is returned. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.widget_1x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget1x1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is set just before its lookup, so after a break it names the view that was missing.
    // The order is fixed: with both widget_icon and widget_temperature absent, the message names
    // widget_icon.
    missingId: {
      id = R.id.data_layout;
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, once data_layout has been found and
      // before the alert texts are checked.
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
      RelativeLayout widgetBadDataText = ViewBindings.findChildViewById(rootView, id);
      if (widgetBadDataText == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_no_data_icon;
      ImageView widgetNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetNoDataIcon == null) {
        break missingId;
      }

      id = R.id.widget_temperature;
      TextView widgetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature == null) {
        break missingId;
      }

      return new Widget1x1Binding((RelativeLayout) rootView, dataLayout, mainLayout, widgetAlert1,
          widgetAlert2, widgetBackground, widgetBadDataText, widgetIcon, widgetNoDataIcon,
          widgetTemperature);
    }
    // Converts the numeric id to its full resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
