/*
 * Binds the map layer settings layout to fields for its switches and their label texts, the layer
 * radio group, the overlay container, several rows, two icons and a divider. inflate creates the
 * view tree from the layout resource and passes its root to bind. bind can also be called alone to
 * wrap a tree inflated elsewhere. bind checks all fifteen children in field order and throws a
 * NullPointerException naming the first absent id, so a binding exists only when the whole set was
 * found.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ViewMapLayerSettingsBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat alertsWindstream;

  @NonNull
  public final TextView alertsWindstreamText;

  @NonNull
  public final RelativeLayout autoplayRow;

  @NonNull
  public final SwitchCompat mapAutoplaySwitch;

  @NonNull
  public final TextView mapAutoplayText;

  @NonNull
  public final RadioGroup mapSettingsPageRadiogroupLayers;

  @NonNull
  public final LinearLayout overlays;

  @NonNull
  public final SwitchCompat stormCells;

  @NonNull
  public final SwitchCompat stormTracks;

  @NonNull
  public final RelativeLayout windstreamConfigRow;

  @NonNull
  public final ImageView windstreamLockIcon;

  /**
   * Declared as a plain View, so only base View operations are available on it without a cast.
   */
  @NonNull
  public final View wuLayersDivider;

  @NonNull
  public final TextView wuLayersPersonalWeather;

  @NonNull
  public final ImageView wuOutgoingImage;

  @NonNull
  public final RelativeLayout wuOutgoingLayers;

  /**
   * Only bind calls this, and it passes the views in exactly this parameter order; several
   * parameters share a type (four SwitchCompat, three RelativeLayout), so swapping two of them
   * would still compile while binding the wrong widgets.
   */
  private ViewMapLayerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat alertsWindstream, @NonNull TextView alertsWindstreamText,
      @NonNull RelativeLayout autoplayRow, @NonNull SwitchCompat mapAutoplaySwitch,
      @NonNull TextView mapAutoplayText, @NonNull RadioGroup mapSettingsPageRadiogroupLayers,
      @NonNull LinearLayout overlays, @NonNull SwitchCompat stormCells,
      @NonNull SwitchCompat stormTracks, @NonNull RelativeLayout windstreamConfigRow,
      @NonNull ImageView windstreamLockIcon, @NonNull View wuLayersDivider,
      @NonNull TextView wuLayersPersonalWeather, @NonNull ImageView wuOutgoingImage,
      @NonNull RelativeLayout wuOutgoingLayers) {
    this.rootView = rootView;
    this.alertsWindstream = alertsWindstream;
    this.alertsWindstreamText = alertsWindstreamText;
    this.autoplayRow = autoplayRow;
    this.mapAutoplaySwitch = mapAutoplaySwitch;
    this.mapAutoplayText = mapAutoplayText;
    this.mapSettingsPageRadiogroupLayers = mapSettingsPageRadiogroupLayers;
    this.overlays = overlays;
    this.stormCells = stormCells;
    this.stormTracks = stormTracks;
    this.windstreamConfigRow = windstreamConfigRow;
    this.windstreamLockIcon = windstreamLockIcon;
    this.wuLayersDivider = wuLayersDivider;
    this.wuLayersPersonalWeather = wuLayersPersonalWeather;
    this.wuOutgoingImage = wuOutgoingImage;
    this.wuOutgoingLayers = wuOutgoingLayers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapLayerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapLayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent's layout parameters
    // apply to the root, and makes inflate return the layout root that bind expects rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_map_layer_settings, parent, false);
    if (attachToParent) {
      // Reached only when attaching was requested; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapLayerSettingsBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching, so on break the variable names the view that was
    // missing. Lookups stop at the first failure, so if both stormCells and stormTracks are
    // absent, only stormCells is reported.
    missingId: {
      id = R.id.alertsWindstream;
      // findChildViewById is generic and takes its type from this variable; a view of another
      // class under this id fails with ClassCastException at the assignment instead of returning
      // null.
      SwitchCompat alertsWindstream = ViewBindings.findChildViewById(rootView, id);
      if (alertsWindstream == null) {
        break missingId;
      }

      id = R.id.alertsWindstreamText;
      TextView alertsWindstreamText = ViewBindings.findChildViewById(rootView, id);
      if (alertsWindstreamText == null) {
        break missingId;
      }

      id = R.id.autoplayRow;
      RelativeLayout autoplayRow = ViewBindings.findChildViewById(rootView, id);
      if (autoplayRow == null) {
        break missingId;
      }

      id = R.id.mapAutoplaySwitch;
      SwitchCompat mapAutoplaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (mapAutoplaySwitch == null) {
        break missingId;
      }

      id = R.id.mapAutoplayText;
      TextView mapAutoplayText = ViewBindings.findChildViewById(rootView, id);
      if (mapAutoplayText == null) {
        break missingId;
      }

      // A RadioGroup is required here; with fewer than all fifteen children present, bind never
      // returns a partial binding.
      id = R.id.map_settings_page_radiogroup_layers;
      RadioGroup mapSettingsPageRadiogroupLayers = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsPageRadiogroupLayers == null) {
        break missingId;
      }

      id = R.id.overlays;
      LinearLayout overlays = ViewBindings.findChildViewById(rootView, id);
      if (overlays == null) {
        break missingId;
      }

      id = R.id.stormCells;
      SwitchCompat stormCells = ViewBindings.findChildViewById(rootView, id);
      if (stormCells == null) {
        break missingId;
      }

      id = R.id.stormTracks;
      SwitchCompat stormTracks = ViewBindings.findChildViewById(rootView, id);
      if (stormTracks == null) {
        break missingId;
      }

      id = R.id.windstreamConfigRow;
      RelativeLayout windstreamConfigRow = ViewBindings.findChildViewById(rootView, id);
      if (windstreamConfigRow == null) {
        break missingId;
      }

      id = R.id.windstreamLockIcon;
      ImageView windstreamLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (windstreamLockIcon == null) {
        break missingId;
      }

      id = R.id.wu_layers_divider;
      View wuLayersDivider = ViewBindings.findChildViewById(rootView, id);
      if (wuLayersDivider == null) {
        break missingId;
      }

      id = R.id.wu_layers_personal_weather;
      TextView wuLayersPersonalWeather = ViewBindings.findChildViewById(rootView, id);
      if (wuLayersPersonalWeather == null) {
        break missingId;
      }

      id = R.id.wu_outgoing_image;
      ImageView wuOutgoingImage = ViewBindings.findChildViewById(rootView, id);
      if (wuOutgoingImage == null) {
        break missingId;
      }

      id = R.id.wu_outgoing_layers;
      RelativeLayout wuOutgoingLayers = ViewBindings.findChildViewById(rootView, id);
      if (wuOutgoingLayers == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different root type throws
      // ClassCastException even when every child was found.
      return new ViewMapLayerSettingsBinding((LinearLayout) rootView, alertsWindstream,
          alertsWindstreamText, autoplayRow, mapAutoplaySwitch, mapAutoplayText,
          mapSettingsPageRadiogroupLayers, overlays, stormCells, stormTracks, windstreamConfigRow,
          windstreamLockIcon, wuLayersDivider, wuLayersPersonalWeather, wuOutgoingImage,
          wuOutgoingLayers);
    }
    // Runs only after a break, with id holding the failed lookup; getResourceName converts it to a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
