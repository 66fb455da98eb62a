/*
 * Binds the tropical_tracks_callout layout: a RelativeLayout root holding a color bar, a
 * LinearLayout of icons, close, info and share ImageViews, TextViews for name, type, time, max
 * wind, movement and pressure, and a type icon. inflate creates the layout and passes its root to
 * bind, which finds the twelve children one by one and stores them in public final fields. The
 * constructor is private, so bind is the only way to get an instance, and it returns one only when
 * every child is present.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class TropicalTracksCalloutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is typed as plain View, so only its id, not its class, is checked when binding.
   */
  @NonNull
  public final View colorBar;

  @NonNull
  public final LinearLayout tropicalCalloutIcons;

  @NonNull
  public final ImageView tropicalDetailsClose;

  @NonNull
  public final ImageView tropicalDetailsInfo;

  @NonNull
  public final ImageView tropicalDetailsShare;

  @NonNull
  public final TextView tropicalMaxWind;

  @NonNull
  public final TextView tropicalMovement;

  @NonNull
  public final TextView tropicalName;

  @NonNull
  public final TextView tropicalPressure;

  @NonNull
  public final TextView tropicalTime;

  @NonNull
  public final TextView tropicalType;

  @NonNull
  public final ImageView tropicalTypeIcon;

  /**
   * The constructor takes the root and all twelve children in the order bind finds them; bind
   * passes none of them as null.
   */
  private TropicalTracksCalloutBinding(@NonNull RelativeLayout rootView, @NonNull View colorBar,
      @NonNull LinearLayout tropicalCalloutIcons, @NonNull ImageView tropicalDetailsClose,
      @NonNull ImageView tropicalDetailsInfo, @NonNull ImageView tropicalDetailsShare,
      @NonNull TextView tropicalMaxWind, @NonNull TextView tropicalMovement,
      @NonNull TextView tropicalName, @NonNull TextView tropicalPressure,
      @NonNull TextView tropicalTime, @NonNull TextView tropicalType,
      @NonNull ImageView tropicalTypeIcon) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.tropicalCalloutIcons = tropicalCalloutIcons;
    this.tropicalDetailsClose = tropicalDetailsClose;
    this.tropicalDetailsInfo = tropicalDetailsInfo;
    this.tropicalDetailsShare = tropicalDetailsShare;
    this.tropicalMaxWind = tropicalMaxWind;
    this.tropicalMovement = tropicalMovement;
    this.tropicalName = tropicalName;
    this.tropicalPressure = tropicalPressure;
    this.tropicalTime = tropicalTime;
    this.tropicalType = tropicalType;
    this.tropicalTypeIcon = tropicalTypeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TropicalTracksCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TropicalTracksCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent; addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tropical_tracks_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TropicalTracksCalloutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Lookups run in field order. For example, if colorBar and tropicalCalloutIcons are found but
    // tropical_details_close is not, the remaining nine lookups are skipped and that id is the one
    // reported.
    missingId: {
      id = R.id.color_bar;
      View colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.tropical_callout_icons;
      LinearLayout tropicalCalloutIcons = ViewBindings.findChildViewById(rootView, id);
      if (tropicalCalloutIcons == null) {
        break missingId;
      }

      id = R.id.tropical_details_close;
      // An ImageView variable also rejects a view of another class with this id, through a
      // ClassCastException rather than the missing-view message.
      ImageView tropicalDetailsClose = ViewBindings.findChildViewById(rootView, id);
      if (tropicalDetailsClose == null) {
        break missingId;
      }

      id = R.id.tropical_details_info;
      ImageView tropicalDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tropicalDetailsInfo == null) {
        break missingId;
      }

      id = R.id.tropical_details_share;
      ImageView tropicalDetailsShare = ViewBindings.findChildViewById(rootView, id);
      if (tropicalDetailsShare == null) {
        break missingId;
      }

      id = R.id.tropical_max_wind;
      // Each TextView lookup follows the same pattern: set id, search beneath rootView, break on
      // null.
      TextView tropicalMaxWind = ViewBindings.findChildViewById(rootView, id);
      if (tropicalMaxWind == null) {
        break missingId;
      }

      id = R.id.tropical_movement;
      TextView tropicalMovement = ViewBindings.findChildViewById(rootView, id);
      if (tropicalMovement == null) {
        break missingId;
      }

      id = R.id.tropical_name;
      TextView tropicalName = ViewBindings.findChildViewById(rootView, id);
      if (tropicalName == null) {
        break missingId;
      }

      id = R.id.tropical_pressure;
      TextView tropicalPressure = ViewBindings.findChildViewById(rootView, id);
      if (tropicalPressure == null) {
        break missingId;
      }

      id = R.id.tropical_time;
      TextView tropicalTime = ViewBindings.findChildViewById(rootView, id);
      if (tropicalTime == null) {
        break missingId;
      }

      id = R.id.tropical_type;
      TextView tropicalType = ViewBindings.findChildViewById(rootView, id);
      if (tropicalType == null) {
        break missingId;
      }

      id = R.id.tropical_type_icon;
      ImageView tropicalTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tropicalTypeIcon == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new TropicalTracksCalloutBinding((RelativeLayout) rootView, colorBar,
          tropicalCalloutIcons, tropicalDetailsClose, tropicalDetailsInfo, tropicalDetailsShare,
          tropicalMaxWind, tropicalMovement, tropicalName, tropicalPressure, tropicalTime,
          tropicalType, tropicalTypeIcon);
    }
    // getResourceName turns the last id set into a name such as package:id/tropical_time, so the
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
