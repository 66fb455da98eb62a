/*
 * Holds typed references to the views of the widget_4x1 layout so callers can set time,
 * temperature, location, alert and icon content without looking each view up. Both inflate
 * overloads build the view tree from that layout and hand its root to bind. bind finds every
 * required child by id and, if one is absent, throws naming the first absent id before any object
 * is made. The root is stored twice, as the private field returned by getRoot and as the public
 * mainLayout, so both name the same RelativeLayout.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class Widget4x1Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root view for this and for mainLayout, so the two
   * fields always hold one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dataLayout;

  /**
   * Not found by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView widgetAlert1;

  @NonNull
  public final TextView widgetAlert2;

  @NonNull
  public final TextView widgetAmPm;

  @NonNull
  public final ImageView widgetBackground;

  @NonNull
  public final TextView widgetBadDataText;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final LinearLayout widgetLeftContainer;

  @NonNull
  public final TextView widgetLocation;

  @NonNull
  public final TextView widgetPhrase;

  @NonNull
  public final LinearLayout widgetRightContainer;

  @NonNull
  public final TextView widgetTemperature;

  /**
   * A TextClock shows the current time and keeps it current itself, so callers need not push time
   * text into it.
   */
  @NonNull
  public final TextClock widgetTime;

  /**
   * Private, so instances come only from bind, after all thirteen lookups have returned non-null
   * views.
   */
  private Widget4x1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dataLayout,
      @NonNull RelativeLayout mainLayout, @NonNull TextView widgetAlert1,
      @NonNull TextView widgetAlert2, @NonNull TextView widgetAmPm,
      @NonNull ImageView widgetBackground, @NonNull TextView widgetBadDataText,
      @NonNull ImageView widgetIcon, @NonNull LinearLayout widgetLeftContainer,
      @NonNull TextView widgetLocation, @NonNull TextView widgetPhrase,
      @NonNull LinearLayout widgetRightContainer, @NonNull TextView widgetTemperature,
      @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.mainLayout = mainLayout;
    this.widgetAlert1 = widgetAlert1;
    this.widgetAlert2 = widgetAlert2;
    this.widgetAmPm = widgetAmPm;
    this.widgetBackground = widgetBackground;
    this.widgetBadDataText = widgetBadDataText;
    this.widgetIcon = widgetIcon;
    this.widgetLeftContainer = widgetLeftContainer;
    this.widgetLocation = widgetLocation;
    this.widgetPhrase = widgetPhrase;
    this.widgetRightContainer = widgetRightContainer;
    this.widgetTemperature = widgetTemperature;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static Widget4x1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget4x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from it,
    // and leaves attaching to the flag; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.widget_4x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the result holds the same views either way.
    return bind(root);
  }

  /**
   * Looks up thirteen child ids in a fixed order and stops at the first one not found. Example: if
   * both widget_icon and widget_time are absent, the error names widget_icon, because it is
   * checked seventh and widget_time last.
   */
  @NonNull
  public static Widget4x1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.data_layout;
      // findChildViewById searches only rootView's descendants; a view of another class under this
      // id fails at the cast with ClassCastException instead of reaching the null check.
      RelativeLayout dataLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, even when every
      // child is present.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.widget_alert_1;
      TextView widgetAlert1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetAlert1 == null) {
        break missingId;
      }

      id = R.id.widget_alert_2;
      TextView widgetAlert2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetAlert2 == null) {
        break missingId;
      }

      id = R.id.widget_am_pm;
      TextView widgetAmPm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetAmPm == null) {
        break missingId;
      }

      id = R.id.widget_background;
      ImageView widgetBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      id = R.id.widget_bad_data_text;
      TextView widgetBadDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetBadDataText == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_left_container;
      LinearLayout widgetLeftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLeftContainer == null) {
        break missingId;
      }

      id = R.id.widget_location;
      TextView widgetLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetLocation == null) {
        break missingId;
      }

      id = R.id.widget_phrase;
      TextView widgetPhrase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetPhrase == null) {
        break missingId;
      }

      id = R.id.widget_right_container;
      LinearLayout widgetRightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetRightContainer == null) {
        break missingId;
      }

      id = R.id.widget_temperature;
      TextView widgetTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature == null) {
        break missingId;
      }

      id = R.id.widget_time;
      TextClock widgetTime = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so no @NonNull field is filled with null.
      return new Widget4x1Binding((RelativeLayout) rootView, dataLayout, mainLayout, widgetAlert1,
          widgetAlert2, widgetAmPm, widgetBackground, widgetBadDataText, widgetIcon,
          widgetLeftContainer, widgetLocation, widgetPhrase, widgetRightContainer,
          widgetTemperature, widgetTime);
    }
    // Turns the leftover id into its full "package:type/entry" resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
