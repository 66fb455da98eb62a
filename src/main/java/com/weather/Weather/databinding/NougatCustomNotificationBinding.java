/*
 * Binds the small Nougat custom notification layout, whose only bound view is its RelativeLayout
 * root. inflate creates the layout unattached and optionally adds it to the parent before calling
 * bind. bind does no id lookups; it rejects null and casts the root.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;

public final class NougatCustomNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customNotification;

  private NougatCustomNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customNotification) {
    this.rootView = rootView;
    this.customNotification = customNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NougatCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NougatCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nougat_custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NougatCustomNotificationBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only null test here, and its
    // message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as customNotification; a root of another type throws ClassCastException.
    RelativeLayout customNotification = (RelativeLayout) rootView;

    return new NougatCustomNotificationBinding((RelativeLayout) rootView, customNotification);
  }
}
