/*
 * Builds a view-holder for the purchase sheet layout, whose LinearLayout root holds a header, a
 * scroller, image and text panels, a close button and a WrappingListView of subscription periods.
 * Both inflate overloads send the new root to bind. bind finds fourteen children by id, in field
 * order, and then builds an instance with all fifteen references. If any child is missing, bind
 * reports the first one it could not find. The purchaseDialog field and getRoot() refer to the
 * same LinearLayout.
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

public final class SheetPurchaseWindstreamBinding implements ViewBinding {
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
   * This is the root view itself, not a child, so it is always present once binding succeeds.
   */
  @NonNull
  public final LinearLayout purchaseDialog;

  @NonNull
  public final ScrollView purchaseDialogScroller;

  @NonNull
  public final LinearLayout purchaseImagesLayout;

  @NonNull
  public final ImageButton sheetPurchaseWindstreamCloseBtn;

  /**
   * This field uses a list widget type from the premium kit, so a view with this id in the layout
   * must be that class, or the generic lookup fails with a cast error.
   */
  @NonNull
  public final WrappingListView subscriptionPeriodOptions;

  @NonNull
  public final LinearLayout titlePanel;

  @NonNull
  public final LinearLayout upperPanel;

  @NonNull
  public final ImageView upperPanelDrag;

  @NonNull
  public final TextView usageTerms;

  @NonNull
  public final ImageView windstreamImage;

  @NonNull
  public final TextView windstreamText;

  private SheetPurchaseWindstreamBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerTitleIcon, @NonNull TextView headerTitleText,
      @NonNull TextView inappReportProblemLabel, @NonNull TextView loginStatement,
      @NonNull LinearLayout purchaseDialog, @NonNull ScrollView purchaseDialogScroller,
      @NonNull LinearLayout purchaseImagesLayout,
      @NonNull ImageButton sheetPurchaseWindstreamCloseBtn,
      @NonNull WrappingListView subscriptionPeriodOptions, @NonNull LinearLayout titlePanel,
      @NonNull LinearLayout upperPanel, @NonNull ImageView upperPanelDrag,
      @NonNull TextView usageTerms, @NonNull ImageView windstreamImage,
      @NonNull TextView windstreamText) {
    this.rootView = rootView;
    this.headerTitleIcon = headerTitleIcon;
    this.headerTitleText = headerTitleText;
    this.inappReportProblemLabel = inappReportProblemLabel;
    this.loginStatement = loginStatement;
    this.purchaseDialog = purchaseDialog;
    this.purchaseDialogScroller = purchaseDialogScroller;
    this.purchaseImagesLayout = purchaseImagesLayout;
    this.sheetPurchaseWindstreamCloseBtn = sheetPurchaseWindstreamCloseBtn;
    this.subscriptionPeriodOptions = subscriptionPeriodOptions;
    this.titlePanel = titlePanel;
    this.upperPanel = upperPanel;
    this.upperPanelDrag = upperPanelDrag;
    this.usageTerms = usageTerms;
    this.windstreamImage = windstreamImage;
    this.windstreamText = windstreamText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPurchaseWindstreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPurchaseWindstreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params built for parent, and
    // the inflater still returns the root, which bind needs. When attachToParent is true, parent
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.sheet_purchase_windstream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPurchaseWindstreamBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a break jumps to the throw, id names the view
    // that is missing. The order of the lookups decides which view is reported when several are
    // missing. For example, if both login_statement and usage_terms are absent, only
    // login_statement is named.
    missingId: {
      id = R.id.header_title_icon;
      // The generic lookup casts its result to the declared field type. A view with a matching id
      // but a different class throws ClassCastException rather than the missing-view exception.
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

      // No id is set and no search is made here, because this reference is the root. It cannot
      // trigger the missing-view path, but a root that is not a LinearLayout throws
      // ClassCastException at this step.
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

      id = R.id.sheet_purchase_windstream_close_btn;
      ImageButton sheetPurchaseWindstreamCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (sheetPurchaseWindstreamCloseBtn == null) {
        break missingId;
      }

      id = R.id.subscription_period_options;
      // This lookup returns the WrappingListView declared for the field, so the layout must use
      // that class for subscription_period_options.
      WrappingListView subscriptionPeriodOptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodOptions == null) {
        break missingId;
      }

      id = R.id.title_panel;
      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.upper_panel;
      LinearLayout upperPanel = ViewBindings.findChildViewById(rootView, id);
      if (upperPanel == null) {
        break missingId;
      }

      id = R.id.upper_panel_drag;
      ImageView upperPanelDrag = ViewBindings.findChildViewById(rootView, id);
      if (upperPanelDrag == null) {
        break missingId;
      }

      id = R.id.usage_terms;
      TextView usageTerms = ViewBindings.findChildViewById(rootView, id);
      if (usageTerms == null) {
        break missingId;
      }

      id = R.id.windstream_image;
      ImageView windstreamImage = ViewBindings.findChildViewById(rootView, id);
      if (windstreamImage == null) {
        break missingId;
      }

      id = R.id.windstream_text;
      TextView windstreamText = ViewBindings.findChildViewById(rootView, id);
      if (windstreamText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as purchaseDialog, so both fields hold
      // the same object.
      return new SheetPurchaseWindstreamBinding((LinearLayout) rootView, headerTitleIcon,
          headerTitleText, inappReportProblemLabel, loginStatement, purchaseDialog,
          purchaseDialogScroller, purchaseImagesLayout, sheetPurchaseWindstreamCloseBtn,
          subscriptionPeriodOptions, titlePanel, upperPanel, upperPanelDrag, usageTerms,
          windstreamImage, windstreamText);
    }
    // The numeric id is turned into its package-qualified name, such as one ending in
    // id/upper_panel_drag, so the exception message says which view could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
