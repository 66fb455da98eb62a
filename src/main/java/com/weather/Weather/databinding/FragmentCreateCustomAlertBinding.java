/*
 * Binds the create-custom-alert screen's layout to typed fields, including a nested binding for an
 * embedded loading section. inflate builds the view tree and passes its root to bind. bind finds
 * each of twenty-four required children by id in a fixed order, then hands them to the private
 * constructor. The first missing view aborts the process with an exception naming its resource.
 * The loading section is not exposed as a raw view: bind wraps it in LayoutLoadingBinding, so its
 * children are reached through loadingLayout. Callers use the public fields to reach views and
 * getRoot for the ConstraintLayout at the top.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.WeatherEditText;

public final class FragmentCreateCustomAlertBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; bind casts it, so the layout's root
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAlertEventCondition;

  @NonNull
  public final ImageView alertDeliveryTimeInfoIcon;

  @NonNull
  public final TextView alertEventCondition;

  @NonNull
  public final TextView alertEventConditionLabel;

  @NonNull
  public final TextView alertEventDeliveryTime;

  @NonNull
  public final TextView alertEventDeliveryTimeLabel;

  @NonNull
  public final TextView alertEventEndDate;

  @NonNull
  public final TextView alertEventEndDateLabel;

  @NonNull
  public final TextView alertEventEndTime;

  @NonNull
  public final TextView alertEventLocation;

  @NonNull
  public final TextView alertEventLocationLabel;

  /**
   * The container and the WeatherEditText inside it are both looked up from the root directly, so
   * each needs its own id in the layout for bind to succeed.
   */
  @NonNull
  public final CardView alertEventNameContainer;

  /**
   * Typed as WeatherEditText, so the layout must declare that class or a subclass under this id,
   * or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final WeatherEditText alertEventNameEditText;

  @NonNull
  public final TextView alertEventNameLabel;

  @NonNull
  public final TextView alertEventStartDate;

  @NonNull
  public final ImageView alertEventStartDateInfoIcon;

  @NonNull
  public final TextView alertEventStartDateLabel;

  @NonNull
  public final TextView alertEventStartTime;

  @NonNull
  public final TextView alertEventTimeZoneLabel;

  @NonNull
  public final Button btnDeleteAlert;

  @NonNull
  public final Button createAlertButton;

  /**
   * A ConstraintLayout nested inside the root; it is a separate view from rootView, found by its
   * own id.
   */
  @NonNull
  public final ConstraintLayout eventConditionLayout;

  /**
   * Holds a binding object rather than a view. bind wraps the view found under loading_layout in
   * LayoutLoadingBinding, and that view's children are reached through this object's own members.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final ImageView validAlertEventNameCheckIcon;

  /**
   * Only bind calls this, after every view argument has passed its null check and the loading
   * binding has been built, so every public field is set and non-null.
   */
  private FragmentCreateCustomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAlertEventCondition, @NonNull ImageView alertDeliveryTimeInfoIcon,
      @NonNull TextView alertEventCondition, @NonNull TextView alertEventConditionLabel,
      @NonNull TextView alertEventDeliveryTime, @NonNull TextView alertEventDeliveryTimeLabel,
      @NonNull TextView alertEventEndDate, @NonNull TextView alertEventEndDateLabel,
      @NonNull TextView alertEventEndTime, @NonNull TextView alertEventLocation,
      @NonNull TextView alertEventLocationLabel, @NonNull CardView alertEventNameContainer,
      @NonNull WeatherEditText alertEventNameEditText, @NonNull TextView alertEventNameLabel,
      @NonNull TextView alertEventStartDate, @NonNull ImageView alertEventStartDateInfoIcon,
      @NonNull TextView alertEventStartDateLabel, @NonNull TextView alertEventStartTime,
      @NonNull TextView alertEventTimeZoneLabel, @NonNull Button btnDeleteAlert,
      @NonNull Button createAlertButton, @NonNull ConstraintLayout eventConditionLayout,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull ImageView validAlertEventNameCheckIcon) {
    this.rootView = rootView;
    this.addAlertEventCondition = addAlertEventCondition;
    this.alertDeliveryTimeInfoIcon = alertDeliveryTimeInfoIcon;
    this.alertEventCondition = alertEventCondition;
    this.alertEventConditionLabel = alertEventConditionLabel;
    this.alertEventDeliveryTime = alertEventDeliveryTime;
    this.alertEventDeliveryTimeLabel = alertEventDeliveryTimeLabel;
    this.alertEventEndDate = alertEventEndDate;
    this.alertEventEndDateLabel = alertEventEndDateLabel;
    this.alertEventEndTime = alertEventEndTime;
    this.alertEventLocation = alertEventLocation;
    this.alertEventLocationLabel = alertEventLocationLabel;
    this.alertEventNameContainer = alertEventNameContainer;
    this.alertEventNameEditText = alertEventNameEditText;
    this.alertEventNameLabel = alertEventNameLabel;
    this.alertEventStartDate = alertEventStartDate;
    this.alertEventStartDateInfoIcon = alertEventStartDateInfoIcon;
    this.alertEventStartDateLabel = alertEventStartDateLabel;
    this.alertEventStartTime = alertEventStartTime;
    this.alertEventTimeZoneLabel = alertEventTimeZoneLabel;
    this.btnDeleteAlert = btnDeleteAlert;
    this.createAlertButton = createAlertButton;
    this.eventConditionLayout = eventConditionLayout;
    this.loadingLayout = loadingLayout;
    this.validAlertEventNameCheckIcon = validAlertEventNameCheckIcon;
  }

  /**
   * Satisfies ViewBinding by returning the same root on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached; use
   * the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentCreateCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater only to generate layout params; the root
   * is attached by hand with addView. A null parent with attachToParent true fails at addView with
   * a NullPointerException, so a parent is required whenever attaching is requested.
   */
  @NonNull
  public static FragmentCreateCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if bind throws, the root remains added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. Each lookup searches the views below rootView, and
   * a null result for any required id ends the search at the first gap.
   */
  @NonNull
  public static FragmentCreateCustomAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing the id before each lookup lets the code after the block name the view that was
      // missing. Because the order is fixed, only the earliest absent view is reported even when
      // several are absent.
      id = R.id.add_alert_event_condition;
      TextView addAlertEventCondition = ViewBindings.findChildViewById(rootView, id);
      if (addAlertEventCondition == null) {
        break missingId;
      }

      id = R.id.alert_delivery_time_info_icon;
      ImageView alertDeliveryTimeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertDeliveryTimeInfoIcon == null) {
        break missingId;
      }

      id = R.id.alert_event_condition;
      TextView alertEventCondition = ViewBindings.findChildViewById(rootView, id);
      if (alertEventCondition == null) {
        break missingId;
      }

      id = R.id.alert_event_condition_label;
      TextView alertEventConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertEventConditionLabel == null) {
        break missingId;
      }

      id = R.id.alert_event_delivery_time;
      TextView alertEventDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (alertEventDeliveryTime == null) {
        break missingId;
      }

      id = R.id.alert_event_delivery_time_label;
      TextView alertEventDeliveryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertEventDeliveryTimeLabel == null) {
        break missingId;
      }

      id = R.id.alert_event_end_date;
      TextView alertEventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (alertEventEndDate == null) {
        break missingId;
      }

      id = R.id.alert_event_end_date_label;
      TextView alertEventEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertEventEndDateLabel == null) {
        break missingId;
      }

      id = R.id.alert_event_end_time;
      TextView alertEventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (alertEventEndTime == null) {
        break missingId;
      }

      id = R.id.alert_event_location;
      TextView alertEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (alertEventLocation == null) {
        break missingId;
      }

      id = R.id.alert_event_location_label;
      TextView alertEventLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertEventLocationLabel == null) {
        break missingId;
      }

      id = R.id.alert_event_name_container;
      CardView alertEventNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertEventNameContainer == null) {
        break missingId;
      }

      id = R.id.alert_event_name_edit_text;
      WeatherEditText alertEventNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (alertEventNameEditText == null) {
        break missingId;
      }

      id = R.id.alert_event_name_label;
      TextView alertEventNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertEventNameLabel == null) {
        break missingId;
      }

      id = R.id.alert_event_start_date;
      TextView alertEventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (alertEventStartDate == null) {
        break missingId;
      }

      id = R.id.alert_event_start_date_info_icon;
      ImageView alertEventStartDateInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertEventStartDateInfoIcon == null) {
        break missingId;
      }

      id = R.id.alert_event_start_date_label;
      TextView alertEventStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertEventStartDateLabel == null) {
        break missingId;
      }

      id = R.id.alert_event_start_time;
      TextView alertEventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (alertEventStartTime == null) {
        break missingId;
      }

      id = R.id.alert_event_time_zone_label;
      TextView alertEventTimeZoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertEventTimeZoneLabel == null) {
        break missingId;
      }

      id = R.id.btn_delete_alert;
      Button btnDeleteAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAlert == null) {
        break missingId;
      }

      id = R.id.create_alert_button;
      Button createAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (createAlertButton == null) {
        break missingId;
      }

      id = R.id.event_condition_layout;
      ConstraintLayout eventConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventConditionLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Fetched as a plain View because only its binding is stored, so any view type under
      // loading_layout passes this step; if it is absent, it is still reported through the
      // missing-id path.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Built before the last lookup, so anything LayoutLoadingBinding.bind throws leaves this
      // method before valid_alert_event_name_check_icon is checked. Such an exception does not go
      // through the missing-id message below.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.valid_alert_event_name_check_icon;
      ImageView validAlertEventNameCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (validAlertEventNameCheckIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The loading section is passed as its binding,
      // not as the raw view, and the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FragmentCreateCustomAlertBinding((ConstraintLayout) rootView,
          addAlertEventCondition, alertDeliveryTimeInfoIcon, alertEventCondition,
          alertEventConditionLabel, alertEventDeliveryTime, alertEventDeliveryTimeLabel,
          alertEventEndDate, alertEventEndDateLabel, alertEventEndTime, alertEventLocation,
          alertEventLocationLabel, alertEventNameContainer, alertEventNameEditText,
          alertEventNameLabel, alertEventStartDate, alertEventStartDateInfoIcon,
          alertEventStartDateLabel, alertEventStartTime, alertEventTimeZoneLabel, btnDeleteAlert,
          createAlertButton, eventConditionLayout, binding_loadingLayout, validAlertEventNameCheckIcon);
    }
    // Reachable only by a break, so id is the first missing view's id. getResourceName gives its
    // package:type/entry name; for example, a missing create_alert_button yields a name ending in
    // id/create_alert_button in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
