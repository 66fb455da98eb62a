/*
 * Binds the ad module layout: a FrameLayout root, plus a PassThroughTouchLinearLayout holder and a
 * FrameLayout parent found inside it. The inflate overloads create the view tree and defer to
 * bind. bind casts the root, checks both children in order and returns a binding holding all
 * three, or throws naming the first id not found.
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

public final class WidthLimitingAdModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view itself, which bind takes by cast.
   */
  @NonNull
  public final FrameLayout adViewGrandparent;

  @NonNull
  public final PassThroughTouchLinearLayout adViewHolder;

  @NonNull
  public final FrameLayout adViewParent;

  private WidthLimitingAdModuleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adViewGrandparent, @NonNull PassThroughTouchLinearLayout adViewHolder,
      @NonNull FrameLayout adViewParent) {
    this.rootView = rootView;
    this.adViewGrandparent = adViewGrandparent;
    this.adViewHolder = adViewHolder;
    this.adViewParent = adViewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidthLimitingAdModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls addView itself instead of inflating with attach set, because inflate with attach returns
   * the parent, and bind needs the layout root.
   */
  @NonNull
  public static WidthLimitingAdModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.width_limiting_ad_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidthLimitingAdModuleBinding bind(@NonNull View rootView) {
    // Any missing required child ends the block and is reported by its resource name.
    int id;
    missingId: {
      FrameLayout adViewGrandparent = (FrameLayout) rootView;

      // The holder is checked before the parent, so if both are absent the error names
      // ad_view_holder.
      id = R.id.ad_view_holder;
      PassThroughTouchLinearLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      id = R.id.ad_view_parent;
      FrameLayout adViewParent = ViewBindings.findChildViewById(rootView, id);
      if (adViewParent == null) {
        break missingId;
      }

      return new WidthLimitingAdModuleBinding((FrameLayout) rootView, adViewGrandparent,
          adViewHolder, adViewParent);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
