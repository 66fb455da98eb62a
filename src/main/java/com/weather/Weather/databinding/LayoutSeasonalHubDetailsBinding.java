/*
 * Binds the views of the layout_seasonal_hub_details layout to typed final fields, so callers can
 * reach them without their own id lookups. Both inflate overloads inflate that layout and pass the
 * root to bind. bind finds every required child by id, uses the root itself as the outer
 * LinearLayout, and only then calls the private constructor. A missing child stops bind at the
 * first absent id and throws a NullPointerException that names it, so every field of a returned
 * binding is non-null. The binding keeps no state beyond these view references, which are set once
 * and never reassigned.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.seasonal.WeatherBarChart;
import com.weather.Weather.ui.FixedAspectRatioImageView;
import com.weather.Weather.ui.IconDialView;

/**
 * Implements ViewBinding so that code written against that interface can take the root through
 * getRoot without knowing this layout's type.
 */
public final class LayoutSeasonalHubDetailsBinding implements ViewBinding {
  /**
   * This is the same object as seasonalHubDetailView. It is kept as its own field so getRoot can
   * return it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutBody;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final View btnsUnderline;

  @NonNull
  public final RelativeLayout btnsView;

  @NonNull
  public final View column0;

  @NonNull
  public final View column1;

  @NonNull
  public final View column2;

  @NonNull
  public final View column3;

  @NonNull
  public final View column4;

  @NonNull
  public final View column5;

  @NonNull
  public final View column6;

  @NonNull
  public final TextView lookAheadDescriptionBody;

  @NonNull
  public final TextView lookAheadDescriptionTime;

  @NonNull
  public final LinearLayout lookAheadDescriptionView;

  @NonNull
  public final WeatherBarChart lookAheadGraph;

  @NonNull
  public final TextView lookAheadTitle;

  @NonNull
  public final RelativeLayout lookAheadView;

  @NonNull
  public final TextView rightNowBody;

  @NonNull
  public final TextView rightNowHeader;

  @NonNull
  public final TextView rightNowTitle;

  @NonNull
  public final RelativeLayout rightNowView;

  /**
   * This field is not looked up by id. bind casts the root view itself to LinearLayout, so it
   * holds the same reference as rootView.
   */
  @NonNull
  public final LinearLayout seasonalHubDetailView;

  @NonNull
  public final Button siDetailDailyBtn;

  @NonNull
  public final IconDialView siDetailDial;

  @NonNull
  public final ImageView siDetailHighEmoji;

  @NonNull
  public final Button siDetailHourlyBtn;

  @NonNull
  public final ImageView siDetailLowEmoji;

  @NonNull
  public final FixedAspectRatioImageView siDetailMap;

  @NonNull
  public final ImageView siDetailMapLegend;

  @NonNull
  public final TextView siDetailMapTitle;

  @NonNull
  public final View siDetailSelectedBtnMarker;

  /**
   * The constructor is private, so bind is the only way to build a binding. It receives views that
   * are already checked non-null and stores each reference as given, with no further checks.
   */
  private LayoutSeasonalHubDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutBody, @NonNull TextView aboutTitle, @NonNull View btnsUnderline,
      @NonNull RelativeLayout btnsView, @NonNull View column0, @NonNull View column1,
      @NonNull View column2, @NonNull View column3, @NonNull View column4, @NonNull View column5,
      @NonNull View column6, @NonNull TextView lookAheadDescriptionBody,
      @NonNull TextView lookAheadDescriptionTime, @NonNull LinearLayout lookAheadDescriptionView,
      @NonNull WeatherBarChart lookAheadGraph, @NonNull TextView lookAheadTitle,
      @NonNull RelativeLayout lookAheadView, @NonNull TextView rightNowBody,
      @NonNull TextView rightNowHeader, @NonNull TextView rightNowTitle,
      @NonNull RelativeLayout rightNowView, @NonNull LinearLayout seasonalHubDetailView,
      @NonNull Button siDetailDailyBtn, @NonNull IconDialView siDetailDial,
      @NonNull ImageView siDetailHighEmoji, @NonNull Button siDetailHourlyBtn,
      @NonNull ImageView siDetailLowEmoji, @NonNull FixedAspectRatioImageView siDetailMap,
      @NonNull ImageView siDetailMapLegend, @NonNull TextView siDetailMapTitle,
      @NonNull View siDetailSelectedBtnMarker) {
    this.rootView = rootView;
    this.aboutBody = aboutBody;
    this.aboutTitle = aboutTitle;
    this.btnsUnderline = btnsUnderline;
    this.btnsView = btnsView;
    this.column0 = column0;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.column4 = column4;
    this.column5 = column5;
    this.column6 = column6;
    this.lookAheadDescriptionBody = lookAheadDescriptionBody;
    this.lookAheadDescriptionTime = lookAheadDescriptionTime;
    this.lookAheadDescriptionView = lookAheadDescriptionView;
    this.lookAheadGraph = lookAheadGraph;
    this.lookAheadTitle = lookAheadTitle;
    this.lookAheadView = lookAheadView;
    this.rightNowBody = rightNowBody;
    this.rightNowHeader = rightNowHeader;
    this.rightNowTitle = rightNowTitle;
    this.rightNowView = rightNowView;
    this.seasonalHubDetailView = seasonalHubDetailView;
    this.siDetailDailyBtn = siDetailDailyBtn;
    this.siDetailDial = siDetailDial;
    this.siDetailHighEmoji = siDetailHighEmoji;
    this.siDetailHourlyBtn = siDetailHourlyBtn;
    this.siDetailLowEmoji = siDetailLowEmoji;
    this.siDetailMap = siDetailMap;
    this.siDetailMapLegend = siDetailMapLegend;
    this.siDetailMapTitle = siDetailMapTitle;
    this.siDetailSelectedBtnMarker = siDetailSelectedBtnMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, typed more narrowly than the View that the
    // ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static LayoutSeasonalHubDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller has to add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeasonalHubDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit that parent's
    // type. attachToRoot false keeps inflate returning the layout root rather than the parent, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.layout_seasonal_hub_details, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, so that root still refers to the inflated view.
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSeasonalHubDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    // Each break in this labeled block skips the return below and falls through to the throw, with
    // id still holding the id that failed. For example, if right_now_body is missing, id equals
    // R.id.right_now_body at the break, and the exception names that entry. Ids are tried in field
    // order, so only the first absent one is ever reported.
    missingId: {
      id = R.id.about_body;
      // findChildViewById is generic, so this assignment casts the result to TextView. A view of
      // another class under this id throws ClassCastException here instead of breaking out.
      TextView aboutBody = ViewBindings.findChildViewById(rootView, id);
      if (aboutBody == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.btns_underline;
      View btnsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (btnsUnderline == null) {
        break missingId;
      }

      id = R.id.btns_view;
      RelativeLayout btnsView = ViewBindings.findChildViewById(rootView, id);
      if (btnsView == null) {
        break missingId;
      }

      // column0 through column6 are looked up as plain View, so any view class under these ids
      // passes. Only whether the view is present is checked.
      id = R.id.column0;
      View column0 = ViewBindings.findChildViewById(rootView, id);
      if (column0 == null) {
        break missingId;
      }

      id = R.id.column1;
      View column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column2;
      View column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.column3;
      View column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      id = R.id.column4;
      View column4 = ViewBindings.findChildViewById(rootView, id);
      if (column4 == null) {
        break missingId;
      }

      id = R.id.column5;
      View column5 = ViewBindings.findChildViewById(rootView, id);
      if (column5 == null) {
        break missingId;
      }

      id = R.id.column6;
      View column6 = ViewBindings.findChildViewById(rootView, id);
      if (column6 == null) {
        break missingId;
      }

      id = R.id.look_ahead_description_body;
      TextView lookAheadDescriptionBody = ViewBindings.findChildViewById(rootView, id);
      if (lookAheadDescriptionBody == null) {
        break missingId;
      }

      id = R.id.look_ahead_description_time;
      TextView lookAheadDescriptionTime = ViewBindings.findChildViewById(rootView, id);
      if (lookAheadDescriptionTime == null) {
        break missingId;
      }

      id = R.id.look_ahead_description_view;
      LinearLayout lookAheadDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (lookAheadDescriptionView == null) {
        break missingId;
      }

      id = R.id.look_ahead_graph;
      // The assignment casts to WeatherBarChart, so the layout must declare this id with that
      // class or a subclass, or bind fails with ClassCastException.
      WeatherBarChart lookAheadGraph = ViewBindings.findChildViewById(rootView, id);
      if (lookAheadGraph == null) {
        break missingId;
      }

      id = R.id.look_ahead_title;
      TextView lookAheadTitle = ViewBindings.findChildViewById(rootView, id);
      if (lookAheadTitle == null) {
        break missingId;
      }

      id = R.id.look_ahead_view;
      RelativeLayout lookAheadView = ViewBindings.findChildViewById(rootView, id);
      if (lookAheadView == null) {
        break missingId;
      }

      id = R.id.right_now_body;
      TextView rightNowBody = ViewBindings.findChildViewById(rootView, id);
      if (rightNowBody == null) {
        break missingId;
      }

      id = R.id.right_now_header;
      TextView rightNowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rightNowHeader == null) {
        break missingId;
      }

      id = R.id.right_now_title;
      TextView rightNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightNowTitle == null) {
        break missingId;
      }

      id = R.id.right_now_view;
      RelativeLayout rightNowView = ViewBindings.findChildViewById(rootView, id);
      if (rightNowView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches the root's
      // children, not the root itself. A root that is not a LinearLayout fails here with
      // ClassCastException, and id is left unchanged.
      LinearLayout seasonalHubDetailView = (LinearLayout) rootView;

      id = R.id.si_detail_daily_btn;
      Button siDetailDailyBtn = ViewBindings.findChildViewById(rootView, id);
      if (siDetailDailyBtn == null) {
        break missingId;
      }

      id = R.id.si_detail_dial;
      IconDialView siDetailDial = ViewBindings.findChildViewById(rootView, id);
      if (siDetailDial == null) {
        break missingId;
      }

      id = R.id.si_detail_high_emoji;
      ImageView siDetailHighEmoji = ViewBindings.findChildViewById(rootView, id);
      if (siDetailHighEmoji == null) {
        break missingId;
      }

      id = R.id.si_detail_hourly_btn;
      Button siDetailHourlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (siDetailHourlyBtn == null) {
        break missingId;
      }

      id = R.id.si_detail_low_emoji;
      ImageView siDetailLowEmoji = ViewBindings.findChildViewById(rootView, id);
      if (siDetailLowEmoji == null) {
        break missingId;
      }

      id = R.id.si_detail_map;
      FixedAspectRatioImageView siDetailMap = ViewBindings.findChildViewById(rootView, id);
      if (siDetailMap == null) {
        break missingId;
      }

      id = R.id.si_detail_map_legend;
      ImageView siDetailMapLegend = ViewBindings.findChildViewById(rootView, id);
      if (siDetailMapLegend == null) {
        break missingId;
      }

      id = R.id.si_detail_map_title;
      TextView siDetailMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (siDetailMapTitle == null) {
        break missingId;
      }

      id = R.id.si_detail_selected_btn_marker;
      View siDetailSelectedBtnMarker = ViewBindings.findChildViewById(rootView, id);
      if (siDetailSelectedBtnMarker == null) {
        break missingId;
      }

      // Reached only when all 30 lookups found a view. rootView and seasonalHubDetailView are the
      // same object, passed in twice.
      return new LayoutSeasonalHubDetailsBinding((LinearLayout) rootView, aboutBody, aboutTitle,
          btnsUnderline, btnsView, column0, column1, column2, column3, column4, column5, column6,
          lookAheadDescriptionBody, lookAheadDescriptionTime, lookAheadDescriptionView,
          lookAheadGraph, lookAheadTitle, lookAheadView, rightNowBody, rightNowHeader,
          rightNowTitle, rightNowView, seasonalHubDetailView, siDetailDailyBtn, siDetailDial,
          siDetailHighEmoji, siDetailHourlyBtn, siDetailLowEmoji, siDetailMap, siDetailMapLegend,
          siDetailMapTitle, siDetailSelectedBtnMarker);
    }
    // id holds the last id assigned before the break. getResourceName turns it into a
    // package:type/entry name, such as one ending in id/right_now_body, for the message. If the id
    // is not in the root's resources, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; any later absent ids stay unreported until this one
    // is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
