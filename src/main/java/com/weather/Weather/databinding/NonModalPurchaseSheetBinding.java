/*
 * Binds the views of the inflated purchase-sheet layout to typed, non-null fields, so callers
 * reach each one without repeated id lookups. Both inflate overloads build the layout unattached,
 * optionally add it to the parent, and hand the root to bind. bind looks up each required child in
 * a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that view's id resource. The root must be a LinearLayout, because it is cast and stored
 * both as the root and as purchaseDialog.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.premiumkit.ui.WrappingListView;

/**
 * Every field is final and set once by the private constructor, so a returned binding never has a
 * null view.
 */
public final class NonModalPurchaseSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as purchaseDialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerTitleIcon;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView inappReportProblemLabel;

  @NonNull
  public final TextView loginStatement;

  /**
   * Not found by id lookup: bind assigns the layout root itself here, so this is always the same
   * instance as getRoot().
   */
  @NonNull
  public final LinearLayout purchaseDialog;

  @NonNull
  public final ScrollView purchaseDialogScroller;

  @NonNull
  public final LinearLayout purchaseImagesLayout;

  @NonNull
  public final ImageButton purchaseSheetDialogCloseBtn;

  @NonNull
  public final WrappingListView subscriptionPeriodOptions;

  @NonNull
  public final LinearLayout titlePanel;

  @NonNull
  public final TextView usageTerms;

  /**
   * Private so instances come only from bind, which has already checked each child view for null.
   */
  private NonModalPurchaseSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerTitleIcon, @NonNull TextView headerTitleText,
      @NonNull TextView inappReportProblemLabel, @NonNull TextView loginStatement,
      @NonNull LinearLayout purchaseDialog, @NonNull ScrollView purchaseDialogScroller,
      @NonNull LinearLayout purchaseImagesLayout, @NonNull ImageButton purchaseSheetDialogCloseBtn,
      @NonNull WrappingListView subscriptionPeriodOptions, @NonNull LinearLayout titlePanel,
      @NonNull TextView usageTerms) {
    this.rootView = rootView;
    this.headerTitleIcon = headerTitleIcon;
    this.headerTitleText = headerTitleText;
    this.inappReportProblemLabel = inappReportProblemLabel;
    this.loginStatement = loginStatement;
    this.purchaseDialog = purchaseDialog;
    this.purchaseDialogScroller = purchaseDialogScroller;
    this.purchaseImagesLayout = purchaseImagesLayout;
    this.purchaseSheetDialogCloseBtn = purchaseSheetDialogCloseBtn;
    this.subscriptionPeriodOptions = subscriptionPeriodOptions;
    this.titlePanel = titlePanel;
    this.usageTerms = usageTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonModalPurchaseSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonModalPurchaseSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachment on, inflate returns the parent
    // rather than the layout root that bind needs; the parent is used here only to resolve the
    // root's layout params.
    View root = inflater.inflate(R.layout.non_modal_purchase_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and search below rootView; for example, if header_title_icon is
   * found but header_title_text is not, id still holds R.id.header_title_text at the break, and
   * the exception names that view.
   */
  @NonNull
  public static NonModalPurchaseSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.header_title_icon;
      ImageView headerTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleIcon == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.inapp_report_problem_label;
      TextView inappReportProblemLabel = ViewBindings.findChildViewById(rootView, id);
      if (inappReportProblemLabel == null) {
        break missingId;
      }

      id = R.id.login_statement;
      TextView loginStatement = ViewBindings.findChildViewById(rootView, id);
      if (loginStatement == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here, but only after the four lookups above succeed.
      LinearLayout purchaseDialog = (LinearLayout) rootView;

      id = R.id.purchase_dialog_scroller;
      ScrollView purchaseDialogScroller = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDialogScroller == null) {
        break missingId;
      }

      id = R.id.purchase_images_layout;
      LinearLayout purchaseImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseImagesLayout == null) {
        break missingId;
      }

      id = R.id.purchase_sheet_dialog_close_btn;
      ImageButton purchaseSheetDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSheetDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.subscription_period_options;
      WrappingListView subscriptionPeriodOptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodOptions == null) {
        break missingId;
      }

      id = R.id.title_panel;
      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.usage_terms;
      TextView usageTerms = ViewBindings.findChildViewById(rootView, id);
      if (usageTerms == null) {
        break missingId;
      }

      return new NonModalPurchaseSheetBinding((LinearLayout) rootView, headerTitleIcon,
          headerTitleText, inappReportProblemLabel, loginStatement, purchaseDialog,
          purchaseDialogScroller, purchaseImagesLayout, purchaseSheetDialogCloseBtn,
          subscriptionPeriodOptions, titlePanel, usageTerms);
    }
    // Converts the numeric id into its resource name, in the form package:id/usage_terms, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
