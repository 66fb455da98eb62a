/*
 * Wraps the ad module layout, a RelativeLayout root holding a caption text view and a
 * touch-passing linear layout that holds the ad, in typed fields. inflate builds the tree and bind
 * resolves the two children by id, returning a binding only when both exist and throwing a
 * NullPointerException that names the missing id otherwise.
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
import com.weather.util.ui.PassThroughTouchLinearLayout;

public final class AdModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adText;

  @NonNull
  public final PassThroughTouchLinearLayout adViewHolder;

  @NonNull
  public final RelativeLayout adViewParent;

  private AdModuleBinding(@NonNull RelativeLayout rootView, @NonNull TextView adText,
      @NonNull PassThroughTouchLinearLayout adViewHolder,
      @NonNull RelativeLayout adViewParent) {
    this.rootView = rootView;
    this.adText = adText;
    this.adViewHolder = adViewHolder;
    this.adViewParent = adViewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_module, parent, false);
    // The root is added manually only on request; a true flag with a null parent makes addView
    // fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdModuleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the absent view; adText is
    // checked before adViewHolder, so a layout missing both reports adText.
    missingId: {
      id = R.id.adText;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.adViewHolder;
      PassThroughTouchLinearLayout adViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (adViewHolder == null) {
        break missingId;
      }

      // adViewParent is the root itself rather than a looked-up child, so it and getRoot() return
      // the same RelativeLayout; a root of another type fails with ClassCastException.
      RelativeLayout adViewParent = (RelativeLayout) rootView;

      return new AdModuleBinding((RelativeLayout) rootView, adText, adViewHolder, adViewParent);
    }
    // Reached only through a break; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
