/*
 * Binds R.layout.map_severe_content_type_1, whose FrameLayout root is the only view exposed. bind
 * does no child lookups, so it can never report a missing view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class MapSevereContentType1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentType1;

  private MapSevereContentType1Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentType1) {
    this.rootView = rootView;
    this.contentType1 = contentType1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSevereContentType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSevereContentType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called on the parent directly, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_severe_content_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSevereContentType1Binding bind(@NonNull View rootView) {
    // With no lookups there is no labeled block, so a null root is rejected explicitly with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentType1 and the root are the same object. A root of any other type throws
    // ClassCastException.
    FrameLayout contentType1 = (FrameLayout) rootView;

    return new MapSevereContentType1Binding((FrameLayout) rootView, contentType1);
  }
}
