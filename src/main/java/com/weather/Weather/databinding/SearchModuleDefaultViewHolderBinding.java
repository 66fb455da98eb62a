/*
 * Binds a FrameLayout holding a single RecyclerView. inflate builds it from
 * R.layout.search_module_default_view_holder, and bind returns a binding only when search_list is
 * found under the root, otherwise throwing with that id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SearchModuleDefaultViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView searchList;

  private SearchModuleDefaultViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchModuleDefaultViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchModuleDefaultViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; a non-null parent is needed when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.search_module_default_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchModuleDefaultViewHolderBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new SearchModuleDefaultViewHolderBinding((FrameLayout) rootView, searchList);
    }
    // Only one id is checked, so any failure here always names search_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
