/*
 * Binds the severe_weather_alert_detail_layout, whose LinearLayout root holds the alert detail
 * text fields, an icon and a separator. It also holds five included sub-layouts: three video grid
 * items, an invalid-data module and an ad holder. For each included part, bind finds its container
 * view and passes it to that part's own binding class, so this binding nests other bindings rather
 * than their raw views. The inflate overloads create the tree and end in bind. bind resolves every
 * entry in a fixed order and throws, naming the first id it cannot find, before any binding object
 * is built.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SevereWeatherAlertDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * gridItem1 to gridItem3 are nested bindings built from three separate views with ids
   * grid_item_1 to grid_item_3. All three use the same binding class, so their inner child ids
   * repeat, and each must be reached through its own nested binding.
   */
  @NonNull
  public final VideoContentGridItemSmallHorizontalBinding gridItem1;

  @NonNull
  public final VideoContentGridItemSmallHorizontalBinding gridItem2;

  @NonNull
  public final VideoContentGridItemSmallHorizontalBinding gridItem3;

  /**
   * This is a nested binding over the module_invalid_data view, not the view itself. Its root is
   * reached through its own getRoot().
   */
  @NonNull
  public final NewsModuleInvalidDataBinding moduleInvalidData;

  /**
   * This is a nested binding wrapped around the view with id severe_alert_detail_ad.
   */
  @NonNull
  public final AdViewHolderDetailPageBinding severeAlertDetailAd;

  @NonNull
  public final TextView severeAlertDetailContent;

  @NonNull
  public final View severeAlertDetailContentSeparator;

  @NonNull
  public final TextView severeAlertDetailDisclaimer;

  @NonNull
  public final TextView severeAlertDetailDisclaimerTitle;

  @NonNull
  public final ImageView severeAlertDetailIcon;

  @NonNull
  public final TextView severeAlertDetailIssuedTime;

  @NonNull
  public final TextView severeAlertDetailIssuedTimeTitle;

  @NonNull
  public final TextView severeAlertDetailIssuingOffice;

  @NonNull
  public final TextView severeAlertDetailIssuingOfficeTitle;

  /**
   * This is the same object as rootView. bind obtains it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout severeAlertDetailLayout;

  @NonNull
  public final TextView severeAlertDetailSafetyTitle;

  @NonNull
  public final TextView severeAlertDetailSource;

  @NonNull
  public final TextView severeAlertDetailSourceTitle;

  @NonNull
  public final TextView severeAlertDetailTitle;

  /**
   * A LinearLayout found by id like the other children. Its type is fixed by the cast in the
   * assignment, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout threeModuleContentToHideWhenInvalidData;

  private SevereWeatherAlertDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull VideoContentGridItemSmallHorizontalBinding gridItem1,
      @NonNull VideoContentGridItemSmallHorizontalBinding gridItem2,
      @NonNull VideoContentGridItemSmallHorizontalBinding gridItem3,
      @NonNull NewsModuleInvalidDataBinding moduleInvalidData,
      @NonNull AdViewHolderDetailPageBinding severeAlertDetailAd,
      @NonNull TextView severeAlertDetailContent,
      @NonNull View severeAlertDetailContentSeparator,
      @NonNull TextView severeAlertDetailDisclaimer,
      @NonNull TextView severeAlertDetailDisclaimerTitle,
      @NonNull ImageView severeAlertDetailIcon,
      @NonNull TextView severeAlertDetailIssuedTime,
      @NonNull TextView severeAlertDetailIssuedTimeTitle,
      @NonNull TextView severeAlertDetailIssuingOffice,
      @NonNull TextView severeAlertDetailIssuingOfficeTitle,
      @NonNull LinearLayout severeAlertDetailLayout,
      @NonNull TextView severeAlertDetailSafetyTitle, @NonNull TextView severeAlertDetailSource,
      @NonNull TextView severeAlertDetailSourceTitle, @NonNull TextView severeAlertDetailTitle,
      @NonNull LinearLayout threeModuleContentToHideWhenInvalidData) {
    this.rootView = rootView;
    this.gridItem1 = gridItem1;
    this.gridItem2 = gridItem2;
    this.gridItem3 = gridItem3;
    this.moduleInvalidData = moduleInvalidData;
    this.severeAlertDetailAd = severeAlertDetailAd;
    this.severeAlertDetailContent = severeAlertDetailContent;
    this.severeAlertDetailContentSeparator = severeAlertDetailContentSeparator;
    this.severeAlertDetailDisclaimer = severeAlertDetailDisclaimer;
    this.severeAlertDetailDisclaimerTitle = severeAlertDetailDisclaimerTitle;
    this.severeAlertDetailIcon = severeAlertDetailIcon;
    this.severeAlertDetailIssuedTime = severeAlertDetailIssuedTime;
    this.severeAlertDetailIssuedTimeTitle = severeAlertDetailIssuedTimeTitle;
    this.severeAlertDetailIssuingOffice = severeAlertDetailIssuingOffice;
    this.severeAlertDetailIssuingOfficeTitle = severeAlertDetailIssuingOfficeTitle;
    this.severeAlertDetailLayout = severeAlertDetailLayout;
    this.severeAlertDetailSafetyTitle = severeAlertDetailSafetyTitle;
    this.severeAlertDetailSource = severeAlertDetailSource;
    this.severeAlertDetailSourceTitle = severeAlertDetailSourceTitle;
    this.severeAlertDetailTitle = severeAlertDetailTitle;
    this.threeModuleContentToHideWhenInvalidData = threeModuleContentToHideWhenInvalidData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevereWeatherAlertDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevereWeatherAlertDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here, because attach is forced to false. A
    // true attachToParent is carried out by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.severe_weather_alert_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevereWeatherAlertDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, and each null result breaks to the error path with id
    // still naming that view. Lookups run in declaration order, so the first absent id in this
    // sequence is the one reported.
    missingId: {
      id = R.id.grid_item_1;
      // For an included layout, only the container view is checked for null here. The check does
      // not look at the views inside it.
      View grid_item_1 = ViewBindings.findChildViewById(rootView, id);
      if (grid_item_1 == null) {
        break missingId;
      }
      // The found container is handed to the nested class's bind, which builds the nested binding
      // from it. This runs before any later lookup, so a fault in grid_item_1 surfaces before
      // later ids are checked.
      VideoContentGridItemSmallHorizontalBinding gridItem1 = VideoContentGridItemSmallHorizontalBinding.bind(grid_item_1);

      id = R.id.grid_item_2;
      View grid_item_2 = ViewBindings.findChildViewById(rootView, id);
      if (grid_item_2 == null) {
        break missingId;
      }
      VideoContentGridItemSmallHorizontalBinding gridItem2 = VideoContentGridItemSmallHorizontalBinding.bind(grid_item_2);

      id = R.id.grid_item_3;
      View grid_item_3 = ViewBindings.findChildViewById(rootView, id);
      if (grid_item_3 == null) {
        break missingId;
      }
      VideoContentGridItemSmallHorizontalBinding gridItem3 = VideoContentGridItemSmallHorizontalBinding.bind(grid_item_3);

      id = R.id.module_invalid_data;
      View moduleInvalidData = ViewBindings.findChildViewById(rootView, id);
      if (moduleInvalidData == null) {
        break missingId;
      }
      // The local is named binding_moduleInvalidData because moduleInvalidData already holds the
      // raw view in this scope.
      NewsModuleInvalidDataBinding binding_moduleInvalidData = NewsModuleInvalidDataBinding.bind(moduleInvalidData);

      id = R.id.severe_alert_detail_ad;
      View severe_alert_detail_ad = ViewBindings.findChildViewById(rootView, id);
      if (severe_alert_detail_ad == null) {
        break missingId;
      }
      // The ad holder view is wrapped the same way as the grid items. The nested binding, not the
      // raw view, is what ends up in the field.
      AdViewHolderDetailPageBinding severeAlertDetailAd = AdViewHolderDetailPageBinding.bind(severe_alert_detail_ad);

      id = R.id.severe_alert_detail_content;
      TextView severeAlertDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailContent == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_content_separator;
      View severeAlertDetailContentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailContentSeparator == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_disclaimer;
      TextView severeAlertDetailDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailDisclaimer == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_disclaimer_title;
      TextView severeAlertDetailDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_icon;
      ImageView severeAlertDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailIcon == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_issued_time;
      TextView severeAlertDetailIssuedTime = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailIssuedTime == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_issued_time_title;
      TextView severeAlertDetailIssuedTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailIssuedTimeTitle == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_issuing_office;
      TextView severeAlertDetailIssuingOffice = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailIssuingOffice == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_issuing_office_title;
      TextView severeAlertDetailIssuingOfficeTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailIssuingOfficeTitle == null) {
        break missingId;
      }

      // The root is cast here, between two lookups, without changing id. No break sits between
      // this cast and the next id assignment, so the stale issuing_office_title id cannot be
      // reported. A root that is not a LinearLayout throws ClassCastException at this point.
      LinearLayout severeAlertDetailLayout = (LinearLayout) rootView;

      id = R.id.severe_alert_detail_safety_title;
      TextView severeAlertDetailSafetyTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailSafetyTitle == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_source;
      TextView severeAlertDetailSource = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailSource == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_source_title;
      TextView severeAlertDetailSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailSourceTitle == null) {
        break missingId;
      }

      id = R.id.severe_alert_detail_title;
      TextView severeAlertDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeAlertDetailTitle == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the constructor means all sixteen lookups
      // succeeded: five containers, ten text and image views and this container. The five nested
      // binds also returned.
      id = R.id.three_module_content_to_hide_when_invalid_data;
      LinearLayout threeModuleContentToHideWhenInvalidData = ViewBindings.findChildViewById(rootView, id);
      if (threeModuleContentToHideWhenInvalidData == null) {
        break missingId;
      }

      // rootView and severeAlertDetailLayout are given the same object, so getRoot() and that
      // field are interchangeable.
      return new SevereWeatherAlertDetailLayoutBinding((LinearLayout) rootView, gridItem1, gridItem2,
          gridItem3, binding_moduleInvalidData, severeAlertDetailAd, severeAlertDetailContent,
          severeAlertDetailContentSeparator, severeAlertDetailDisclaimer,
          severeAlertDetailDisclaimerTitle, severeAlertDetailIcon, severeAlertDetailIssuedTime,
          severeAlertDetailIssuedTimeTitle, severeAlertDetailIssuingOffice,
          severeAlertDetailIssuingOfficeTitle, severeAlertDetailLayout, severeAlertDetailSafetyTitle,
          severeAlertDetailSource, severeAlertDetailSourceTitle, severeAlertDetailTitle,
          threeModuleContentToHideWhenInvalidData);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message. For example, a layout lacking only grid_item_3 reports a name ending in
    // id/grid_item_3, since the first two grid items are found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
