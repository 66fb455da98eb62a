/*
 * Holds typed references to the allergen tooltip's ConstraintLayout root and its four TextViews,
 * which form two title and text pairs. An instance comes from inflate, which inflates the tooltip
 * layout and passes its root to bind, or from calling bind on a view that is already inflated.
 * bind looks up every child by ID and throws if any one is absent, so a returned instance has all
 * fields set.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

/**
 * Binding for the layout showing information about a common allergen
 */
public final class WmAllergyTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout commonAllergensTooltipRootLayout;

  @NonNull
  public final TextView pollenText;

  @NonNull
  public final TextView pollenTextTwo;

  @NonNull
  public final TextView pollenTitleText;

  @NonNull
  public final TextView pollenTitleTextTwo;

  private WmAllergyTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonAllergensTooltipRootLayout, @NonNull TextView pollenText,
      @NonNull TextView pollenTextTwo, @NonNull TextView pollenTitleText,
      @NonNull TextView pollenTitleTextTwo) {
    this.rootView = rootView;
    this.commonAllergensTooltipRootLayout = commonAllergensTooltipRootLayout;
    this.pollenText = pollenText;
    this.pollenTextTwo = pollenTextTwo;
    this.pollenTitleText = pollenTitleText;
    this.pollenTitleTextTwo = pollenTitleTextTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WmAllergyTooltipBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // instead of the missing-view error.
    ConstraintLayout commonAllergensTooltipRootLayout = (ConstraintLayout) rootView;
    int id;
    // Each step stores its ID in id before searching. A null result breaks out of the block with
    // id still naming that view, and the code after the block turns id into the error message.
    missingId: {
      id = R.id.pollen_text;
      TextView pollenText = ViewBindings.findChildViewById(rootView, id);
      if (pollenText == null) {
        break missingId;
      }

      id = R.id.pollen_text_two;
      TextView pollenTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (pollenTextTwo == null) {
        break missingId;
      }

      id = R.id.pollen_title_text;
      TextView pollenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pollenTitleText == null) {
        break missingId;
      }

      id = R.id.pollen_title_text_two;
      TextView pollenTitleTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (pollenTitleTextTwo == null) {
        break missingId;
      }

      return new WmAllergyTooltipBinding((ConstraintLayout) rootView,
          commonAllergensTooltipRootLayout, pollenText, pollenTextTwo, pollenTitleText,
          pollenTitleTextTwo);
    }
    // getResourceName returns the package:type/entry form. For example, if only pollen_text_two is
    // absent, the message ends in id/pollen_text_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WmAllergyTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmAllergyTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than the
    // parent, while parent still supplies layout params. The view is then attached by hand, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wm_allergy_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
