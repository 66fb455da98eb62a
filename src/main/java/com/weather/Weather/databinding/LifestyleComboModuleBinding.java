/*
 * Binds the lifestyle_combo_module layout, a RelativeLayout root holding one RecyclerView, to a
 * typed field. Both inflate overloads end in bind, which throws NullPointerException naming the ID
 * if the RecyclerView is not found under the root.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class LifestyleComboModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView comboModuleView;

  private LifestyleComboModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView comboModuleView) {
    this.rootView = rootView;
    this.comboModuleView = comboModuleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifestyleComboModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifestyleComboModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params only. Attachment is
    // done below by addView, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.lifestyle_combo_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifestyleComboModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.combo_module_view;
      RecyclerView comboModuleView = ViewBindings.findChildViewById(rootView, id);
      if (comboModuleView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new LifestyleComboModuleBinding((RelativeLayout) rootView, comboModuleView);
    }
    // Reached only through the break, with id still holding combo_module_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
