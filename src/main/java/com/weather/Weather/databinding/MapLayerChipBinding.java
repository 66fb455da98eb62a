/*
 * Binds the map_layer_chip layout: a FrameLayout root holding a button, a lock icon image and a
 * tooltip text view. inflate builds the tree unattached, adds it to the parent on request and
 * hands the root to bind. bind finds the three children by id in the order button, lock icon,
 * tooltip. It throws with the first missing id before any binding is created.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MapLayerChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button mapLayerChipButton;

  @NonNull
  public final ImageView mapLayerChipLockIcon;

  @NonNull
  public final TextView mapLayerChipTooltip;

  private MapLayerChipBinding(@NonNull FrameLayout rootView, @NonNull Button mapLayerChipButton,
      @NonNull ImageView mapLayerChipLockIcon, @NonNull TextView mapLayerChipTooltip) {
    this.rootView = rootView;
    this.mapLayerChipButton = mapLayerChipButton;
    this.mapLayerChipLockIcon = mapLayerChipLockIcon;
    this.mapLayerChipTooltip = mapLayerChipTooltip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayerChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayerChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the chip's own root so bind can wrap it. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.map_layer_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayerChipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.map_layer_chip_button;
      Button mapLayerChipButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerChipButton == null) {
        break missingId;
      }

      // Reached only after the button was found. A missing lock icon stops here, so the tooltip
      // lookup never runs and the message names map_layer_chip_lock_icon.
      id = R.id.map_layer_chip_lock_icon;
      ImageView mapLayerChipLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerChipLockIcon == null) {
        break missingId;
      }

      id = R.id.map_layer_chip_tooltip;
      TextView mapLayerChipTooltip = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerChipTooltip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new MapLayerChipBinding((FrameLayout) rootView, mapLayerChipButton,
          mapLayerChipLockIcon, mapLayerChipTooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
