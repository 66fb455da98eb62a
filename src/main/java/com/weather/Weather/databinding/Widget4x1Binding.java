/*
 * Wraps the inflated 4x1 widget layout and holds typed references to its data container, alert
 * texts, background, icon, bad-data text, location, phrase and temperature texts, and a clock.
 * inflate builds the tree from widget_4x1 and hands the root to bind; bind also works alone on a
 * root inflated elsewhere. bind finds each child by id in a fixed order and throws on the first
 * missing one, so a returned instance never holds a null view. The root RelativeLayout is exposed
 * a second time as mainLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class Widget4x1Binding implements ViewBinding {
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

  @NonNull
  public final TextView widgetBadDataText;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final TextView widgetLocation;

  @NonNull
  public final TextView widgetPhrase;

  @NonNull
  public final TextView widgetTemperature;

  /**
   * A TextClock shows the current time and updates itself, so callers configure its format rather
   * than set its text.
   */
  @NonNull
  public final TextClock widgetTime;

  private Widget4x1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dataLayout,
      @NonNull RelativeLayout mainLayout, @NonNull TextView widgetAlert1,
      @NonNull TextView widgetAlert2, @NonNull ImageView widgetBackground,
      @NonNull TextView widgetBadDataText, @NonNull ImageView widgetIcon,
      @NonNull TextView widgetLocation, @NonNull TextView widgetPhrase,
      @NonNull TextView widgetTemperature, @NonNull TextClock widgetTime) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.mainLayout = mainLayout;
    this.widgetAlert1 = widgetAlert1;
    this.widgetAlert2 = widgetAlert2;
    this.widgetBackground = widgetBackground;
    this.widgetBadDataText = widgetBadDataText;
    this.widgetIcon = widgetIcon;
    this.widgetLocation = widgetLocation;
    this.widgetPhrase = widgetPhrase;
    this.widgetTemperature = widgetTemperature;
    this.widgetTime = widgetTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget4x1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must place the returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget4x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the inflater is never asked to attach, so the widget
    // root itself is returned. Attaching is done by addView, and passing true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.widget_4x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget4x1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is assigned just before its lookup, so after a break it names the view that was not
    // found. Lookups run in a fixed order: if widget_phrase and widget_time are both absent, the
    // message names widget_phrase.
    missingId: {
      id = R.id.data_layout;
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after data_layout has been found
      // and before the alert texts are checked.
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

      id = R.id.widget_phrase;
      TextView widgetPhrase = ViewBindings.findChildViewById(rootView, id);
      if (widgetPhrase == null) {
        break missingId;
      }

      id = R.id.widget_temperature;
      TextView widgetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature == null) {
        break missingId;
      }

      id = R.id.widget_time;
      // The last required child; only if this lookup also succeeds is the binding constructed.
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      return new Widget4x1Binding((RelativeLayout) rootView, dataLayout, mainLayout, widgetAlert1,
          widgetAlert2, widgetBackground, widgetBadDataText, widgetIcon, widgetLocation,
          widgetPhrase, widgetTemperature, widgetTime);
    }
    // getResourceName converts the numeric id into its full resource name, so the exception names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
