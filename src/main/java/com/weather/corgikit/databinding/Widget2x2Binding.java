/*
 * Wraps one inflated widget_2x2 view tree, rooted at a RelativeLayout, with a final typed field
 * per named view. inflate builds the tree and hands the root to bind. bind looks up each child in
 * a fixed order and returns a complete binding, or throws naming the first ID it could not find.
 * Callers cannot use the private constructor, so every instance has passed those checks.
 */
package com.weather.corgikit.databinding;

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

import com.weather.corgikit.R;

public final class Widget2x2Binding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. It is the same object as mainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dataLayout;

  /**
   * Not a child: bind fills this from a cast of the root, so it equals rootView.
   */
  @NonNull
  public final RelativeLayout mainLayout;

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
      @NonNull RelativeLayout mainLayout, @NonNull ImageView widgetBackground,
      @NonNull TextView widgetBadDataText, @NonNull ImageView widgetIcon,
      @NonNull TextView widgetLocation, @NonNull TextView widgetTemperature) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.mainLayout = mainLayout;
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

  /**
   * Detached inflation with no parent to take layout params from.
   */
  @NonNull
  public static Widget2x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. parent only lends layout params, and addView attaches afterwards
   * so that bind gets the widget's own root. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static Widget2x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_2x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. The cast comes right after the data_layout lookup, so a
   * wrong root type throws ClassCastException only when data_layout is present. A missing
   * data_layout is reported first.
   */
  @NonNull
  public static Widget2x2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each step records its ID in id before the search, so a null result breaks out with that ID
    // still set. For example, if data_layout, widget_background and widget_bad_data_text are found
    // but widget_icon is not, id is R.id.widget_icon. The throw then reports that name, and
    // widget_location and widget_temperature are never searched.
    missingId: {
      id = R.id.data_layout;
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // findChildViewById skips the view it starts from, and mainLayout is the root itself, so it
      // is cast rather than looked up.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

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

      // Runs only when all five lookups succeed. The root is passed both as rootView and as
      // mainLayout.
      return new Widget2x2Binding((RelativeLayout) rootView, dataLayout, mainLayout,
          widgetBackground, widgetBadDataText, widgetIcon, widgetLocation, widgetTemperature);
    }
    // Turns the int ID left by the failed step into its readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
