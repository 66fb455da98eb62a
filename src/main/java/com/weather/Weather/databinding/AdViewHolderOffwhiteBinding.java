/*
 * Wraps the ad_view_holder_offwhite layout, a LinearLayout root with a single FrameLayout child
 * that holds ad content. inflate builds the view tree and bind resolves the frame by id, yielding
 * a binding that exposes the root through getRoot() and the frame as adViewHolder, or throwing a
 * NullPointerException that names the missing id.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class AdViewHolderOffwhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  private AdViewHolderOffwhiteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewHolder) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewHolderOffwhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewHolderOffwhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent here, so parent must be non-null;
    // otherwise the caller adds getRoot() itself.
    View root = inflater.inflate(R.layout.ad_view_holder_offwhite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewHolderOffwhiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup stores its id first so the exit path below can name it; the lookup
      // searches beneath rootView.
      id = R.id.adViewHolder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new AdViewHolderOffwhiteBinding((LinearLayout) rootView, adViewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
