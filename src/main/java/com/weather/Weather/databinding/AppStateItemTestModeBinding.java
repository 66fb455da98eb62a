/*
 * Binds the app_state_item_test_mode layout: a ConstraintLayout root, exposed both through getRoot
 * and as container, with title and description TextViews found by id. inflate builds the view and
 * passes it to bind, which either returns the binding or throws with the resource name of the
 * first missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AppStateItemTestModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root for it instead of looking up a separate
   * id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private AppStateItemTestModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStateItemTestModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStateItemTestModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with its full package because the R imported in this file is
    // R.
    View root = inflater.inflate(com.weather.Weather.R.layout.app_state_item_test_mode, parent, false);
    // attachToParent true needs a non-null parent, or this addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStateItemTestModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // No id is recorded before this cast, so a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AppStateItemTestModeBinding((ConstraintLayout) rootView, container, description,
          title);
    }
    // Reached only through a break, so id holds the description or title id; a layout lacking the
    // title yields a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
