/*
 * Binds watson_details_cold_flu_activation, a ConstraintLayout root that contains a FrameLayout
 * with the fragment_frame id. inflate builds the tree and calls bind. bind uses the root itself as
 * coldFluActivation and searches only for fragment_frame, throwing with that id's resource name
 * when it is missing, so a returned holder has all three fields non-null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WatsonDetailsColdFluActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView rather than to a separate child.
   */
  @NonNull
  public final ConstraintLayout coldFluActivation;

  @NonNull
  public final FrameLayout fragmentFrame;

  private WatsonDetailsColdFluActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coldFluActivation, @NonNull FrameLayout fragmentFrame) {
    this.rootView = rootView;
    this.coldFluActivation = coldFluActivation;
    this.fragmentFrame = fragmentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsColdFluActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsColdFluActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.watson_details_cold_flu_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonDetailsColdFluActivationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException instead of the
      // missing-view message.
      ConstraintLayout coldFluActivation = (ConstraintLayout) rootView;

      // The single lookup in this binding, so a failure always reports fragment_frame.
      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      // The root fills both the root slot and the coldFluActivation slot.
      return new WatsonDetailsColdFluActivationBinding((ConstraintLayout) rootView,
          coldFluActivation, fragmentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
