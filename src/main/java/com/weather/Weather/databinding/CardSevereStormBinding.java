/*
 * Binds the card_severe_storm layout, whose root is a CardView, to its inner ConstraintLayout and
 * its title and subtitle text views. Both inflate overloads build the tree and delegate to bind.
 * bind casts the root first, then looks up the three children by id in order, and throws naming
 * the first one not found. The root is stored twice, privately for getRoot() and publicly as
 * baseCardView, both pointing to the same CardView.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class CardSevereStormBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root. Its type is plain CardView, not the BaseCardView used by the other
   * cards.
   */
  @NonNull
  public final CardView baseCardView;

  @NonNull
  public final ConstraintLayout severeStormConstraintLayout;

  @NonNull
  public final TextView severeStormSubtitle;

  @NonNull
  public final TextView severeStormTitle;

  private CardSevereStormBinding(@NonNull CardView rootView, @NonNull CardView baseCardView,
      @NonNull ConstraintLayout severeStormConstraintLayout,
      @NonNull TextView severeStormSubtitle, @NonNull TextView severeStormTitle) {
    this.rootView = rootView;
    this.baseCardView = baseCardView;
    this.severeStormConstraintLayout = severeStormConstraintLayout;
    this.severeStormSubtitle = severeStormSubtitle;
    this.severeStormTitle = severeStormTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSevereStormBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller must attach the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSevereStormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached below if asked. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_severe_storm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSevereStormBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView throws ClassCastException and the
      // named-id exception never runs.
      CardView baseCardView = (CardView) rootView;

      id = R.id.severe_storm_constraint_layout;
      ConstraintLayout severeStormConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (severeStormConstraintLayout == null) {
        break missingId;
      }

      id = R.id.severe_storm_subtitle;
      TextView severeStormSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (severeStormSubtitle == null) {
        break missingId;
      }

      id = R.id.severe_storm_title;
      TextView severeStormTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeStormTitle == null) {
        break missingId;
      }

      return new CardSevereStormBinding((CardView) rootView, baseCardView,
          severeStormConstraintLayout, severeStormSubtitle, severeStormTitle);
    }
    // id holds whichever of severe_storm_constraint_layout, severe_storm_subtitle and
    // severe_storm_title first returned null. The exception is an NPE whose message carries the
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
