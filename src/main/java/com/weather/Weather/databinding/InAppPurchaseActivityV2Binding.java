/*
 * Holds typed references to the views of the in_app_purchase_activity_v2 layout, so callers reach
 * them through fields instead of repeated id lookups. Either inflate variant builds the view tree
 * with the LayoutInflater and hands the root to bind. bind looks up every required child id in a
 * fixed order and only then runs the private constructor to store them. If any child is missing,
 * bind stops at that id and throws, so a binding object exists only when all thirty-four child
 * views were found. The root itself must be a LinearLayout, and getRoot returns it unchanged.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.premiumkit.ui.WrappingListView;

public final class InAppPurchaseActivityV2Binding implements ViewBinding {
  /**
   * Root of the layout as passed to bind; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once in the constructor from a successful lookup in
   * bind, so none can be null on a built binding.
   */
  @NonNull
  public final ConstraintLayout adFreeContainer;

  @NonNull
  public final TextView adFreePurchaseOptionsBadge;

  @NonNull
  public final CardView cardviewAdFreeMostPopular;

  @NonNull
  public final CardView cardviewMostPopular;

  /**
   * Group is a ConstraintLayout helper: changing its visibility also changes the visibility of
   * every view it references, so hiding this one hides a set of views at once.
   */
  @NonNull
  public final Group groupAdFreeDecorator;

  @NonNull
  public final Group groupPremiumPro;

  @NonNull
  public final Group groupPremiumProDecorator;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView inappReportProblemLabel;

  /**
   * The list fields use the WrappingListView type, so the lookup in bind fails with a
   * ClassCastException if the layout declares a different view class under this id.
   */
  @NonNull
  public final WrappingListView listviewAdFreeOptions;

  @NonNull
  public final WrappingListView listviewAdFreeSingleOptions;

  @NonNull
  public final WrappingListView listviewPremiumProOptions;

  @NonNull
  public final WrappingListView listviewPremiumProSingleOptions;

  @NonNull
  public final TextView loginStatement;

  @NonNull
  public final ConstraintLayout mainOffersContainer;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final TextView manageSubLink;

  @NonNull
  public final ConstraintLayout manageSubscriptionContainer;

  @NonNull
  public final ConstraintLayout premiumProContainer;

  @NonNull
  public final TextView premiumPurchaseOptionsBadge;

  @NonNull
  public final TextView renewalDate;

  /**
   * Spacers are typed as plain View, so any view class under these ids satisfies the lookup.
   */
  @NonNull
  public final View spacerAdFreeEnd;

  @NonNull
  public final View spacerAdFreeStart;

  @NonNull
  public final View spacerPremiumProEnd;

  @NonNull
  public final View spacerPremiumProStart;

  @NonNull
  public final ConstraintLayout thankYouContainer;

  @NonNull
  public final TextView tvAdFreeTitle;

  @NonNull
  public final TextView tvChooseYourPlan;

  @NonNull
  public final TextView tvNoAds;

  @NonNull
  public final TextView tvPremiumProPerks;

  @NonNull
  public final TextView tvPremiumProTitle;

  @NonNull
  public final TextView tvThankYou;

  @NonNull
  public final TextView tvThankYouSubtitle;

  @NonNull
  public final TextView usageTerms;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view;
   * that is what backs the NonNull marks on the fields.
   */
  private InAppPurchaseActivityV2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout adFreeContainer, @NonNull TextView adFreePurchaseOptionsBadge,
      @NonNull CardView cardviewAdFreeMostPopular, @NonNull CardView cardviewMostPopular,
      @NonNull Group groupAdFreeDecorator, @NonNull Group groupPremiumPro,
      @NonNull Group groupPremiumProDecorator, @NonNull ImageView header,
      @NonNull TextView inappReportProblemLabel, @NonNull WrappingListView listviewAdFreeOptions,
      @NonNull WrappingListView listviewAdFreeSingleOptions,
      @NonNull WrappingListView listviewPremiumProOptions,
      @NonNull WrappingListView listviewPremiumProSingleOptions, @NonNull TextView loginStatement,
      @NonNull ConstraintLayout mainOffersContainer, @NonNull ScrollView mainScroll,
      @NonNull TextView manageSubLink, @NonNull ConstraintLayout manageSubscriptionContainer,
      @NonNull ConstraintLayout premiumProContainer, @NonNull TextView premiumPurchaseOptionsBadge,
      @NonNull TextView renewalDate, @NonNull View spacerAdFreeEnd,
      @NonNull View spacerAdFreeStart, @NonNull View spacerPremiumProEnd,
      @NonNull View spacerPremiumProStart, @NonNull ConstraintLayout thankYouContainer,
      @NonNull TextView tvAdFreeTitle, @NonNull TextView tvChooseYourPlan,
      @NonNull TextView tvNoAds, @NonNull TextView tvPremiumProPerks,
      @NonNull TextView tvPremiumProTitle, @NonNull TextView tvThankYou,
      @NonNull TextView tvThankYouSubtitle, @NonNull TextView usageTerms) {
    this.rootView = rootView;
    this.adFreeContainer = adFreeContainer;
    this.adFreePurchaseOptionsBadge = adFreePurchaseOptionsBadge;
    this.cardviewAdFreeMostPopular = cardviewAdFreeMostPopular;
    this.cardviewMostPopular = cardviewMostPopular;
    this.groupAdFreeDecorator = groupAdFreeDecorator;
    this.groupPremiumPro = groupPremiumPro;
    this.groupPremiumProDecorator = groupPremiumProDecorator;
    this.header = header;
    this.inappReportProblemLabel = inappReportProblemLabel;
    this.listviewAdFreeOptions = listviewAdFreeOptions;
    this.listviewAdFreeSingleOptions = listviewAdFreeSingleOptions;
    this.listviewPremiumProOptions = listviewPremiumProOptions;
    this.listviewPremiumProSingleOptions = listviewPremiumProSingleOptions;
    this.loginStatement = loginStatement;
    this.mainOffersContainer = mainOffersContainer;
    this.mainScroll = mainScroll;
    this.manageSubLink = manageSubLink;
    this.manageSubscriptionContainer = manageSubscriptionContainer;
    this.premiumProContainer = premiumProContainer;
    this.premiumPurchaseOptionsBadge = premiumPurchaseOptionsBadge;
    this.renewalDate = renewalDate;
    this.spacerAdFreeEnd = spacerAdFreeEnd;
    this.spacerAdFreeStart = spacerAdFreeStart;
    this.spacerPremiumProEnd = spacerPremiumProEnd;
    this.spacerPremiumProStart = spacerPremiumProStart;
    this.thankYouContainer = thankYouContainer;
    this.tvAdFreeTitle = tvAdFreeTitle;
    this.tvChooseYourPlan = tvChooseYourPlan;
    this.tvNoAds = tvNoAds;
    this.tvPremiumProPerks = tvPremiumProPerks;
    this.tvPremiumProTitle = tvPremiumProTitle;
    this.tvThankYou = tvThankYou;
    this.tvThankYouSubtitle = tvThankYouSubtitle;
    this.usageTerms = usageTerms;
  }

  /**
   * Returns the same view that was handed to bind, without any new lookup; this is the view to
   * attach or display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller still has to place the returned
   * root into a hierarchy.
   */
  @NonNull
  public static InAppPurchaseActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout params for the root, and
   * attachToParent decides whether the root is also added to it.
   */
  @NonNull
  public static InAppPurchaseActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true the inflater would return parent instead of
    // the layout root, and bind would then search the wrong view; the manual addView below does
    // the attaching instead.
    View root = inflater.inflate(R.layout.in_app_purchase_activity_v2, parent, false);
    // A true flag requires a non-null parent; with parent null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout missing any required id fails here rather
    // than later at first use.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in field order and returns a binding only when all
   * are found. The first missing id ends the search and becomes an exception naming that id.
   * rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static InAppPurchaseActivityV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return and landing on the
    // throw, while id still holds the value of the lookup that failed.
    missingId: {
      id = R.id.ad_free_container;
      // findChildViewById returns null when no view with this id is found under rootView; the null
      // check turns that into the break.
      ConstraintLayout adFreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFreeContainer == null) {
        break missingId;
      }

      id = R.id.ad_free_purchase_options_badge;
      // Example: if ad_free_container is found but this badge is not, id was set to
      // ad_free_purchase_options_badge just before, the break fires, and the message names that
      // id; later ids are never tried.
      TextView adFreePurchaseOptionsBadge = ViewBindings.findChildViewById(rootView, id);
      if (adFreePurchaseOptionsBadge == null) {
        break missingId;
      }

      id = R.id.cardview_ad_free_most_popular;
      CardView cardviewAdFreeMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (cardviewAdFreeMostPopular == null) {
        break missingId;
      }

      id = R.id.cardview_most_popular;
      CardView cardviewMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (cardviewMostPopular == null) {
        break missingId;
      }

      id = R.id.group_ad_free_decorator;
      Group groupAdFreeDecorator = ViewBindings.findChildViewById(rootView, id);
      if (groupAdFreeDecorator == null) {
        break missingId;
      }

      id = R.id.group_premium_pro;
      Group groupPremiumPro = ViewBindings.findChildViewById(rootView, id);
      if (groupPremiumPro == null) {
        break missingId;
      }

      id = R.id.group_premium_pro_decorator;
      Group groupPremiumProDecorator = ViewBindings.findChildViewById(rootView, id);
      if (groupPremiumProDecorator == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.inapp_report_problem_label;
      TextView inappReportProblemLabel = ViewBindings.findChildViewById(rootView, id);
      if (inappReportProblemLabel == null) {
        break missingId;
      }

      id = R.id.listview_ad_free_options;
      WrappingListView listviewAdFreeOptions = ViewBindings.findChildViewById(rootView, id);
      if (listviewAdFreeOptions == null) {
        break missingId;
      }

      id = R.id.listview_ad_free_single_options;
      WrappingListView listviewAdFreeSingleOptions = ViewBindings.findChildViewById(rootView, id);
      if (listviewAdFreeSingleOptions == null) {
        break missingId;
      }

      id = R.id.listview_premium_pro_options;
      WrappingListView listviewPremiumProOptions = ViewBindings.findChildViewById(rootView, id);
      if (listviewPremiumProOptions == null) {
        break missingId;
      }

      id = R.id.listview_premium_pro_single_options;
      WrappingListView listviewPremiumProSingleOptions = ViewBindings.findChildViewById(rootView, id);
      if (listviewPremiumProSingleOptions == null) {
        break missingId;
      }

      id = R.id.login_statement;
      TextView loginStatement = ViewBindings.findChildViewById(rootView, id);
      if (loginStatement == null) {
        break missingId;
      }

      id = R.id.main_offers_container;
      ConstraintLayout mainOffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainOffersContainer == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      // This id resource is written mainScroll in camel case, unlike the other ids, so a rename in
      // the layout has to match that exact name here.
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.manage_sub_link;
      TextView manageSubLink = ViewBindings.findChildViewById(rootView, id);
      if (manageSubLink == null) {
        break missingId;
      }

      id = R.id.manage_subscription_container;
      ConstraintLayout manageSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionContainer == null) {
        break missingId;
      }

      id = R.id.premium_pro_container;
      ConstraintLayout premiumProContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumProContainer == null) {
        break missingId;
      }

      id = R.id.premium_purchase_options_badge;
      TextView premiumPurchaseOptionsBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumPurchaseOptionsBadge == null) {
        break missingId;
      }

      id = R.id.renewal_date;
      TextView renewalDate = ViewBindings.findChildViewById(rootView, id);
      if (renewalDate == null) {
        break missingId;
      }

      id = R.id.spacer_ad_free_end;
      View spacerAdFreeEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacerAdFreeEnd == null) {
        break missingId;
      }

      id = R.id.spacer_ad_free_start;
      View spacerAdFreeStart = ViewBindings.findChildViewById(rootView, id);
      if (spacerAdFreeStart == null) {
        break missingId;
      }

      id = R.id.spacer_premium_pro_end;
      View spacerPremiumProEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacerPremiumProEnd == null) {
        break missingId;
      }

      id = R.id.spacer_premium_pro_start;
      View spacerPremiumProStart = ViewBindings.findChildViewById(rootView, id);
      if (spacerPremiumProStart == null) {
        break missingId;
      }

      id = R.id.thank_you_container;
      ConstraintLayout thankYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (thankYouContainer == null) {
        break missingId;
      }

      id = R.id.tv_ad_free_title;
      TextView tvAdFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_choose_your_plan;
      TextView tvChooseYourPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseYourPlan == null) {
        break missingId;
      }

      id = R.id.tv_no_ads;
      TextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAds == null) {
        break missingId;
      }

      id = R.id.tv_premium_pro_perks;
      TextView tvPremiumProPerks = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumProPerks == null) {
        break missingId;
      }

      id = R.id.tv_premium_pro_title;
      TextView tvPremiumProTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumProTitle == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      id = R.id.tv_thank_you_subtitle;
      TextView tvThankYouSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYouSubtitle == null) {
        break missingId;
      }

      id = R.id.usage_terms;
      // Last required view; getting past this check means all thirty-four lookups succeeded.
      TextView usageTerms = ViewBindings.findChildViewById(rootView, id);
      if (usageTerms == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child was found, so a wrong root type
      // surfaces as a ClassCastException, not as the missing-id exception.
      return new InAppPurchaseActivityV2Binding((LinearLayout) rootView, adFreeContainer,
          adFreePurchaseOptionsBadge, cardviewAdFreeMostPopular, cardviewMostPopular,
          groupAdFreeDecorator, groupPremiumPro, groupPremiumProDecorator, header,
          inappReportProblemLabel, listviewAdFreeOptions, listviewAdFreeSingleOptions,
          listviewPremiumProOptions, listviewPremiumProSingleOptions, loginStatement,
          mainOffersContainer, mainScroll, manageSubLink, manageSubscriptionContainer,
          premiumProContainer, premiumPurchaseOptionsBadge, renewalDate, spacerAdFreeEnd,
          spacerAdFreeStart, spacerPremiumProEnd, spacerPremiumProStart, thankYouContainer,
          tvAdFreeTitle, tvChooseYourPlan, tvNoAds, tvPremiumProPerks, tvPremiumProTitle,
          tvThankYou, tvThankYouSubtitle, usageTerms);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown, so callers see which layout
    // entry is absent rather than hitting a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
