/*
 * Binds the lifestyle_module_invalid_data layout, whose RelativeLayout root is itself exposed as
 * moduleInvalidData, plus one TextView child. bind takes the root directly as one field and looks
 * the TextView up by ID, throwing NullPointerException with the ID's resource name if it is
 * absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class LifestyleModuleInvalidDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout moduleInvalidData;

  @NonNull
  public final TextView moduleInvalidDataText;

  private LifestyleModuleInvalidDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout moduleInvalidData, @NonNull TextView moduleInvalidDataText) {
    this.rootView = rootView;
    this.moduleInvalidData = moduleInvalidData;
    this.moduleInvalidDataText = moduleInvalidDataText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifestyleModuleInvalidDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifestyleModuleInvalidDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true adds the view afterward and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lifestyle_module_invalid_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifestyleModuleInvalidDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup because it is the view itself. This cast, and the one in the
      // return below, throw ClassCastException if the root is not a RelativeLayout.
      RelativeLayout moduleInvalidData = (RelativeLayout) rootView;

      id = R.id.module_invalid_data_text;
      TextView moduleInvalidDataText = ViewBindings.findChildViewById(rootView, id);
      if (moduleInvalidDataText == null) {
        break missingId;
      }

      return new LifestyleModuleInvalidDataBinding((RelativeLayout) rootView, moduleInvalidData,
          moduleInvalidDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
