/*
 * Binds the views of the watson_details_layout_base_card_view layout to typed fields, so callers
 * do not have to repeat id lookups. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up each required child by id in a fixed order and then builds the
 * immutable holder through the private constructor. The first missing child stops the lookups and
 * becomes a NullPointerException that names its id. The root must be a ConstraintLayout, and it is
 * exposed through both getRoot and baseCardViewRootLayout, so the two always refer to the same
 * object.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class WatsonDetailsLayoutBaseCardViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the exact view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and non-null once bind returns, because bind throws before
   * construction if any lookup yields null.
   */
  @NonNull
  public final ViewAnimator animatorCardBody;

  /**
   * This is the same object as rootView: bind casts the root itself instead of searching for a
   * child, so this field has no id check.
   */
  @NonNull
  public final ConstraintLayout baseCardViewRootLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FrameLayout cardContentView;

  @NonNull
  public final FrameLayout cardErrorView;

  @NonNull
  public final FrameLayout cardLoadingView;

  @NonNull
  public final ImageView cvsImage;

  @NonNull
  public final TextView headerTitleGroup;

  @NonNull
  public final RelativeLayout moreInfoContainer;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final TextView subHeaderTitle;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final ImageView watsonCustomImage;

  @NonNull
  public final TextView watsonHeaderTitle;

  @NonNull
  public final ImageView watsonMoreInfoIcon;

  @NonNull
  public final TextView watsonMoreInfoText;

  @NonNull
  public final TextView watsonSubHeaderTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor does no checks of its own.
   */
  private WatsonDetailsLayoutBaseCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAnimator animatorCardBody, @NonNull ConstraintLayout baseCardViewRootLayout,
      @NonNull Space bottomSpace, @NonNull FrameLayout cardContentView,
      @NonNull FrameLayout cardErrorView, @NonNull FrameLayout cardLoadingView,
      @NonNull ImageView cvsImage, @NonNull TextView headerTitleGroup,
      @NonNull RelativeLayout moreInfoContainer, @NonNull Space startSpace,
      @NonNull TextView subHeaderTitle, @NonNull Space topSpace, @NonNull ImageView watsonCustomImage,
      @NonNull TextView watsonHeaderTitle, @NonNull ImageView watsonMoreInfoIcon,
      @NonNull TextView watsonMoreInfoText, @NonNull TextView watsonSubHeaderTitle) {
    this.rootView = rootView;
    this.animatorCardBody = animatorCardBody;
    this.baseCardViewRootLayout = baseCardViewRootLayout;
    this.bottomSpace = bottomSpace;
    this.cardContentView = cardContentView;
    this.cardErrorView = cardErrorView;
    this.cardLoadingView = cardLoadingView;
    this.cvsImage = cvsImage;
    this.headerTitleGroup = headerTitleGroup;
    this.moreInfoContainer = moreInfoContainer;
    this.startSpace = startSpace;
    this.subHeaderTitle = subHeaderTitle;
    this.topSpace = topSpace;
    this.watsonCustomImage = watsonCustomImage;
    this.watsonHeaderTitle = watsonHeaderTitle;
    this.watsonMoreInfoIcon = watsonMoreInfoIcon;
    this.watsonMoreInfoText = watsonMoreInfoText;
    this.watsonSubHeaderTitle = watsonSubHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static WatsonDetailsLayoutBaseCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static WatsonDetailsLayoutBaseCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below keeps the inflater's return value the inflated
    // root rather than parent, while parent can still supply the root's layout params.
    View root = inflater.inflate(R.layout.watson_details_layout_base_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast below throws ClassCastException instead of
   * the missing-id NullPointerException.
   */
  @NonNull
  public static WatsonDetailsLayoutBaseCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it just
    // tried; only a successful run reaches the return and skips the throw below.
    missingId: {
      // Lookups run in this order, so when several views are missing, the first one here is the
      // one reported; with both bottom_space and cvs_image absent, the message names bottom_space.
      id = R.id.animator_card_body;
      ViewAnimator animatorCardBody = ViewBindings.findChildViewById(rootView, id);
      if (animatorCardBody == null) {
        break missingId;
      }

      // Uses the root itself, so this step cannot fail on a missing id; a root of another type
      // fails here, after animator_card_body has already been found.
      ConstraintLayout baseCardViewRootLayout = (ConstraintLayout) rootView;

      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.card_content_view;
      FrameLayout cardContentView = ViewBindings.findChildViewById(rootView, id);
      if (cardContentView == null) {
        break missingId;
      }

      id = R.id.card_error_view;
      FrameLayout cardErrorView = ViewBindings.findChildViewById(rootView, id);
      if (cardErrorView == null) {
        break missingId;
      }

      id = R.id.card_loading_view;
      FrameLayout cardLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (cardLoadingView == null) {
        break missingId;
      }

      id = R.id.cvs_image;
      ImageView cvsImage = ViewBindings.findChildViewById(rootView, id);
      if (cvsImage == null) {
        break missingId;
      }

      id = R.id.header_title_group;
      TextView headerTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleGroup == null) {
        break missingId;
      }

      id = R.id.more_info_container;
      RelativeLayout moreInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoContainer == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.sub_header_title;
      TextView subHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTitle == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.watson_custom_image;
      ImageView watsonCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (watsonCustomImage == null) {
        break missingId;
      }

      id = R.id.watson_header_title;
      TextView watsonHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (watsonHeaderTitle == null) {
        break missingId;
      }

      id = R.id.watson_more_info_icon;
      ImageView watsonMoreInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (watsonMoreInfoIcon == null) {
        break missingId;
      }

      id = R.id.watson_more_info_text;
      TextView watsonMoreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (watsonMoreInfoText == null) {
        break missingId;
      }

      id = R.id.watson_sub_header_title;
      TextView watsonSubHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (watsonSubHeaderTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is passed twice, once as
      // rootView and once as baseCardViewRootLayout.
      return new WatsonDetailsLayoutBaseCardViewBinding((ConstraintLayout) rootView,
          animatorCardBody, baseCardViewRootLayout, bottomSpace, cardContentView, cardErrorView,
          cardLoadingView, cvsImage, headerTitleGroup, moreInfoContainer, startSpace, subHeaderTitle,
          topSpace, watsonCustomImage, watsonHeaderTitle, watsonMoreInfoIcon, watsonMoreInfoText,
          watsonSubHeaderTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a layout that lacks a required view
    // fails at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
