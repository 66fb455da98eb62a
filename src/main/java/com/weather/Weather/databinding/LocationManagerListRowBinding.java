/*
 * Binds the location_manager_list_row layout, a RelativeLayout root, to typed fields for a
 * CheckBox, an ImageView, a nested RelativeLayout named location and two TextViews. inflate
 * creates the view detached, adds it to parent only on request, then hands it to bind. bind
 * searches the root's descendants for five IDs in a fixed order and builds the binding only when
 * all of them are found. Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class LocationManagerListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView icon;

  /**
   * A child found by ID, separate from the root RelativeLayout.
   */
  @NonNull
  public final RelativeLayout location;

  @NonNull
  public final TextView locationKey;

  @NonNull
  public final TextView locationName;

  private LocationManagerListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView icon, @NonNull RelativeLayout location,
      @NonNull TextView locationKey, @NonNull TextView locationName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = icon;
    this.location = location;
    this.locationKey = locationKey;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationManagerListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationManagerListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_manager_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationManagerListRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that was not
    // found. With check_box present but icon missing, the search stops at icon and the message
    // names R.id.icon.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.location;
      RelativeLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_key;
      TextView locationKey = ViewBindings.findChildViewById(rootView, id);
      if (locationKey == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other root type.
      return new LocationManagerListRowBinding((RelativeLayout) rootView, checkBox, icon, location,
          locationKey, locationName);
    }
    // Only reachable through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
