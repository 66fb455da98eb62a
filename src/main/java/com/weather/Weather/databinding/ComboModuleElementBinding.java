/*
 * Binds one combo_module_element: a LinearLayout root containing an IconDialView, name, arrow and
 * details texts, an image named combo_tide_direction, an item container and a LinearLayout named
 * combo_no_data_state. inflate produces the views and bind resolves the seven children by id. bind
 * fails fast on the first absent child, so a returned binding always has every field set.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.IconDialView;

public final class ComboModuleElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom view type; the lookup result is assigned to this type, so a layout that puts a
   * different view under combo_dial fails with ClassCastException in bind.
   */
  @NonNull
  public final IconDialView comboDial;

  @NonNull
  public final LinearLayout comboItemContainer;

  @NonNull
  public final TextView comboItemName;

  @NonNull
  public final TextView comboModuleArrowText;

  @NonNull
  public final TextView comboModuleDetails;

  @NonNull
  public final LinearLayout comboNoDataState;

  @NonNull
  public final ImageView comboTideDirection;

  private ComboModuleElementBinding(@NonNull LinearLayout rootView,
      @NonNull IconDialView comboDial, @NonNull LinearLayout comboItemContainer,
      @NonNull TextView comboItemName, @NonNull TextView comboModuleArrowText,
      @NonNull TextView comboModuleDetails, @NonNull LinearLayout comboNoDataState,
      @NonNull ImageView comboTideDirection) {
    this.rootView = rootView;
    this.comboDial = comboDial;
    this.comboItemContainer = comboItemContainer;
    this.comboItemName = comboItemName;
    this.comboModuleArrowText = comboModuleArrowText;
    this.comboModuleDetails = comboModuleDetails;
    this.comboNoDataState = comboNoDataState;
    this.comboTideDirection = comboTideDirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboModuleElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboModuleElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately below, so bind always sees the item's own root rather
    // than parent.
    View root = inflater.inflate(R.layout.combo_module_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboModuleElementBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here to the throw, with id left at that view's id; if
    // combo_module_details and combo_tide_direction are both absent, the message names
    // combo_module_details because it is checked first.
    missingId: {
      id = R.id.combo_dial;
      IconDialView comboDial = ViewBindings.findChildViewById(rootView, id);
      if (comboDial == null) {
        break missingId;
      }

      id = R.id.combo_item_container;
      LinearLayout comboItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (comboItemContainer == null) {
        break missingId;
      }

      id = R.id.combo_item_name;
      TextView comboItemName = ViewBindings.findChildViewById(rootView, id);
      if (comboItemName == null) {
        break missingId;
      }

      id = R.id.combo_module_arrow_text;
      TextView comboModuleArrowText = ViewBindings.findChildViewById(rootView, id);
      if (comboModuleArrowText == null) {
        break missingId;
      }

      id = R.id.combo_module_details;
      TextView comboModuleDetails = ViewBindings.findChildViewById(rootView, id);
      if (comboModuleDetails == null) {
        break missingId;
      }

      id = R.id.combo_no_data_state;
      LinearLayout comboNoDataState = ViewBindings.findChildViewById(rootView, id);
      if (comboNoDataState == null) {
        break missingId;
      }

      id = R.id.combo_tide_direction;
      ImageView comboTideDirection = ViewBindings.findChildViewById(rootView, id);
      if (comboTideDirection == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned views; the root is cast to LinearLayout to
      // match the field type.
      return new ComboModuleElementBinding((LinearLayout) rootView, comboDial, comboItemContainer,
          comboItemName, comboModuleArrowText, comboModuleDetails, comboNoDataState,
          comboTideDirection);
    }
    // The error is a NullPointerException carrying the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
