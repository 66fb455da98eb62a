/*
 * Binds R.layout.fragment_test_mode_alerts_logging_row, a LinearLayout holding seven TextViews: a
 * label, a timestamp, a distance and two latitude/longitude pairs. The inflate overloads create
 * the tree and call bind, and bind can also wrap a row that was already inflated. bind looks up
 * the seven ids in the order written and constructs the object only when every one is found. The
 * first id that is not found is named in a NullPointerException, and no partial binding is
 * returned.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentTestModeAlertsLoggingRowBinding implements ViewBinding {
  /**
   * Root of the row. bind casts the supplied view to LinearLayout, so the layout root must match.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The alert latitude and alert longitude fields form one pair of coordinates, and
   * alertsLoggingLatitude and alertsLoggingLongitude form a second, separate pair.
   */
  @NonNull
  public final TextView alertsLoggingAlertLatitude;

  @NonNull
  public final TextView alertsLoggingAlertLongitude;

  @NonNull
  public final TextView alertsLoggingDistance;

  @NonNull
  public final TextView alertsLoggingLabel;

  @NonNull
  public final TextView alertsLoggingLatitude;

  @NonNull
  public final TextView alertsLoggingLongitude;

  @NonNull
  public final TextView alertsLoggingTimestamp;

  /**
   * Private, so the only way to obtain an instance is bind, after all seven lookups pass.
   */
  private FragmentTestModeAlertsLoggingRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertsLoggingAlertLatitude,
      @NonNull TextView alertsLoggingAlertLongitude, @NonNull TextView alertsLoggingDistance,
      @NonNull TextView alertsLoggingLabel, @NonNull TextView alertsLoggingLatitude,
      @NonNull TextView alertsLoggingLongitude, @NonNull TextView alertsLoggingTimestamp) {
    this.rootView = rootView;
    this.alertsLoggingAlertLatitude = alertsLoggingAlertLatitude;
    this.alertsLoggingAlertLongitude = alertsLoggingAlertLongitude;
    this.alertsLoggingDistance = alertsLoggingDistance;
    this.alertsLoggingLabel = alertsLoggingLabel;
    this.alertsLoggingLatitude = alertsLoggingLatitude;
    this.alertsLoggingLongitude = alertsLoggingLongitude;
    this.alertsLoggingTimestamp = alertsLoggingTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestModeAlertsLoggingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with no attaching. The caller adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestModeAlertsLoggingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params. Attaching is done by the explicit
    // addView below so that the row root is always what gets bound.
    View root = inflater.inflate(R.layout.fragment_test_mode_alerts_logging_row, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestModeAlertsLoggingRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labelled block. Breaking out skips the return and falls through to the throw, with id
    // holding the failed id.
    missingId: {
      id = R.id.alerts_logging_alert_latitude;
      // findChildViewById searches among the children of rootView, so the root itself never
      // matches these ids.
      TextView alertsLoggingAlertLatitude = ViewBindings.findChildViewById(rootView, id);
      if (alertsLoggingAlertLatitude == null) {
        break missingId;
      }

      id = R.id.alerts_logging_alert_longitude;
      TextView alertsLoggingAlertLongitude = ViewBindings.findChildViewById(rootView, id);
      if (alertsLoggingAlertLongitude == null) {
        break missingId;
      }

      id = R.id.alerts_logging_distance;
      TextView alertsLoggingDistance = ViewBindings.findChildViewById(rootView, id);
      if (alertsLoggingDistance == null) {
        break missingId;
      }

      // For example, if the timestamp and the label are both absent, the label is reported,
      // because its lookup comes first. The three TextViews found before it are dropped.
      id = R.id.alerts_logging_label;
      TextView alertsLoggingLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertsLoggingLabel == null) {
        break missingId;
      }

      id = R.id.alerts_logging_latitude;
      TextView alertsLoggingLatitude = ViewBindings.findChildViewById(rootView, id);
      if (alertsLoggingLatitude == null) {
        break missingId;
      }

      id = R.id.alerts_logging_longitude;
      TextView alertsLoggingLongitude = ViewBindings.findChildViewById(rootView, id);
      if (alertsLoggingLongitude == null) {
        break missingId;
      }

      id = R.id.alerts_logging_timestamp;
      TextView alertsLoggingTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (alertsLoggingTimestamp == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The arguments follow the constructor's
      // parameter order exactly.
      return new FragmentTestModeAlertsLoggingRowBinding((LinearLayout) rootView,
          alertsLoggingAlertLatitude, alertsLoggingAlertLongitude, alertsLoggingDistance,
          alertsLoggingLabel, alertsLoggingLatitude, alertsLoggingLongitude,
          alertsLoggingTimestamp);
    }
    // getResourceName expands the numeric id into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown in place of returning an object whose fields would be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
