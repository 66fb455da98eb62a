/*
 * Binds the lifestyle_details_feed layout, a LinearLayout root holding one ListView, to a typed
 * field. Callers either inflate through an overload, which hands the new view to bind, or call
 * bind on a view they already have. bind either returns a complete binding or throws.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class LifestyleDetailsFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView moduleListView;

  private LifestyleDetailsFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ListView moduleListView) {
    this.rootView = rootView;
    this.moduleListView = moduleListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifestyleDetailsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifestyleDetailsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is added only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.lifestyle_details_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifestyleDetailsFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_list_view;
      ListView moduleListView = ViewBindings.findChildViewById(rootView, id);
      if (moduleListView == null) {
        break missingId;
      }

      // Reaching this return means the ListView was found. A root that is not a LinearLayout
      // throws ClassCastException on the cast.
      return new LifestyleDetailsFeedBinding((LinearLayout) rootView, moduleListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
