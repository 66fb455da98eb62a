/*
 * Binds the run science module: a FrameLayout root with a title, two description TextViews and
 * four groups for humidity, precipitation, temperature and wind. Each group is an ImageView icon,
 * a LinearLayout box and a TextView label. Both inflate overloads create the tree, and bind
 * resolves all fifteen children by id, in alphabetical order, before calling the private
 * constructor. A missing child aborts binding with a NullPointerException that names the first
 * absent id. A child of the wrong class fails with ClassCastException at its assignment.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class RunScienceModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView humidityIcon;

  @NonNull
  public final LinearLayout humidityIconBox;

  @NonNull
  public final TextView humidityLabel;

  @NonNull
  public final ImageView precipIcon;

  @NonNull
  public final LinearLayout precipIconBox;

  @NonNull
  public final TextView precipLabel;

  @NonNull
  public final TextView runSciencePrimaryDesc;

  @NonNull
  public final TextView scienceDesc;

  @NonNull
  public final TextView scienceModuleTitle;

  @NonNull
  public final ImageView tempIcon;

  @NonNull
  public final LinearLayout tempIconBox;

  @NonNull
  public final TextView tempLabel;

  @NonNull
  public final ImageView windIcon;

  @NonNull
  public final LinearLayout windIconBox;

  @NonNull
  public final TextView windLabel;

  /**
   * Only bind calls this, after every lookup has succeeded, so the public final fields are never
   * null.
   */
  private RunScienceModuleBinding(@NonNull FrameLayout rootView, @NonNull ImageView humidityIcon,
      @NonNull LinearLayout humidityIconBox, @NonNull TextView humidityLabel,
      @NonNull ImageView precipIcon, @NonNull LinearLayout precipIconBox,
      @NonNull TextView precipLabel, @NonNull TextView runSciencePrimaryDesc,
      @NonNull TextView scienceDesc, @NonNull TextView scienceModuleTitle,
      @NonNull ImageView tempIcon, @NonNull LinearLayout tempIconBox, @NonNull TextView tempLabel,
      @NonNull ImageView windIcon, @NonNull LinearLayout windIconBox,
      @NonNull TextView windLabel) {
    this.rootView = rootView;
    this.humidityIcon = humidityIcon;
    this.humidityIconBox = humidityIconBox;
    this.humidityLabel = humidityLabel;
    this.precipIcon = precipIcon;
    this.precipIconBox = precipIconBox;
    this.precipLabel = precipLabel;
    this.runSciencePrimaryDesc = runSciencePrimaryDesc;
    this.scienceDesc = scienceDesc;
    this.scienceModuleTitle = scienceModuleTitle;
    this.tempIcon = tempIcon;
    this.tempIconBox = tempIconBox;
    this.tempLabel = tempLabel;
    this.windIcon = windIcon;
    this.windIconBox = windIconBox;
    this.windLabel = windLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunScienceModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunScienceModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives back the module's own root and lets parent
    // supply layout params. Attaching is done by addView, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.run_science_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunScienceModuleBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with its id as soon as one is missing.
    int id;
    missingId: {
      // Each icon, box and label in a group is checked separately. For example, a layout with
      // humidity_icon but no humidity_icon_box fails on the box's id.
      id = R.id.humidity_icon;
      ImageView humidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (humidityIcon == null) {
        break missingId;
      }

      id = R.id.humidity_icon_box;
      LinearLayout humidityIconBox = ViewBindings.findChildViewById(rootView, id);
      if (humidityIconBox == null) {
        break missingId;
      }

      id = R.id.humidity_label;
      TextView humidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (humidityLabel == null) {
        break missingId;
      }

      id = R.id.precip_icon;
      ImageView precipIcon = ViewBindings.findChildViewById(rootView, id);
      if (precipIcon == null) {
        break missingId;
      }

      id = R.id.precip_icon_box;
      LinearLayout precipIconBox = ViewBindings.findChildViewById(rootView, id);
      if (precipIconBox == null) {
        break missingId;
      }

      id = R.id.precip_label;
      TextView precipLabel = ViewBindings.findChildViewById(rootView, id);
      if (precipLabel == null) {
        break missingId;
      }

      // The two description views and the title do not depend on the icon groups but are just as
      // mandatory; a missing one stops binding.
      id = R.id.run_science_primary_desc;
      TextView runSciencePrimaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (runSciencePrimaryDesc == null) {
        break missingId;
      }

      id = R.id.science_desc;
      TextView scienceDesc = ViewBindings.findChildViewById(rootView, id);
      if (scienceDesc == null) {
        break missingId;
      }

      id = R.id.science_module_title;
      TextView scienceModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scienceModuleTitle == null) {
        break missingId;
      }

      id = R.id.temp_icon;
      ImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempIcon == null) {
        break missingId;
      }

      id = R.id.temp_icon_box;
      LinearLayout tempIconBox = ViewBindings.findChildViewById(rootView, id);
      if (tempIconBox == null) {
        break missingId;
      }

      id = R.id.temp_label;
      TextView tempLabel = ViewBindings.findChildViewById(rootView, id);
      if (tempLabel == null) {
        break missingId;
      }

      id = R.id.wind_icon;
      ImageView windIcon = ViewBindings.findChildViewById(rootView, id);
      if (windIcon == null) {
        break missingId;
      }

      id = R.id.wind_icon_box;
      LinearLayout windIconBox = ViewBindings.findChildViewById(rootView, id);
      if (windIconBox == null) {
        break missingId;
      }

      id = R.id.wind_label;
      TextView windLabel = ViewBindings.findChildViewById(rootView, id);
      if (windLabel == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type is detected only after all
      // fifteen lookups passed.
      return new RunScienceModuleBinding((FrameLayout) rootView, humidityIcon, humidityIconBox,
          humidityLabel, precipIcon, precipIconBox, precipLabel, runSciencePrimaryDesc, scienceDesc,
          scienceModuleTitle, tempIcon, tempIconBox, tempLabel, windIcon, windIconBox, windLabel);
    }
    // Reached solely through break, with id left at the failed lookup. getResourceName converts
    // the int into package:type/name so the NullPointerException message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
