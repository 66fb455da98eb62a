/*
 * Binds the create-conditions screen's layout to typed fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by id and
 * passes them all to the private constructor. A binding instance exists only once every listed
 * view has been found; a failed lookup throws before any instance is made. Callers reach the views
 * through the public final fields and use getRoot for the top-level ConstraintLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentCreateConditionsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot; bind casts it, so the
   * layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEditPrecipChance;

  @NonNull
  public final TextView btnEditTemperature;

  @NonNull
  public final TextView btnEditWindSpeed;

  @NonNull
  public final TextView btnRemovePrecipChance;

  @NonNull
  public final TextView btnRemoveTemperature;

  @NonNull
  public final TextView btnRemoveWindSpeed;

  /**
   * ConstraintLayout Group views: setting visibility on one applies it to every view it
   * references, so each referenced set can be shown or hidden as one.
   */
  @NonNull
  public final Group groupNonEmptyPrecipChance;

  @NonNull
  public final Group groupNonEmptyTemperature;

  @NonNull
  public final Group groupNonEmptyWindSpeed;

  @NonNull
  public final TextView precipitationChanceTextView;

  @NonNull
  public final ImageView precipitationPremiumLock;

  @NonNull
  public final TextView temperatureTextView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlePrecipitationChance;

  @NonNull
  public final TextView titleTemperature;

  @NonNull
  public final TextView titleWindSpeed;

  @NonNull
  public final TextView windSpeedTextView;

  /**
   * Only bind calls this, and only after checking every argument for null, which is what backs the
   * NonNull contract on each public field.
   */
  private FragmentCreateConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEditPrecipChance, @NonNull TextView btnEditTemperature,
      @NonNull TextView btnEditWindSpeed, @NonNull TextView btnRemovePrecipChance,
      @NonNull TextView btnRemoveTemperature, @NonNull TextView btnRemoveWindSpeed,
      @NonNull Group groupNonEmptyPrecipChance, @NonNull Group groupNonEmptyTemperature,
      @NonNull Group groupNonEmptyWindSpeed, @NonNull TextView precipitationChanceTextView,
      @NonNull ImageView precipitationPremiumLock, @NonNull TextView temperatureTextView,
      @NonNull TextView title, @NonNull TextView titlePrecipitationChance,
      @NonNull TextView titleTemperature, @NonNull TextView titleWindSpeed,
      @NonNull TextView windSpeedTextView) {
    this.rootView = rootView;
    this.btnEditPrecipChance = btnEditPrecipChance;
    this.btnEditTemperature = btnEditTemperature;
    this.btnEditWindSpeed = btnEditWindSpeed;
    this.btnRemovePrecipChance = btnRemovePrecipChance;
    this.btnRemoveTemperature = btnRemoveTemperature;
    this.btnRemoveWindSpeed = btnRemoveWindSpeed;
    this.groupNonEmptyPrecipChance = groupNonEmptyPrecipChance;
    this.groupNonEmptyTemperature = groupNonEmptyTemperature;
    this.groupNonEmptyWindSpeed = groupNonEmptyWindSpeed;
    this.precipitationChanceTextView = precipitationChanceTextView;
    this.precipitationPremiumLock = precipitationPremiumLock;
    this.temperatureTextView = temperatureTextView;
    this.title = title;
    this.titlePrecipitationChance = titlePrecipitationChance;
    this.titleTemperature = titleTemperature;
    this.titleWindSpeed = titleWindSpeed;
    this.windSpeedTextView = windSpeedTextView;
  }

  /**
   * Satisfies ViewBinding by returning the same root on every call, never a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentCreateConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater only so that layout params are generated
   * for it; attaching is done by hand with addView instead. A null parent with attachToParent true
   * fails at addView with a NullPointerException, so callers must supply a parent whenever they
   * ask to attach.
   */
  @NonNull
  public static FragmentCreateConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. Each lookup searches below rootView by id,
   * and a null result for any of the seventeen views ends the search.
   */
  @NonNull
  public static FragmentCreateConditionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so that after a break the code below the block
      // still knows which view to report. Lookups run in this fixed order, so only the first gap
      // is named even if several views are absent.
      id = R.id.btn_edit_precip_chance;
      // If a view exists under this id but is not a TextView, the assignment throws
      // ClassCastException here instead of taking the missing-id path; the same holds for every
      // typed lookup below.
      TextView btnEditPrecipChance = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPrecipChance == null) {
        break missingId;
      }

      id = R.id.btn_edit_temperature;
      TextView btnEditTemperature = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTemperature == null) {
        break missingId;
      }

      id = R.id.btn_edit_wind_speed;
      TextView btnEditWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnEditWindSpeed == null) {
        break missingId;
      }

      id = R.id.btn_remove_precip_chance;
      TextView btnRemovePrecipChance = ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePrecipChance == null) {
        break missingId;
      }

      id = R.id.btn_remove_temperature;
      TextView btnRemoveTemperature = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveTemperature == null) {
        break missingId;
      }

      id = R.id.btn_remove_wind_speed;
      TextView btnRemoveWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveWindSpeed == null) {
        break missingId;
      }

      id = R.id.group_non_empty_precip_chance;
      Group groupNonEmptyPrecipChance = ViewBindings.findChildViewById(rootView, id);
      if (groupNonEmptyPrecipChance == null) {
        break missingId;
      }

      id = R.id.group_non_empty_temperature;
      Group groupNonEmptyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (groupNonEmptyTemperature == null) {
        break missingId;
      }

      id = R.id.group_non_empty_wind_speed;
      Group groupNonEmptyWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (groupNonEmptyWindSpeed == null) {
        break missingId;
      }

      id = R.id.precipitation_chance_textView;
      TextView precipitationChanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationChanceTextView == null) {
        break missingId;
      }

      id = R.id.precipitation_premium_lock;
      ImageView precipitationPremiumLock = ViewBindings.findChildViewById(rootView, id);
      if (precipitationPremiumLock == null) {
        break missingId;
      }

      id = R.id.temperature_textView;
      TextView temperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_precipitation_chance;
      TextView titlePrecipitationChance = ViewBindings.findChildViewById(rootView, id);
      if (titlePrecipitationChance == null) {
        break missingId;
      }

      id = R.id.title_temperature;
      TextView titleTemperature = ViewBindings.findChildViewById(rootView, id);
      if (titleTemperature == null) {
        break missingId;
      }

      id = R.id.title_wind_speed;
      TextView titleWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (titleWindSpeed == null) {
        break missingId;
      }

      id = R.id.wind_speed_textView;
      TextView windSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedTextView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentCreateConditionsBinding((ConstraintLayout) rootView, btnEditPrecipChance,
          btnEditTemperature, btnEditWindSpeed, btnRemovePrecipChance, btnRemoveTemperature,
          btnRemoveWindSpeed, groupNonEmptyPrecipChance, groupNonEmptyTemperature,
          groupNonEmptyWindSpeed, precipitationChanceTextView, precipitationPremiumLock,
          temperatureTextView, title, titlePrecipitationChance, titleTemperature, titleWindSpeed,
          windSpeedTextView);
    }
    // Reachable only through a break, so id holds the first missing view's id. getResourceName
    // turns it into package:type/entry form; for example, a missing title gives a name ending in
    // id/title, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
