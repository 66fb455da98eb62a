/*
 * Binds the in_app_purchase_activity layout to typed fields for its header and body images, texts,
 * containers, scroll view and three list views. The inflate overloads build the tree from the
 * layout and pass its root to bind. bind looks up all eighteen children by id in field order,
 * stops at the first one that is absent, and otherwise builds one holder through the private
 * constructor. Unlike the root in the other layouts here, this root has no field of its own; only
 * getRoot returns it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.premiumkit.ui.WrappingListView;

public final class InAppPurchaseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adFreeText;

  @NonNull
  public final ImageView body;

  @NonNull
  public final TextView goAdFreeText;

  @NonNull
  public final ImageView header;

  @NonNull
  public final RelativeLayout headerBodyContainer;

  @NonNull
  public final RelativeLayout inappControlsContainer;

  @NonNull
  public final TextView inappReportProblemLabel;

  @NonNull
  public final RelativeLayout listViewContainer;

  @NonNull
  public final TextView loginStatement;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final TextView manageSubLink;

  @NonNull
  public final LinearLayout manageSubscriptionContainer;

  @NonNull
  public final TextView renewalDate;

  @NonNull
  public final ListView subscriptionNewPeriodOptions;

  @NonNull
  public final ListView subscriptionNewSinglePeriodOptions;

  /**
   * Declared as the premiumkit WrappingListView, so the view with this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final WrappingListView subscriptionPeriodOptions;

  @NonNull
  public final TextView usageTerms;

  /**
   * Private, so instances come only from bind, and each field is set once here.
   */
  private InAppPurchaseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adFreeText, @NonNull ImageView body, @NonNull TextView goAdFreeText,
      @NonNull ImageView header, @NonNull RelativeLayout headerBodyContainer,
      @NonNull RelativeLayout inappControlsContainer, @NonNull TextView inappReportProblemLabel,
      @NonNull RelativeLayout listViewContainer, @NonNull TextView loginStatement,
      @NonNull ImageView logoIcon, @NonNull ScrollView mainScroll,
      @NonNull TextView manageSubLink, @NonNull LinearLayout manageSubscriptionContainer,
      @NonNull TextView renewalDate, @NonNull ListView subscriptionNewPeriodOptions,
      @NonNull ListView subscriptionNewSinglePeriodOptions,
      @NonNull WrappingListView subscriptionPeriodOptions, @NonNull TextView usageTerms) {
    this.rootView = rootView;
    this.adFreeText = adFreeText;
    this.body = body;
    this.goAdFreeText = goAdFreeText;
    this.header = header;
    this.headerBodyContainer = headerBodyContainer;
    this.inappControlsContainer = inappControlsContainer;
    this.inappReportProblemLabel = inappReportProblemLabel;
    this.listViewContainer = listViewContainer;
    this.loginStatement = loginStatement;
    this.logoIcon = logoIcon;
    this.mainScroll = mainScroll;
    this.manageSubLink = manageSubLink;
    this.manageSubscriptionContainer = manageSubscriptionContainer;
    this.renewalDate = renewalDate;
    this.subscriptionNewPeriodOptions = subscriptionNewPeriodOptions;
    this.subscriptionNewSinglePeriodOptions = subscriptionNewSinglePeriodOptions;
    this.subscriptionPeriodOptions = subscriptionPeriodOptions;
    this.usageTerms = usageTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppPurchaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must place getRoot in a hierarchy, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppPurchaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, the view bind expects,
    // while parent still shapes its layout params; attachToParent true requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.in_app_purchase_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppPurchaseActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break the error below can name the view
    // that was not found.
    int id;
    missingId: {
      // The checks run in field order and stop at the first miss, so with several views absent
      // only the earliest in this sequence is reported.
      id = R.id.ad_free_text;
      TextView adFreeText = ViewBindings.findChildViewById(rootView, id);
      if (adFreeText == null) {
        break missingId;
      }

      id = R.id.body;
      ImageView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.go_ad_free_text;
      TextView goAdFreeText = ViewBindings.findChildViewById(rootView, id);
      if (goAdFreeText == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_body_container;
      RelativeLayout headerBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerBodyContainer == null) {
        break missingId;
      }

      id = R.id.inapp_controls_container;
      RelativeLayout inappControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inappControlsContainer == null) {
        break missingId;
      }

      id = R.id.inapp_report_problem_label;
      TextView inappReportProblemLabel = ViewBindings.findChildViewById(rootView, id);
      if (inappReportProblemLabel == null) {
        break missingId;
      }

      id = R.id.list_view_container;
      RelativeLayout listViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listViewContainer == null) {
        break missingId;
      }

      id = R.id.login_statement;
      TextView loginStatement = ViewBindings.findChildViewById(rootView, id);
      if (loginStatement == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      // Each found view is cast to its declared type on assignment, so a view with this id that is
      // not a ScrollView throws ClassCastException rather than the missing-view error.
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
      LinearLayout manageSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionContainer == null) {
        break missingId;
      }

      id = R.id.renewal_date;
      TextView renewalDate = ViewBindings.findChildViewById(rootView, id);
      if (renewalDate == null) {
        break missingId;
      }

      id = R.id.subscription_new_period_options;
      ListView subscriptionNewPeriodOptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNewPeriodOptions == null) {
        break missingId;
      }

      id = R.id.subscription_new_single_period_options;
      ListView subscriptionNewSinglePeriodOptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNewSinglePeriodOptions == null) {
        break missingId;
      }

      id = R.id.subscription_period_options;
      // The lookup's generic result is cast to WrappingListView, which fails if the layout
      // declares a plain ListView under this id.
      WrappingListView subscriptionPeriodOptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodOptions == null) {
        break missingId;
      }

      id = R.id.usage_terms;
      TextView usageTerms = ViewBindings.findChildViewById(rootView, id);
      if (usageTerms == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // LinearLayout is detected last, with ClassCastException.
      return new InAppPurchaseActivityBinding((LinearLayout) rootView, adFreeText, body,
          goAdFreeText, header, headerBodyContainer, inappControlsContainer, inappReportProblemLabel,
          listViewContainer, loginStatement, logoIcon, mainScroll, manageSubLink,
          manageSubscriptionContainer, renewalDate, subscriptionNewPeriodOptions,
          subscriptionNewSinglePeriodOptions, subscriptionPeriodOptions, usageTerms);
    }
    // For example, if renewal_date and usage_terms are both absent, the loop stops at
    // renewal_date, and the message ends in its resource name, of the form
    // package:id/renewal_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
