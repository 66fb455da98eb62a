/*
 * Wraps one inflated ongoing_notification_expanded view tree, whose root is a RelativeLayout, with
 * a final field for each named view. inflate creates the tree and delegates to bind. bind checks
 * each child in a fixed order and produces the binding only when all are present. Otherwise it
 * throws NullPointerException naming the first missing ID. The private constructor means bind is
 * the only path to an instance.
 */
package com.weather.corgikit.databinding;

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

import com.weather.corgikit.R;

public final class OngoingNotificationExpandedBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Holds the same object as rootView. bind fills it from a cast of the root, not a lookup.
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
   * Stores the references unchanged; bind has already confirmed each one is present.
   */
  private OngoingNotificationExpandedBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates with no parent, so the root is detached and has no container-derived layout params.
   */
  @NonNull
  public static OngoingNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only provides layout params to the inflater, which is always told not to
   * attach. Attaching is done afterwards by addView, so bind still receives this layout's
   * RelativeLayout root rather than the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static OngoingNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ongoing_notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. The cast sits after the ninth lookup, so a missing view
   * among those first nine is reported before a wrong root type would surface as
   * ClassCastException.
   */
  @NonNull
  public static OngoingNotificationExpandedBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Every lookup assigns id before searching, and a null result breaks out of this block with
    // that id intact. For instance, with the first eight views present and
    // big_custom_notification_more_alerts_text absent, id holds
    // R.id.big_custom_notification_more_alerts_text. The throw below then reports that name, and
    // the remaining six lookups never run.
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

      // The root itself is this view. findChildViewById never matches the view it starts from, so
      // a lookup here would return null; the root is cast instead.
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

      // Reached only after all fifteen lookups return non-null. The root appears twice: as
      // rootView and as customNotificationBigLayout.
      return new OngoingNotificationExpandedBinding((RelativeLayout) rootView, alertDivider,
          alertDivider1, alertList, bigAlertDetails, bigAlertHeadline, bigAlertHeadlineFixedSize,
          bigAlertIcon, bigAlertTitle, bigCustomNotificationMoreAlertsText, customNotificationBigLayout,
          customNotificationBigVideoSummary, customNotificationBigVideoThumbnail,
          customNotificationBigVideoTime, customNotificationVideoPlay, videoLine, videoLineContainer);
    }
    // Converts the failed int ID into its package:id/name string so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
