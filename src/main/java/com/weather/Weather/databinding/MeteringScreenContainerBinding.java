/*
 * Binds the metering_screen_container layout, a FrameLayout root holding one FragmentContainerView
 * found by the metering_fragment id. inflate produces that layout and passes its root to bind,
 * which returns a binding only if the container view is present and the root is a FrameLayout. A
 * missing container raises a NullPointerException naming the id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class MeteringScreenContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root; it is the view a fragment is hosted in, not the fragment itself.
   */
  @NonNull
  public final FragmentContainerView meteringFragment;

  private MeteringScreenContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView meteringFragment) {
    this.rootView = rootView;
    this.meteringFragment = meteringFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeteringScreenContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeteringScreenContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the new root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.metering_screen_container, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeteringScreenContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.metering_fragment;
      FragmentContainerView meteringFragment = ViewBindings.findChildViewById(rootView, id);
      if (meteringFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root found the container but is not a
      // FrameLayout.
      return new MeteringScreenContainerBinding((FrameLayout) rootView, meteringFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
