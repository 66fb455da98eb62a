/*
 * Binds the contextual_on_boarding layout: a LinearLayout root with an AppCompatImageView status
 * icon, two texts and an image named notice_me. inflate builds the views and calls bind, which
 * looks up the four children by id and aborts with the resource name of the first one missing. The
 * root is exposed twice, through getRoot and through the contextualOnBoarding field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ContextualOnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView alertStatusIcon;

  @NonNull
  public final TextView alertTurnOn;

  /**
   * Same object as rootView; set from the root cast in bind and never looked up.
   */
  @NonNull
  public final LinearLayout contextualOnBoarding;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final ImageView noticeMe;

  private ContextualOnBoardingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView alertStatusIcon, @NonNull TextView alertTurnOn,
      @NonNull LinearLayout contextualOnBoarding, @NonNull TextView currentLocation,
      @NonNull ImageView noticeMe) {
    this.rootView = rootView;
    this.alertStatusIcon = alertStatusIcon;
    this.alertTurnOn = alertTurnOn;
    this.contextualOnBoarding = contextualOnBoarding;
    this.currentLocation = currentLocation;
    this.noticeMe = noticeMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextualOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextualOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contextual_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextualOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order; a break leaves id at the view that failed, which the throw after
    // the block reports.
    missingId: {
      id = R.id.alert_status_icon;
      AppCompatImageView alertStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertStatusIcon == null) {
        break missingId;
      }

      id = R.id.alert_turn_on;
      TextView alertTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (alertTurnOn == null) {
        break missingId;
      }

      // No lookup or null check here: the root is used directly, and the cast throws
      // ClassCastException if it is not a LinearLayout; id still holds alert_turn_on, but no break
      // follows before id is reassigned.
      LinearLayout contextualOnBoarding = (LinearLayout) rootView;

      id = R.id.current_location;
      TextView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.notice_me;
      ImageView noticeMe = ViewBindings.findChildViewById(rootView, id);
      if (noticeMe == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root appears twice in the arguments.
      return new ContextualOnBoardingBinding((LinearLayout) rootView, alertStatusIcon, alertTurnOn,
          contextualOnBoarding, currentLocation, noticeMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
