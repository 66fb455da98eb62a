/*
 * Holds typed references to the views of the widget_4x2 layout, whose root is a FrameLayout and
 * which, unlike the 4x1 layout, also has a date clock and a separator image and no left or right
 * container. The inflate overloads build the tree and call bind. bind checks thirteen child ids in
 * order and throws naming the first absent one. getRoot and mainLayout return the same
 * FrameLayout.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.corgikit.R;

public final class Widget4x2Binding implements ViewBinding {
  /**
   * Same object as mainLayout; bind hands the root view to both constructor slots.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout dataLayout;

  /**
   * Filled by casting the root view, not by an id lookup.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ImageView separator;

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

  /**
   * A second TextClock beside widgetTime; it keeps its displayed value current itself.
   */
  @NonNull
  public final TextClock widgetDate;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final TextView widgetLocation;

  @NonNull
  public final TextView widgetPhrase;

  @NonNull
  public final TextView widgetTemperature;

  @NonNull
  public final TextClock widgetTime;

  /**
   * Private; only bind calls it, once every argument has been found.
   */
  private Widget4x2Binding(@NonNull FrameLayout rootView, @NonNull RelativeLayout dataLayout,
      @NonNull FrameLayout mainLayout, @NonNull ImageView separator, @NonNull TextView widgetAlert1,
      @NonNull TextView widgetAlert2, @NonNull TextView widgetAmPm,
      @NonNull ImageView widgetBackground, @NonNull TextView widgetBadDataText,
      @NonNull TextClock widgetDate, @NonNull ImageView widgetIcon,
      @NonNull TextView widgetLocation, @NonNull TextView widgetPhrase,
      @NonNull TextView widgetTemperature, @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.mainLayout = mainLayout;
    this.separator = separator;
    this.widgetAlert1 = widgetAlert1;
    this.widgetAlert2 = widgetAlert2;
    this.widgetAmPm = widgetAmPm;
    this.widgetBackground = widgetBackground;
    this.widgetBadDataText = widgetBadDataText;
    this.widgetDate = widgetDate;
    this.widgetIcon = widgetIcon;
    this.widgetLocation = widgetLocation;
    this.widgetPhrase = widgetPhrase;
    this.widgetTemperature = widgetTemperature;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root is detached and has no parent
   * layout params.
   */
  @NonNull
  public static Widget4x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget4x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.widget_4x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks data_layout, separator, the two alerts, am_pm, background, bad_data_text, date, icon,
   * location, phrase, temperature and time, in that order. Example: with separator and widget_date
   * both absent, the error names separator, since it is checked second.
   */
  @NonNull
  public static Widget4x2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.data_layout;
      // A view of the wrong class under this id throws ClassCastException here rather than being
      // reported as missing.
      RelativeLayout dataLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException, regardless of its
      // children.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.separator;
      ImageView separator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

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

      id = R.id.widget_date;
      TextClock widgetDate = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (widgetDate == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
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

      // Reached only when all thirteen lookups succeeded.
      return new Widget4x2Binding((FrameLayout) rootView, dataLayout, mainLayout, separator,
          widgetAlert1, widgetAlert2, widgetAmPm, widgetBackground, widgetBadDataText, widgetDate,
          widgetIcon, widgetLocation, widgetPhrase, widgetTemperature, widgetTime);
    }
    // getResourceName gives the full resource name of the id still held from the failed lookup; it
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
