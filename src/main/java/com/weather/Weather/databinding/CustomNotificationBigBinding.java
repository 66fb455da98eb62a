/*
 * Holds typed references to the views of the custom_notification_big layout. Callers get an
 * instance from inflate, which builds the layout and passes its root to bind, or from bind
 * directly with a view that is already inflated. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent, throwing with that view's resource name,
 * so a returned binding never holds a null field. The root must be a LinearLayout, and it is
 * stored twice: as the private rootView and as customNotificationBigLayout.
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

/**
 * Every field is final and is set once by the private constructor, and only bind calls that
 * constructor.
 */
public final class CustomNotificationBigBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns; bind casts it to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsPanel;

  @NonNull
  public final RelativeLayout alertsPanel;

  @NonNull
  public final LinearLayout alertsPanelContent;

  @NonNull
  public final TextView alertsPanelSeparationLine;

  @NonNull
  public final ImageView customNotificationBigAlertIcon;

  @NonNull
  public final TextView customNotificationBigAlertText;

  @NonNull
  public final TextView customNotificationBigAlertTitle;

  @NonNull
  public final Button customNotificationBigDailyButton;

  @NonNull
  public final TextView customNotificationBigDetails;

  @NonNull
  public final Button customNotificationBigHourlyButton;

  @NonNull
  public final RelativeLayout customNotificationBigInfoLayout;

  /**
   * bind fills this field with rootView itself rather than through an id lookup, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout customNotificationBigLayout;

  @NonNull
  public final ImageView customNotificationBigLogo;

  @NonNull
  public final TextView customNotificationBigMoreAlertsText;

  @NonNull
  public final Button customNotificationBigRadarButton;

  @NonNull
  public final TextView customNotificationBigText;

  @NonNull
  public final TextView customNotificationBigTime;

  @NonNull
  public final TextView customNotificationBigTitle;

  @NonNull
  public final ImageView customNotificationIconBig;

  @NonNull
  public final TextView detailsSeparationLine;

  @NonNull
  public final RelativeLayout iconPanel;

  @NonNull
  public final LinearLayout mainPanel;

  /**
   * Only stores views that bind has already found and checked for null; it does no checks of its
   * own.
   */
  private CustomNotificationBigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsPanel, @NonNull RelativeLayout alertsPanel,
      @NonNull LinearLayout alertsPanelContent, @NonNull TextView alertsPanelSeparationLine,
      @NonNull ImageView customNotificationBigAlertIcon,
      @NonNull TextView customNotificationBigAlertText,
      @NonNull TextView customNotificationBigAlertTitle,
      @NonNull Button customNotificationBigDailyButton,
      @NonNull TextView customNotificationBigDetails,
      @NonNull Button customNotificationBigHourlyButton,
      @NonNull RelativeLayout customNotificationBigInfoLayout,
      @NonNull LinearLayout customNotificationBigLayout,
      @NonNull ImageView customNotificationBigLogo,
      @NonNull TextView customNotificationBigMoreAlertsText,
      @NonNull Button customNotificationBigRadarButton,
      @NonNull TextView customNotificationBigText, @NonNull TextView customNotificationBigTime,
      @NonNull TextView customNotificationBigTitle, @NonNull ImageView customNotificationIconBig,
      @NonNull TextView detailsSeparationLine, @NonNull RelativeLayout iconPanel,
      @NonNull LinearLayout mainPanel) {
    this.rootView = rootView;
    this.actionsPanel = actionsPanel;
    this.alertsPanel = alertsPanel;
    this.alertsPanelContent = alertsPanelContent;
    this.alertsPanelSeparationLine = alertsPanelSeparationLine;
    this.customNotificationBigAlertIcon = customNotificationBigAlertIcon;
    this.customNotificationBigAlertText = customNotificationBigAlertText;
    this.customNotificationBigAlertTitle = customNotificationBigAlertTitle;
    this.customNotificationBigDailyButton = customNotificationBigDailyButton;
    this.customNotificationBigDetails = customNotificationBigDetails;
    this.customNotificationBigHourlyButton = customNotificationBigHourlyButton;
    this.customNotificationBigInfoLayout = customNotificationBigInfoLayout;
    this.customNotificationBigLayout = customNotificationBigLayout;
    this.customNotificationBigLogo = customNotificationBigLogo;
    this.customNotificationBigMoreAlertsText = customNotificationBigMoreAlertsText;
    this.customNotificationBigRadarButton = customNotificationBigRadarButton;
    this.customNotificationBigText = customNotificationBigText;
    this.customNotificationBigTime = customNotificationBigTime;
    this.customNotificationBigTitle = customNotificationBigTitle;
    this.customNotificationIconBig = customNotificationIconBig;
    this.detailsSeparationLine = detailsSeparationLine;
    this.iconPanel = iconPanel;
    this.mainPanel = mainPanel;
  }

  /**
   * Returns the view passed to bind; when the binding comes from inflate, that is the newly
   * inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static CustomNotificationBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the new root rather than the parent, while a
    // non-null parent still supplies layout params for the root. Attaching is done by hand below,
    // so root stays the view that bind receives.
    View root = inflater.inflate(R.layout.custom_notification_big, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps the descendants of rootView to fields. It throws NullPointerException naming the first
   * missing id, or ClassCastException if rootView or a found view is not the widget type its field
   * expects.
   */
  @NonNull
  public static CustomNotificationBigBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labelled block: any lookup that returns null breaks out to the throw after the block and
    // skips the remaining lookups; only a run in which every lookup succeeds reaches the return
    // inside.
    missingId: {
      id = R.id.actions_panel;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no view has the id.
      LinearLayout actionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionsPanel == null) {
        break missingId;
      }

      id = R.id.alerts_panel;
      RelativeLayout alertsPanel = ViewBindings.findChildViewById(rootView, id);
      if (alertsPanel == null) {
        break missingId;
      }

      id = R.id.alerts_panel_content;
      LinearLayout alertsPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (alertsPanelContent == null) {
        break missingId;
      }

      id = R.id.alerts_panel_separation_line;
      TextView alertsPanelSeparationLine = ViewBindings.findChildViewById(rootView, id);
      if (alertsPanelSeparationLine == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_alert_icon;
      ImageView customNotificationBigAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigAlertIcon == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_alert_text;
      TextView customNotificationBigAlertText = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigAlertText == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_alert_title;
      TextView customNotificationBigAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigAlertTitle == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_daily_button;
      Button customNotificationBigDailyButton = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigDailyButton == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_details;
      TextView customNotificationBigDetails = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigDetails == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_hourly_button;
      Button customNotificationBigHourlyButton = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigHourlyButton == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_info_layout;
      RelativeLayout customNotificationBigInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigInfoLayout == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds the previous value; if the root is not a
      // LinearLayout, the cast throws ClassCastException.
      LinearLayout customNotificationBigLayout = (LinearLayout) rootView;

      id = R.id.custom_notification_big_logo;
      ImageView customNotificationBigLogo = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigLogo == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_more_alerts_text;
      TextView customNotificationBigMoreAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigMoreAlertsText == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_radar_button;
      Button customNotificationBigRadarButton = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigRadarButton == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_text;
      TextView customNotificationBigText = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigText == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_time;
      TextView customNotificationBigTime = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigTime == null) {
        break missingId;
      }

      id = R.id.custom_notification_big_title;
      TextView customNotificationBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationBigTitle == null) {
        break missingId;
      }

      id = R.id.custom_notification_icon_big;
      ImageView customNotificationIconBig = ViewBindings.findChildViewById(rootView, id);
      if (customNotificationIconBig == null) {
        break missingId;
      }

      id = R.id.details_separation_line;
      TextView detailsSeparationLine = ViewBindings.findChildViewById(rootView, id);
      if (detailsSeparationLine == null) {
        break missingId;
      }

      id = R.id.icon_panel;
      RelativeLayout iconPanel = ViewBindings.findChildViewById(rootView, id);
      if (iconPanel == null) {
        break missingId;
      }

      id = R.id.main_panel;
      LinearLayout mainPanel = ViewBindings.findChildViewById(rootView, id);
      if (mainPanel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null, as the @NonNull
      // fields require.
      return new CustomNotificationBigBinding((LinearLayout) rootView, actionsPanel, alertsPanel,
          alertsPanelContent, alertsPanelSeparationLine, customNotificationBigAlertIcon,
          customNotificationBigAlertText, customNotificationBigAlertTitle,
          customNotificationBigDailyButton, customNotificationBigDetails,
          customNotificationBigHourlyButton, customNotificationBigInfoLayout,
          customNotificationBigLayout, customNotificationBigLogo, customNotificationBigMoreAlertsText,
          customNotificationBigRadarButton, customNotificationBigText, customNotificationBigTime,
          customNotificationBigTitle, customNotificationIconBig, detailsSeparationLine, iconPanel,
          mainPanel);
    }
    // getResourceName returns the full name in package:type/entry form. For example, if
    // custom_notification_big_logo is absent, the message ends with
    // id/custom_notification_big_logo after the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks one of these ids fail at bind time rather than
    // later, when the field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
