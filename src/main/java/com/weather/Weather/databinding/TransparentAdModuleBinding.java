/*
 * Binds the transparent_ad_module layout: a FrameLayout root that is also exposed as adViewParent,
 * holding a PassThroughTouchLinearLayout found by id as adViewHolder. inflate creates the layout
 * and, if asked, adds it to parent. bind then looks up the holder and throws with the view's
 * resource name when it is absent.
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
import com.weather.util.ui.PassThroughTouchLinearLayout;

public final class TransparentAdModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PassThroughTouchLinearLayout adViewHolder;

  @NonNull
  public final FrameLayout adViewParent;

  private TransparentAdModuleBinding(@NonNull FrameLayout rootView,
      @NonNull PassThroughTouchLinearLayout adViewHolder, @NonNull FrameLayout adViewParent) {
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
  public static TransparentAdModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentAdModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; the manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.transparent_ad_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentAdModuleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.ad_view_holder;
      // A null result here breaks out of the labeled block straight to the error path.
      PassThroughTouchLinearLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // There is no lookup: the root itself serves as adViewParent, so a root that is not a
      // FrameLayout fails the cast.
      FrameLayout adViewParent = (FrameLayout) rootView;

      return new TransparentAdModuleBinding((FrameLayout) rootView, adViewHolder, adViewParent);
    }
    // This turns id into its resource name, in package:id/ad_view_holder form when the holder is
    // missing, so the thrown message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
