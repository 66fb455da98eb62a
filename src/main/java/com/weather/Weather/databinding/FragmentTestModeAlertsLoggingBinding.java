/*
 * Binds R.layout.fragment_test_mode_alerts_logging: a header, a list, an on/off toggle, a
 * send-logs text and two text inputs under a RelativeLayout root. The inflate overloads create the
 * tree and call bind. bind checks each id in turn and builds the object only after all six are
 * found. The list is looked up by a platform id, while the other five use the app's own R ids.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentTestModeAlertsLoggingBinding implements ViewBinding {
  /**
   * The bind cast requires the layout's root element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertsLoggingHeader;

  @NonNull
  public final ListView list;

  @NonNull
  public final ToggleButton onOffToggle;

  @NonNull
  public final TextView sendLogs;

  @NonNull
  public final EditText token;

  @NonNull
  public final EditText userId;

  private FragmentTestModeAlertsLoggingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertsLoggingHeader, @NonNull ListView list,
      @NonNull ToggleButton onOffToggle, @NonNull TextView sendLogs, @NonNull EditText token,
      @NonNull EditText userId) {
    this.rootView = rootView;
    this.alertsLoggingHeader = alertsLoggingHeader;
    this.list = list;
    this.onOffToggle = onOffToggle;
    this.sendLogs = sendLogs;
    this.token = token;
    this.userId = userId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestModeAlertsLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach. The caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestModeAlertsLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.fragment_test_mode_alerts_logging, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestModeAlertsLoggingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to the view that was absent. Success returns from
    // inside the block.
    missingId: {
      id = R.id.alerts_logging_header;
      LinearLayout alertsLoggingHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertsLoggingHeader == null) {
        break missingId;
      }

      // A platform id rather than an app id. getResourceName then reports it under the android
      // package if the list is absent.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.on_off_toggle;
      ToggleButton onOffToggle = ViewBindings.findChildViewById(rootView, id);
      if (onOffToggle == null) {
        break missingId;
      }

      id = R.id.send_logs;
      TextView sendLogs = ViewBindings.findChildViewById(rootView, id);
      if (sendLogs == null) {
        break missingId;
      }

      // The token and userId inputs are both EditText. A view of another type under these ids
      // would fail the implicit cast.
      id = R.id.token;
      EditText token = ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      id = R.id.user_id;
      EditText userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // Reached only when all six views are non-null.
      return new FragmentTestModeAlertsLoggingBinding((RelativeLayout) rootView, alertsLoggingHeader,
          list, onOffToggle, sendLogs, token, userId);
    }
    // Produces the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
