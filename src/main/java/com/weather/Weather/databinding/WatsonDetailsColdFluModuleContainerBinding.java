/*
 * Binds watson_details_cold_flu_module_container, whose whole layout is exposed as one
 * WatsonBaseCardView. bind looks up no children, so its only checks are for null and for the cast.
 * inflate builds the tree and delegates to bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WatsonDetailsColdFluModuleContainerBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  /**
   * The same object as rootView. No child view is bound by this class.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  private WatsonDetailsColdFluModuleContainerBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull WatsonBaseCardView mainCardView) {
    this.rootView = rootView;
    this.mainCardView = mainCardView;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsColdFluModuleContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsColdFluModuleContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.watson_details_cold_flu_module_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonDetailsColdFluModuleContainerBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and give a holder whose non-null fields are
    // null. Here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a WatsonBaseCardView.
    return new WatsonDetailsColdFluModuleContainerBinding((WatsonBaseCardView) rootView,
        (WatsonBaseCardView) rootView);
  }
}
