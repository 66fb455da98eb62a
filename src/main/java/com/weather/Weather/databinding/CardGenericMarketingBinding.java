/*
 * Binds the card_generic_marketing layout: a CardView root plus ten children, namely a Button, two
 * ImageViews, three TextViews, two Guidelines, a ConstraintLayout and a plain View. The inflate
 * overloads create the view tree and pass it to bind. bind searches for each child once and stores
 * it in a final field, so the references never change for the binding's life. If any child is
 * absent, bind stops at the first missing one and throws a NullPointerException naming it, so a
 * binding is never returned with only some fields set.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

@SuppressWarnings ({"unchecked", "unused"})
public final class CardGenericMarketingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button cardGenericMarketingCtaBtn;

  @NonNull
  public final ImageView cardGenericMarketingFeatureImg;

  @NonNull
  public final TextView genericMarketingCardCta;

  @NonNull
  public final TextView genericMarketingCardDescription;

  @NonNull
  public final Guideline genericMarketingCardEndLine;

  @NonNull
  public final ImageView genericMarketingCardIcon;

  @NonNull
  public final ConstraintLayout genericMarketingCardRoot;

  @NonNull
  public final Guideline genericMarketingCardStartLine;

  @NonNull
  public final TextView genericMarketingCardTitle;

  @NonNull
  public final View toggleBgView;

  // Private so that bind is the only path, which guarantees every argument has already been
  // checked for null.
  private CardGenericMarketingBinding(@NonNull CardView rootView,
      @NonNull Button cardGenericMarketingCtaBtn, @NonNull ImageView cardGenericMarketingFeatureImg,
      @NonNull TextView genericMarketingCardCta, @NonNull TextView genericMarketingCardDescription,
      @NonNull Guideline genericMarketingCardEndLine, @NonNull ImageView genericMarketingCardIcon,
      @NonNull ConstraintLayout genericMarketingCardRoot,
      @NonNull Guideline genericMarketingCardStartLine,
      @NonNull TextView genericMarketingCardTitle, @NonNull View toggleBgView) {
    this.rootView = rootView;
    this.cardGenericMarketingCtaBtn = cardGenericMarketingCtaBtn;
    this.cardGenericMarketingFeatureImg = cardGenericMarketingFeatureImg;
    this.genericMarketingCardCta = genericMarketingCardCta;
    this.genericMarketingCardDescription = genericMarketingCardDescription;
    this.genericMarketingCardEndLine = genericMarketingCardEndLine;
    this.genericMarketingCardIcon = genericMarketingCardIcon;
    this.genericMarketingCardRoot = genericMarketingCardRoot;
    this.genericMarketingCardStartLine = genericMarketingCardStartLine;
    this.genericMarketingCardTitle = genericMarketingCardTitle;
    this.toggleBgView = toggleBgView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGenericMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGenericMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it only on request, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_generic_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGenericMarketingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.card_generic_marketing_cta_btn;
      Button cardGenericMarketingCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardGenericMarketingCtaBtn == null) {
        break missingId;
      }

      id = R.id.card_generic_marketing_feature_img;
      ImageView cardGenericMarketingFeatureImg = ViewBindings.findChildViewById(rootView, id);
      if (cardGenericMarketingFeatureImg == null) {
        break missingId;
      }

      id = R.id.generic_marketing_card_cta;
      TextView genericMarketingCardCta = ViewBindings.findChildViewById(rootView, id);
      if (genericMarketingCardCta == null) {
        break missingId;
      }

      id = R.id.generic_marketing_card_description;
      TextView genericMarketingCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (genericMarketingCardDescription == null) {
        break missingId;
      }

      // Guidelines are looked up and required just like the visible children, so removing one from
      // the layout makes bind throw.
      id = R.id.generic_marketing_card_end_line;
      Guideline genericMarketingCardEndLine = ViewBindings.findChildViewById(rootView, id);
      if (genericMarketingCardEndLine == null) {
        break missingId;
      }

      id = R.id.generic_marketing_card_icon;
      ImageView genericMarketingCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (genericMarketingCardIcon == null) {
        break missingId;
      }

      id = R.id.generic_marketing_card_root;
      ConstraintLayout genericMarketingCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (genericMarketingCardRoot == null) {
        break missingId;
      }

      id = R.id.generic_marketing_card_start_line;
      Guideline genericMarketingCardStartLine = ViewBindings.findChildViewById(rootView, id);
      if (genericMarketingCardStartLine == null) {
        break missingId;
      }

      id = R.id.generic_marketing_card_title;
      TextView genericMarketingCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (genericMarketingCardTitle == null) {
        break missingId;
      }

      id = R.id.toggle_bg_view;
      // Typed as plain View, so any view class carrying toggle_bg_view satisfies this lookup.
      View toggleBgView = ViewBindings.findChildViewById(rootView, id);
      if (toggleBgView == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all ten lookups pass, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new CardGenericMarketingBinding((CardView) rootView, cardGenericMarketingCtaBtn,
          cardGenericMarketingFeatureImg, genericMarketingCardCta, genericMarketingCardDescription,
          genericMarketingCardEndLine, genericMarketingCardIcon, genericMarketingCardRoot,
          genericMarketingCardStartLine, genericMarketingCardTitle, toggleBgView);
    }
    // For example, if only generic_marketing_card_icon is absent, the first five lookups succeed
    // and id is left at R.id.generic_marketing_card_icon. The message then ends in that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
