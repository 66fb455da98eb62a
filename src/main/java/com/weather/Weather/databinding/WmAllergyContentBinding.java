/*
 * Binds the allergy content card: a MaterialCardView root with three ImageViews and three pill
 * TextViews. bind looks up the six children in field order, images first and then pills, takes the
 * card itself as contentContainer, and throws naming the first child that is not found. The two
 * inflate methods only create the view tree and pass its root to bind. getRoot and
 * contentContainer return the same card.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.weather.Weather.R;

public final class WmAllergyContentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView allergyImageOne;

  @NonNull
  public final ImageView allergyImageThree;

  @NonNull
  public final ImageView allergyImageTwo;

  /**
   * Not a separate child: bind assigns the root card here, so changes made through this field
   * affect getRoot() too.
   */
  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final TextView pill;

  @NonNull
  public final TextView pillThree;

  @NonNull
  public final TextView pillTwo;

  /**
   * Private, so instances come only from bind, which has checked that every argument is non-null.
   */
  private WmAllergyContentBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView allergyImageOne, @NonNull ImageView allergyImageThree,
      @NonNull ImageView allergyImageTwo, @NonNull MaterialCardView contentContainer,
      @NonNull TextView pill, @NonNull TextView pillThree, @NonNull TextView pillTwo) {
    this.rootView = rootView;
    this.allergyImageOne = allergyImageOne;
    this.allergyImageThree = allergyImageThree;
    this.allergyImageTwo = allergyImageTwo;
    this.contentContainer = contentContainer;
    this.pill = pill;
    this.pillThree = pillThree;
    this.pillTwo = pillTwo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Short form for inflate(inflater, null, false): the card is created detached and has no parent
   * for its layout params.
   */
  @NonNull
  public static WmAllergyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WmAllergyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_allergy_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmAllergyContentBinding bind(@NonNull View rootView) {
    // Any missing required child ends the block and is reported by its resource name.
    int id;
    // Lookup order decides the reported id. A layout lacking both allergyImageTwo and pill reports
    // allergyImageTwo, since it is checked first.
    missingId: {
      id = R.id.allergyImageOne;
      ImageView allergyImageOne = ViewBindings.findChildViewById(rootView, id);
      if (allergyImageOne == null) {
        break missingId;
      }

      id = R.id.allergyImageThree;
      ImageView allergyImageThree = ViewBindings.findChildViewById(rootView, id);
      if (allergyImageThree == null) {
        break missingId;
      }

      id = R.id.allergyImageTwo;
      ImageView allergyImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (allergyImageTwo == null) {
        break missingId;
      }

      // This cast sits between the image and pill lookups and does no search; it throws
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView contentContainer = (MaterialCardView) rootView;

      id = R.id.pill;
      TextView pill = ViewBindings.findChildViewById(rootView, id);
      if (pill == null) {
        break missingId;
      }

      id = R.id.pillThree;
      TextView pillThree = ViewBindings.findChildViewById(rootView, id);
      if (pillThree == null) {
        break missingId;
      }

      id = R.id.pillTwo;
      TextView pillTwo = ViewBindings.findChildViewById(rootView, id);
      if (pillTwo == null) {
        break missingId;
      }

      return new WmAllergyContentBinding((MaterialCardView) rootView, allergyImageOne,
          allergyImageThree, allergyImageTwo, contentContainer, pill, pillThree, pillTwo);
    }
    // Reached only through a break, with id holding the resource that findChildViewById could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
