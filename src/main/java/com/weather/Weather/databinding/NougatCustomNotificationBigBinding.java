/*
 * Binds the big Nougat custom notification layout to a RelativeLayout root and sixteen typed
 * fields, fifteen of which are found by id under the root. inflate creates the layout unattached
 * and, if asked, adds it to the parent itself, then calls bind. bind checks the children one at a
 * time in field order and throws NullPointerException naming the first missing id, so a returned
 * binding holds only non-null views. The root is exposed twice, through getRoot and as
 * customNotificationBigLayout.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class NougatCustomNotificationBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * alertDivider and alertDivider1 are separate views with distinct ids, and each one is required.
   */
  @NonNull
  public final TextView alertDivider;

  @NonNull
  public final TextView alertDivider1;

  @NonNull
  public final LinearLayout alertList;

  @NonNull
  public final LinearLayout bigAlertDetails;

  @NonNull
  public final TextView bigAlertHeadline;

  @NonNull
  public final TextView bigAlertHeadlineFixedSize;

  @NonNull
  public final ImageView bigAlertIcon;

  @NonNull
  public final TextView bigAlertTitle;

  @NonNull
  public final TextView bigCustomNotificationMoreAlertsText;

  /**
   * Never looked up: bind assigns the root itself here, so this is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout customNotificationBigLayout;

  @NonNull
  public final TextView customNotificationBigVideoSummary;

  @NonNull
  public final ImageView customNotificationBigVideoThumbnail;

  @NonNull
  public final TextView customNotificationBigVideoTime;

  @NonNull
  public final ImageView customNotificationVideoPlay;

  @NonNull
  public final RelativeLayout videoLine;

  @NonNull
  public final LinearLayout videoLineContainer;

  /**
   * Private so that bind is the only way to build an instance, after every lookup has succeeded.
   */
  private NougatCustomNotificationBigBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertDivider, @NonNull TextView alertDivider1,
      @NonNull LinearLayout alertList, @NonNull LinearLayout bigAlertDetails,
      @NonNull TextView bigAlertHeadline, @NonNull TextView bigAlertHeadlineFixedSize,
      @NonNull ImageView bigAlertIcon, @NonNull TextView bigAlertTitle,
      @NonNull TextView bigCustomNotificationMoreAlertsText,
      @NonNull RelativeLayout customNotificationBigLayout,
      @NonNull TextView customNotificationBigVideoSummary,
      @NonNull ImageView customNotificationBigVideoThumbnail,
      @NonNull TextView customNotificationBigVideoTime,
      @NonNull ImageView customNotificationVideoPlay, @NonNull RelativeLayout videoLine,
      @NonNull LinearLayout videoLineContainer) {
    this.rootView = rootView;
    this.alertDivider = alertDivider;
    this.alertDivider1 = alertDivider1;
    this.alertList = alertList;
    this.bigAlertDetails = bigAlertDetails;
    this.bigAlertHeadline = bigAlertHeadline;
    this.bigAlertHeadlineFixedSize = bigAlertHeadlineFixedSize;
    this.bigAlertIcon = bigAlertIcon;
    this.bigAlertTitle = bigAlertTitle;
    this.bigCustomNotificationMoreAlertsText = bigCustomNotificationMoreAlertsText;
    this.customNotificationBigLayout = customNotificationBigLayout;
    this.customNotificationBigVideoSummary = customNotificationBigVideoSummary;
    this.customNotificationBigVideoThumbnail = customNotificationBigVideoThumbnail;
    this.customNotificationBigVideoTime = customNotificationBigVideoTime;
    this.customNotificationVideoPlay = customNotificationVideoPlay;
    this.videoLine = videoLine;
    this.videoLineContainer = videoLineContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NougatCustomNotificationBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NougatCustomNotificationBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off so inflate returns this layout's root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.nougat_custom_notification_big, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * As an example, if the first nine lookups succeed and custom_notification_big_video_summary is
   * missing, id holds that resource when the block is left and the message names it; the earlier
   * views are discarded and no binding is built.
   */
  @NonNull
  public static NougatCustomNotificationBigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.alert_divider;
      TextView alertDivider = ViewBindings.findChildViewById(rootView, id);
      if (alertDivider == null) {
        break missingId;
      }

      id = R.id.alert_divider1;
      TextView alertDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (alertDivider1 == null) {
        break missingId;
      }

      id = R.id.alert_list;
      LinearLayout alertList = ViewBindings.findChildViewById(rootView, id);
      if (alertList == null) {
        break missingId;
      }

      id = R.id.big_alert_details;
      LinearLayout bigAlertDetails = ViewBindings.findChildViewById(rootView, id);
      if (bigAlertDetails == null) {
        break missingId;
      }

      id = R.id.big_alert_headline;
      TextView bigAlertHeadline = ViewBindings.findChildViewById(rootView, id);
      if (bigAlertHeadline == null) {
        break missingId;
      }

      id = R.id.big_alert_headline_fixed_size;
      TextView bigAlertHeadlineFixedSize = ViewBindings.findChildViewById(rootView, id);
      if (bigAlertHeadlineFixedSize == null) {
        break missingId;
      }

      id = R.id.big_alert_icon;
      ImageView bigAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigAlertIcon == null) {
        break missingId;
      }

      id = R.id.big_alert_title;
      TextView bigAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigAlertTitle == null) {
        break missingId;
      }

      id = R.id.big_custom_notification_more_alerts_text;
      TextView bigCustomNotificationMoreAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (bigCustomNotificationMoreAlertsText == null) {
        break missingId;
      }

      // The cast runs after nine lookups, so a missing earlier child is reported before a wrong
      // root type can throw ClassCastException.
      RelativeLayout customNotificationBigLayout = (RelativeLayout) rootView;

      id = R.id.custom_notification_big_video_summary;
      TextView customNotificationBigVideoSummary = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigVideoSummary == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_video_thumbnail;
      ImageView customNotificationBigVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_video_time;
      TextView customNotificationBigVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigVideoTime == null) {
        break missingId;
      }

      id = R.id.custom_notification_video_play;
      ImageView customNotificationVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationVideoPlay == null) {
        break missingId;
      }

      id = R.id.video_line;
      RelativeLayout videoLine = ViewBindings.findChildViewById(rootView, id);
      if (videoLine == null) {
        break missingId;
      }

      id = R.id.video_line_container;
      LinearLayout videoLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoLineContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, yielding the same object as
      // customNotificationBigLayout.
      return new NougatCustomNotificationBigBinding((RelativeLayout) rootView, alertDivider,
          alertDivider1, alertList, bigAlertDetails, bigAlertHeadline, bigAlertHeadlineFixedSize,
          bigAlertIcon, bigAlertTitle, bigCustomNotificationMoreAlertsText,
          customNotificationBigLayout, customNotificationBigVideoSummary,
          customNotificationBigVideoThumbnail, customNotificationBigVideoTime,
          customNotificationVideoPlay, videoLine, videoLineContainer);
    }
    // getResourceName gives the full package:id/name form of the missing view's id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
