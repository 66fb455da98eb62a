/*
 * Wraps the inflated strain-details card and holds typed references to its two dials, its text
 * views, its two arrow images and its divider, so callers do not have to look them up again. A
 * caller gets an instance from inflate, which builds the view tree and passes the root to bind, or
 * calls bind directly on a root inflated elsewhere. bind looks up every child by id in a fixed
 * order and throws on the first one it cannot find, so a returned instance never holds a null
 * view. The root also serves as mainCardView, so the layout's root must be a WatsonBaseCardView.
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

import com.weather.Weather.R;
import com.weather.Weather.ui.IconDialView;
import com.weather.Weather.watsonmoments.WatsonBaseCardView;

public final class WatsonDetailsViewStrainBinding implements ViewBinding {
  @NonNull
  private final WatsonBaseCardView rootView;

  @NonNull
  public final IconDialView dialViewOne;

  @NonNull
  public final IconDialView dialViewTwo;

  @NonNull
  public final View horizontalLine;

  /**
   * Same object as the root view: bind casts the root rather than searching for a child with this
   * id.
   */
  @NonNull
  public final WatsonBaseCardView mainCardView;

  @NonNull
  public final TextView strainA;

  @NonNull
  public final TextView strainB;

  @NonNull
  public final TextView strainNarrative;

  @NonNull
  public final TextView strainSource;

  @NonNull
  public final ImageView whiteArrowStrainA;

  @NonNull
  public final ImageView whiteArrowStrainB;

  private WatsonDetailsViewStrainBinding(@NonNull WatsonBaseCardView rootView,
      @NonNull IconDialView dialViewOne, @NonNull IconDialView dialViewTwo,
      @NonNull View horizontalLine, @NonNull WatsonBaseCardView mainCardView,
      @NonNull TextView strainA, @NonNull TextView strainB, @NonNull TextView strainNarrative,
      @NonNull TextView strainSource, @NonNull ImageView whiteArrowStrainA,
      @NonNull ImageView whiteArrowStrainB) {
    this.rootView = rootView;
    this.dialViewOne = dialViewOne;
    this.dialViewTwo = dialViewTwo;
    this.horizontalLine = horizontalLine;
    this.mainCardView = mainCardView;
    this.strainA = strainA;
    this.strainB = strainB;
    this.strainNarrative = strainNarrative;
    this.strainSource = strainSource;
    this.whiteArrowStrainA = whiteArrowStrainA;
    this.whiteArrowStrainB = whiteArrowStrainB;
  }

  @Override
  @NonNull
  public WatsonBaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatsonDetailsViewStrainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller decides where the returned card is placed in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatsonDetailsViewStrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the method can return the card root itself; the
    // parent still supplies layout params. Attaching is done by addView below, and passing true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.watson_details_view_strain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatsonDetailsViewStrainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id just before its lookup, so after a break id still names the view that
    // was not found. The order is fixed, so if both strain_b and white_arrow_strain_a are absent,
    // the error names strain_b.
    missingId: {
      id = R.id.dial_view_one;
      IconDialView dialViewOne = ViewBindings.findChildViewById(rootView, id);
      if (dialViewOne == null) {
        break missingId;
      }

      id = R.id.dial_view_two;
      IconDialView dialViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (dialViewTwo == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the first three lookups have
      // succeeded and before any text view is checked.
      WatsonBaseCardView mainCardView = (WatsonBaseCardView) rootView;

      id = R.id.strain_a;
      TextView strainA = ViewBindings.findChildViewById(rootView, id);
      if (strainA == null) {
        break missingId;
      }

      id = R.id.strain_b;
      TextView strainB = ViewBindings.findChildViewById(rootView, id);
      if (strainB == null) {
        break missingId;
      }

      id = R.id.strain_narrative;
      TextView strainNarrative = ViewBindings.findChildViewById(rootView, id);
      if (strainNarrative == null) {
        break missingId;
      }

      id = R.id.strain_source;
      TextView strainSource = ViewBindings.findChildViewById(rootView, id);
      if (strainSource == null) {
        break missingId;
      }

      id = R.id.white_arrow_strain_a;
      ImageView whiteArrowStrainA = ViewBindings.findChildViewById(rootView, id);
      if (whiteArrowStrainA == null) {
        break missingId;
      }

      id = R.id.white_arrow_strain_b;
      ImageView whiteArrowStrainB = ViewBindings.findChildViewById(rootView, id);
      if (whiteArrowStrainB == null) {
        break missingId;
      }

      return new WatsonDetailsViewStrainBinding((WatsonBaseCardView) rootView, dialViewOne,
          dialViewTwo, horizontalLine, mainCardView, strainA, strainB, strainNarrative, strainSource,
          whiteArrowStrainA, whiteArrowStrainB);
    }
    // Turns the numeric id into its full resource name, so the exception message shows a readable
    // id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
