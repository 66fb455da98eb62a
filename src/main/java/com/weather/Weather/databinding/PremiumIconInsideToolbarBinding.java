/*
 * Binds the premium_icon_inside_toolbar layout, whose ConstraintLayout root holds two TextViews
 * and two ImageViews. bind looks up the four children in a fixed order and stops at the first one
 * that is absent, reporting it by resource name. Otherwise it builds a binding holding the root
 * and the views. premiumTextContainer is the root itself rather than a child that was found, so
 * the root is reachable both through getRoot and through that field.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class PremiumIconInsideToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goPremiumText;

  @NonNull
  public final ImageView premiumClockIcon;

  @NonNull
  public final TextView premiumText;

  /**
   * Same object as rootView, so changing properties through either field affects the single root
   * view.
   */
  @NonNull
  public final ConstraintLayout premiumTextContainer;

  @NonNull
  public final ImageView premiumTextIcon;

  private PremiumIconInsideToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goPremiumText, @NonNull ImageView premiumClockIcon,
      @NonNull TextView premiumText, @NonNull ConstraintLayout premiumTextContainer,
      @NonNull ImageView premiumTextIcon) {
    this.rootView = rootView;
    this.goPremiumText = goPremiumText;
    this.premiumClockIcon = premiumClockIcon;
    this.premiumText = premiumText;
    this.premiumTextContainer = premiumTextContainer;
    this.premiumTextIcon = premiumTextIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumIconInsideToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached, and the parent, if any, only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.premium_icon_inside_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumIconInsideToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID recorded for the error.
    int id;
    missingId: {
      // The search covers the root's descendants; a view with this ID but a different class passes
      // the null check and then fails at the assignment with ClassCastException.
      TextView goPremiumText = ViewBindings.findChildViewById(rootView, R.id.go_premium_text);
      if (goPremiumText == null) {
        id = R.id.go_premium_text;
        break missingId;
      }

      ImageView premiumClockIcon = ViewBindings.findChildViewById(rootView, R.id.premium_clock_icon);
      if (premiumClockIcon == null) {
        id = R.id.premium_clock_icon;
        break missingId;
      }

      TextView premiumText = ViewBindings.findChildViewById(rootView, R.id.premium_text);
      if (premiumText == null) {
        id = R.id.premium_text;
        break missingId;
      }

      // No lookup or null check here: the container is the root, so it can't be missing, and the
      // cast fails with ClassCastException if the root is of another type.
      ConstraintLayout premiumTextContainer = (ConstraintLayout) rootView;

      ImageView premiumTextIcon = ViewBindings.findChildViewById(rootView, R.id.premium_text_icon);
      if (premiumTextIcon == null) {
        id = R.id.premium_text_icon;
        break missingId;
      }

      return new PremiumIconInsideToolbarBinding((ConstraintLayout) rootView, goPremiumText,
          premiumClockIcon, premiumText, premiumTextContainer, premiumTextIcon);
    }
    // Reached only through a break, so id always holds the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
