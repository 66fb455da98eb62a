/*
 * Binds the call-to-action layout (clock image, header, body, go-premium text and a spacer) to
 * typed fields, either by inflating the layout or by wrapping a view tree that already exists.
 * Both inflate overloads end in bind, which looks up every required child by id. bind throws on
 * the first child it cannot find; otherwise it builds the object holding the root and its five
 * children.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ViewFifteenMinuteCtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fifteenMinuteUpsellClock;

  @NonNull
  public final TextView goPremium;

  @NonNull
  public final Space iconSpacer;

  @NonNull
  public final TextView premiumBody;

  @NonNull
  public final TextView premiumHeader;

  /**
   * Private, so instances come only from bind, after every child has been found under the same
   * root.
   */
  private ViewFifteenMinuteCtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fifteenMinuteUpsellClock, @NonNull TextView goPremium,
      @NonNull Space iconSpacer, @NonNull TextView premiumBody, @NonNull TextView premiumHeader) {
    this.rootView = rootView;
    this.fifteenMinuteUpsellClock = fifteenMinuteUpsellClock;
    this.goPremium = goPremium;
    this.iconSpacer = iconSpacer;
    this.premiumBody = premiumBody;
    this.premiumHeader = premiumHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFifteenMinuteCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFifteenMinuteCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout parameters. Attaching happens on the next lines,
    // and asking to attach with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.view_fifteen_minute_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFifteenMinuteCtaBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block early with id still set to the id that failed. For example,
    // a missing go_premium view leaves id equal to R.id.go_premium, and that id is the one named
    // in the exception.
    missingId: {
      id = R.id.fifteen_minute_upsell_clock;
      ImageView fifteenMinuteUpsellClock = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMinuteUpsellClock == null) {
        break missingId;
      }

      id = R.id.go_premium;
      TextView goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.icon_spacer;
      Space iconSpacer = ViewBindings.findChildViewById(rootView, id);
      if (iconSpacer == null) {
        break missingId;
      }

      id = R.id.premium_body;
      TextView premiumBody = ViewBindings.findChildViewById(rootView, id);
      if (premiumBody == null) {
        break missingId;
      }

      id = R.id.premium_header;
      TextView premiumHeader = ViewBindings.findChildViewById(rootView, id);
      if (premiumHeader == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewFifteenMinuteCtaBinding((ConstraintLayout) rootView, fifteenMinuteUpsellClock,
          goPremium, iconSpacer, premiumBody, premiumHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
