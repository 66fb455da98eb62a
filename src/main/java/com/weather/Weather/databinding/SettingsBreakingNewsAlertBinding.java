/*
 * Binds the settings_breaking_news_alert layout, a LinearLayout root with one required
 * LinearLayout child found by settings_layout. inflate() builds the tree unattached and adds it to
 * a parent only on request. bind() returns the binding or throws, naming settings_layout, when
 * that child is absent.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SettingsBreakingNewsAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingsLayout;

  private SettingsBreakingNewsAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBreakingNewsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBreakingNewsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what gets bound; with attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.settings_breaking_news_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBreakingNewsAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so it must be a LinearLayout or a
      // ClassCastException follows.
      return new SettingsBreakingNewsAlertBinding((LinearLayout) rootView, settingsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
