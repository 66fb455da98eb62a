/*
 * Binds the widget_refresh_5x2_no_data layout, which has no required children, so the binding
 * holds only its RelativeLayout root under two fields. inflate builds the tree and passes it to
 * bind, which checks the root for null and casts it.
 */
package com.weather.corgikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weather.corgikit.R;

public final class WidgetRefresh5x2NoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private WidgetRefresh5x2NoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefresh5x2NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefresh5x2NoDataBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.widget_refresh_5x2_no_data, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefresh5x2NoDataBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the only failure
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails this cast with ClassCastException.
    RelativeLayout mainLayout = (RelativeLayout) rootView;

    // Both fields receive the same object, so mainLayout and getRoot always agree.
    return new WidgetRefresh5x2NoDataBinding((RelativeLayout) rootView, mainLayout);
  }
}
