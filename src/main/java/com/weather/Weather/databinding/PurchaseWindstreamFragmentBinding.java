/*
 * Binds the purchase_windstream_fragment layout, a RelativeLayout root holding a scroller, header
 * and title texts, a close button, images, terms text and a WrappingListView of subscription
 * options. bind checks eleven child IDs one by one, in the order of the fields, and throws on the
 * first one missing, so a single run reports only one absent view even if several are gone.
 * purchaseDialog is not looked up: it is the root cast to RelativeLayout, so getRoot and
 * purchaseDialog return the same object. Callers inflate once and then reach every view through
 * the final fields.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.premiumkit.ui.WrappingListView;

public final class PurchaseWindstreamFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView inappReportProblemLabel;

  @NonNull
  public final TextView loginStatement;

  /**
   * Alias for rootView: both fields hold the one root RelativeLayout.
   */
  @NonNull
  public final RelativeLayout purchaseDialog;

  @NonNull
  public final ScrollView purchaseDialogScroller;

  @NonNull
  public final LinearLayout purchaseImagesLayout;

  @NonNull
  public final ImageButton sheetPurchaseWindstreamCloseBtn;

  /**
   * WrappingListView comes from the premiumkit package, so the layout must use that class at this
   * ID or binding fails at the assignment.
   */
  @NonNull
  public final WrappingListView subscriptionPeriodOptions;

  @NonNull
  public final LinearLayout titlePanel;

  @NonNull
  public final TextView usageTerms;

  @NonNull
  public final ImageView windstreamImage;

  @NonNull
  public final TextView windstreamText;

  /**
   * Private, so instances come only from bind, which makes sure every field is non-null.
   */
  private PurchaseWindstreamFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerTitleText, @NonNull TextView inappReportProblemLabel,
      @NonNull TextView loginStatement, @NonNull RelativeLayout purchaseDialog,
      @NonNull ScrollView purchaseDialogScroller, @NonNull LinearLayout purchaseImagesLayout,
      @NonNull ImageButton sheetPurchaseWindstreamCloseBtn,
      @NonNull WrappingListView subscriptionPeriodOptions, @NonNull LinearLayout titlePanel,
      @NonNull TextView usageTerms, @NonNull ImageView windstreamImage,
      @NonNull TextView windstreamText) {
    this.rootView = rootView;
    this.headerTitleText = headerTitleText;
    this.inappReportProblemLabel = inappReportProblemLabel;
    this.loginStatement = loginStatement;
    this.purchaseDialog = purchaseDialog;
    this.purchaseDialogScroller = purchaseDialogScroller;
    this.purchaseImagesLayout = purchaseImagesLayout;
    this.sheetPurchaseWindstreamCloseBtn = sheetPurchaseWindstreamCloseBtn;
    this.subscriptionPeriodOptions = subscriptionPeriodOptions;
    this.titlePanel = titlePanel;
    this.usageTerms = usageTerms;
    this.windstreamImage = windstreamImage;
    this.windstreamText = windstreamText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseWindstreamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given a
    // parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseWindstreamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attachment optional while always
    // returning the layout's own root, which bind needs as a RelativeLayout.
    View root = inflater.inflate(R.layout.purchase_windstream_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseWindstreamFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID recorded for the error.
    int id;
    missingId: {
      // Each lookup searches the root's descendants by ID; the first null records that ID and
      // leaves the labelled block.
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, R.id.header_title_text);
      if (headerTitleText == null) {
        id = R.id.header_title_text;
        break missingId;
      }

      TextView inappReportProblemLabel = ViewBindings.findChildViewById(rootView, R.id.inapp_report_problem_label);
      if (inappReportProblemLabel == null) {
        id = R.id.inapp_report_problem_label;
        break missingId;
      }

      TextView loginStatement = ViewBindings.findChildViewById(rootView, R.id.login_statement);
      if (loginStatement == null) {
        id = R.id.login_statement;
        break missingId;
      }

      // The root itself fills this field, so no null check is needed; a root of another class
      // throws ClassCastException here, before any later lookup.
      RelativeLayout purchaseDialog = (RelativeLayout) rootView;

      ScrollView purchaseDialogScroller = ViewBindings.findChildViewById(rootView, R.id.purchase_dialog_scroller);
      if (purchaseDialogScroller == null) {
        id = R.id.purchase_dialog_scroller;
        break missingId;
      }

      LinearLayout purchaseImagesLayout = ViewBindings.findChildViewById(rootView, R.id.purchase_images_layout);
      if (purchaseImagesLayout == null) {
        id = R.id.purchase_images_layout;
        break missingId;
      }

      ImageButton sheetPurchaseWindstreamCloseBtn = ViewBindings.findChildViewById(rootView, R.id.sheet_purchase_windstream_close_btn);
      if (sheetPurchaseWindstreamCloseBtn == null) {
        id = R.id.sheet_purchase_windstream_close_btn;
        break missingId;
      }

      // If this list and usage_terms were both absent, only subscription_period_options would
      // appear in the exception, because checking stops here.
      WrappingListView subscriptionPeriodOptions = ViewBindings.findChildViewById(rootView, R.id.subscription_period_options);
      if (subscriptionPeriodOptions == null) {
        id = R.id.subscription_period_options;
        break missingId;
      }

      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, R.id.title_panel);
      if (titlePanel == null) {
        id = R.id.title_panel;
        break missingId;
      }

      TextView usageTerms = ViewBindings.findChildViewById(rootView, R.id.usage_terms);
      if (usageTerms == null) {
        id = R.id.usage_terms;
        break missingId;
      }

      ImageView windstreamImage = ViewBindings.findChildViewById(rootView, R.id.windstream_image);
      if (windstreamImage == null) {
        id = R.id.windstream_image;
        break missingId;
      }

      TextView windstreamText = ViewBindings.findChildViewById(rootView, R.id.windstream_text);
      if (windstreamText == null) {
        id = R.id.windstream_text;
        break missingId;
      }

      // Arguments follow the constructor's order, and rootView and purchaseDialog are passed as
      // the same view.
      return new PurchaseWindstreamFragmentBinding((RelativeLayout) rootView, headerTitleText,
          inappReportProblemLabel, loginStatement, purchaseDialog, purchaseDialogScroller,
          purchaseImagesLayout, sheetPurchaseWindstreamCloseBtn, subscriptionPeriodOptions,
          titlePanel, usageTerms, windstreamImage, windstreamText);
    }
    // The numeric ID is turned into its resource name so the NullPointerException message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
