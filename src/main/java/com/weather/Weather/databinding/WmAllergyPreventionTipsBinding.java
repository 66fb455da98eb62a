/*
 * Binds a prevention tip row: a ConstraintLayout root holding an ImageView and a TextView. Both
 * inflate overloads inflate the layout and pass the root to bind. bind requires both children,
 * checking the image first, and throws naming whichever one is absent first.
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

public final class WmAllergyPreventionTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView preventionImage;

  @NonNull
  public final TextView preventionMessage;

  private WmAllergyPreventionTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView preventionImage, @NonNull TextView preventionMessage) {
    this.rootView = rootView;
    this.preventionImage = preventionImage;
    this.preventionMessage = preventionMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the row is detached, with no parent for its
   * layout params.
   */
  @NonNull
  public static WmAllergyPreventionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmAllergyPreventionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_allergy_prevention_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmAllergyPreventionTipsBinding bind(@NonNull View rootView) {
    // Any missing required child ends the block and is reported by its resource name.
    int id;
    // If both children are missing, only preventionImage is reported, since its check runs first
    // and breaks out.
    missingId: {
      id = R.id.preventionImage;
      ImageView preventionImage = ViewBindings.findChildViewById(rootView, id);
      if (preventionImage == null) {
        break missingId;
      }

      id = R.id.preventionMessage;
      TextView preventionMessage = ViewBindings.findChildViewById(rootView, id);
      if (preventionMessage == null) {
        break missingId;
      }

      // The root is cast here, after both checks; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new WmAllergyPreventionTipsBinding((ConstraintLayout) rootView, preventionImage,
          preventionMessage);
    }
    // getResourceName yields the package:id/name form, for example a name ending in
    // id/preventionMessage when the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
