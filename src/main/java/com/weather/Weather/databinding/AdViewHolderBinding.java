/*
 * Wraps the ad_view_holder layout, a LinearLayout root whose only required child is a FrameLayout
 * for ad content. inflate builds the tree and bind checks for that frame, returning a binding that
 * holds both views or throwing a NullPointerException that names the missing id.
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

public final class AdViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  private AdViewHolderBinding(@NonNull LinearLayout rootView,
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
  public static AdViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ad_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single failure path: a missing adViewHolder leaves
    // id set to it for the message below.
    missingId: {
      id = R.id.adViewHolder;
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AdViewHolderBinding((LinearLayout) rootView, adViewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
