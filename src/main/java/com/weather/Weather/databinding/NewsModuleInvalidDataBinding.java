/*
 * Binds the module invalid-data layout, whose RelativeLayout root doubles as the moduleInvalidData
 * field, together with its message TextView. inflate produces the view and passes it to bind,
 * which also serves views inflated elsewhere. bind throws with the resource name when the text
 * view cannot be found.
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

public final class NewsModuleInvalidDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout moduleInvalidData;

  @NonNull
  public final TextView moduleInvalidDataText;

  private NewsModuleInvalidDataBinding(@NonNull RelativeLayout rootView,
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
  public static NewsModuleInvalidDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsModuleInvalidDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_module_invalid_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsModuleInvalidDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so a single path reports it.
    int id;
    missingId: {
      // The root itself is the moduleInvalidData view, so it needs no lookup and cannot be
      // missing; the cast throws ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout moduleInvalidData = (RelativeLayout) rootView;

      id = R.id.module_invalid_data_text;
      TextView moduleInvalidDataText = ViewBindings.findChildViewById(rootView, id);
      if (moduleInvalidDataText == null) {
        break missingId;
      }

      return new NewsModuleInvalidDataBinding((RelativeLayout) rootView, moduleInvalidData,
          moduleInvalidDataText);
    }
    // Only the text view lookup can send control here, so id is always module_invalid_data_text at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
