/*
 * Binds the daily-digest activation card layout, with its text views, switch, guidelines and one
 * background view, to non-null fields. Callers inflate through one of the two inflate methods or
 * hand an existing root to bind. bind looks up all eight children by id in a fixed order and stops
 * at the first missing one, throwing with that id's resource name. The root must be a CardView,
 * which bind casts to only after every child is found.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class CardDailyDigestActivationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dailyDigestCardCta;

  @NonNull
  public final TextView dailyDigestCardDescription;

  @NonNull
  public final Guideline dailyDigestCardEndLine;

  @NonNull
  public final ConstraintLayout dailyDigestCardRoot;

  @NonNull
  public final Guideline dailyDigestCardStartLine;

  /**
   * A SwitchCompat from AppCompat, not the platform Switch. A layout that uses another switch
   * class for this id fails with a ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat dailyDigestCardSwitch;

  @NonNull
  public final TextView dailyDigestCardTitle;

  /**
   * Declared as a plain View, so any widget type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View toggleBgView;

  private CardDailyDigestActivationBinding(@NonNull CardView rootView,
      @NonNull TextView dailyDigestCardCta, @NonNull TextView dailyDigestCardDescription,
      @NonNull Guideline dailyDigestCardEndLine, @NonNull ConstraintLayout dailyDigestCardRoot,
      @NonNull Guideline dailyDigestCardStartLine, @NonNull SwitchCompat dailyDigestCardSwitch,
      @NonNull TextView dailyDigestCardTitle, @NonNull View toggleBgView) {
    // bind is the only caller and passes only views it has checked for null, so every field holds
    // a view.
    this.rootView = rootView;
    this.dailyDigestCardCta = dailyDigestCardCta;
    this.dailyDigestCardDescription = dailyDigestCardDescription;
    this.dailyDigestCardEndLine = dailyDigestCardEndLine;
    this.dailyDigestCardRoot = dailyDigestCardRoot;
    this.dailyDigestCardStartLine = dailyDigestCardStartLine;
    this.dailyDigestCardSwitch = dailyDigestCardSwitch;
    this.dailyDigestCardTitle = dailyDigestCardTitle;
    this.toggleBgView = toggleBgView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDailyDigestActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailyDigestActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but attachToRoot is false so the inflater returns the card
    // root. Attaching happens below only when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.card_daily_digest_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailyDigestActivationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Falling out of this block without returning means one lookup gave null. The id variable
    // still holds that lookup's id for the message below.
    missingId: {
      // The lookup order sets which id is reported. If cta and title were both absent, only cta
      // would be named, because it is checked first.
      id = R.id.daily_digest_card_cta;
      TextView dailyDigestCardCta = ViewBindings.findChildViewById(rootView, id);
      if (dailyDigestCardCta == null) {
        break missingId;
      }

      id = R.id.daily_digest_card_description;
      TextView dailyDigestCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (dailyDigestCardDescription == null) {
        break missingId;
      }

      id = R.id.daily_digest_card_end_line;
      Guideline dailyDigestCardEndLine = ViewBindings.findChildViewById(rootView, id);
      if (dailyDigestCardEndLine == null) {
        break missingId;
      }

      id = R.id.daily_digest_card_root;
      ConstraintLayout dailyDigestCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (dailyDigestCardRoot == null) {
        break missingId;
      }

      id = R.id.daily_digest_card_start_line;
      Guideline dailyDigestCardStartLine = ViewBindings.findChildViewById(rootView, id);
      if (dailyDigestCardStartLine == null) {
        break missingId;
      }

      id = R.id.daily_digest_card_switch;
      SwitchCompat dailyDigestCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dailyDigestCardSwitch == null) {
        break missingId;
      }

      id = R.id.daily_digest_card_title;
      TextView dailyDigestCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyDigestCardTitle == null) {
        break missingId;
      }

      id = R.id.toggle_bg_view;
      View toggleBgView = ViewBindings.findChildViewById(rootView, id);
      if (toggleBgView == null) {
        break missingId;
      }

      // The CardView cast happens here, after all lookups. A root of another type fails with a
      // ClassCastException rather than the missing-view message.
      return new CardDailyDigestActivationBinding((CardView) rootView, dailyDigestCardCta,
          dailyDigestCardDescription, dailyDigestCardEndLine, dailyDigestCardRoot,
          dailyDigestCardStartLine, dailyDigestCardSwitch, dailyDigestCardTitle, toggleBgView);
    }
    // Converts the failed int id to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
