/*
 * Wraps the preference_subsettings_first layout, whose root must be a LinearLayout holding a
 * TextView with the platform title ID. Both inflate overloads turn the layout into views and hand
 * the root to bind. bind looks the title up once and keeps it, with the root, in final fields, so
 * later code reads the views without searching again.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class PreferenceSubsettingsFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private PreferenceSubsettingsFirstBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSubsettingsFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSubsettingsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the parent only supplies layout parameters and the root is
    // attached separately below; this means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.preference_subsettings_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSubsettingsFirstBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID recorded for the error.
    int id;
    missingId: {
      TextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        id = android.R.id.title;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PreferenceSubsettingsFirstBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
