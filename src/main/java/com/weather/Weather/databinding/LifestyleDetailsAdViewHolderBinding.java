/*
 * Binds the lifestyle_details_ad_view_holder layout, a LinearLayout root with one FrameLayout
 * child, to a typed field. inflate delegates to bind, which looks the FrameLayout up by ID
 * anywhere under the root and throws a NullPointerException carrying the resource name when it is
 * missing.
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

public final class LifestyleDetailsAdViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  private LifestyleDetailsAdViewHolderBinding(@NonNull LinearLayout rootView,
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
  public static LifestyleDetailsAdViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifestyleDetailsAdViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here. attachToParent true requires a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.lifestyle_details_ad_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifestyleDetailsAdViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adViewHolder;
      // ViewBindings.findChildViewById searches the root's descendants and returns null rather
      // than throwing when nothing matches.
      FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      return new LifestyleDetailsAdViewHolderBinding((LinearLayout) rootView, adViewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
