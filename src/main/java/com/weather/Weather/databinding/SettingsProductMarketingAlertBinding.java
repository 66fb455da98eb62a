/*
 * Wraps the settings_product_marketing_alert layout, whose ScrollView root must contain a
 * LinearLayout with ID settings_layout. inflate builds the tree and hands it to bind, which checks
 * that child and either returns the binding or throws.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SettingsProductMarketingAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout settingsLayout;

  private SettingsProductMarketingAlertBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsProductMarketingAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProductMarketingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root parent-appropriate layout params
    // while still returning the root itself. The root is attached by hand only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_product_marketing_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsProductMarketingAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      return new SettingsProductMarketingAlertBinding((ScrollView) rootView, settingsLayout);
    }
    // Reached only when the lookup fails; getResourceName turns the numeric ID into its
    // package:type/name resource form so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
