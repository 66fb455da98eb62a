/*
 * Wraps the hourly ad layout, whose root FrameLayout serves as the ad parent and contains one
 * child FrameLayout for the ad. bind looks up that single child and throws NullPointerException if
 * it is absent. inflate creates the tree from the layout resource and then calls bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ViewNgHourlyAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewHolder;

  @NonNull
  public final FrameLayout adViewParent;

  private ViewNgHourlyAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adViewHolder,
      @NonNull FrameLayout adViewParent) {
    this.rootView = rootView;
    this.adViewHolder = adViewHolder;
    this.adViewParent = adViewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNgHourlyAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNgHourlyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_ng_hourly_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNgHourlyAdBinding bind(@NonNull View rootView) {
    // The id is written as a number literal, and the same literal is repeated in the error message
    // below; the two must stay equal for the message to name the view that was searched for.
    FrameLayout adViewHolder = ViewBindings.findChildViewById(rootView, 2131361922);
    if (adViewHolder == null) {
      String missingId = rootView.getResources().getResourceName(2131361922);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view itself is the ad view parent.
    FrameLayout adViewParent = (FrameLayout) rootView;

    // The root is passed as both rootView and adViewParent, so getRoot() and adViewParent return
    // the same view.
    return new ViewNgHourlyAdBinding(adViewParent, adViewHolder, adViewParent);
  }
}
