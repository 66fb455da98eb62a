/*
 * Holds typed references to the views of the bb_activity layout, so callers reach them without
 * repeated lookups. An instance comes either from an inflate overload, which builds the layout and
 * passes it on, or from bind given an already inflated root. bind looks up the content frame and
 * the sticky ad holder and wraps the ad holder in its own nested binding.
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

public final class BbActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boatBeachContainer;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LifestyleDetailsAdViewHolderBinding stickyAdHolder;

  private BbActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boatBeachContainer, @NonNull FrameLayout content,
      @NonNull LifestyleDetailsAdViewHolderBinding stickyAdHolder) {
    this.rootView = rootView;
    this.boatBeachContainer = boatBeachContainer;
    this.content = content;
    this.stickyAdHolder = stickyAdHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so boatBeachContainer and rootView are the same
      // LinearLayout. A root of any other type throws ClassCastException here.
      LinearLayout boatBeachContainer = (LinearLayout) rootView;

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sticky_ad_holder;
      View stickyAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (stickyAdHolder == null) {
        break missingId;
      }
      // The nested bind runs its own child checks, so a view missing inside the ad holder also
      // ends in an exception from this call.
      LifestyleDetailsAdViewHolderBinding binding_stickyAdHolder = LifestyleDetailsAdViewHolderBinding.bind(stickyAdHolder);

      return new BbActivityBinding((LinearLayout) rootView, boatBeachContainer, content,
          binding_stickyAdHolder);
    }
    // Reached only through a break, when id still holds the last id assigned, which is the one
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BbActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.bb_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
