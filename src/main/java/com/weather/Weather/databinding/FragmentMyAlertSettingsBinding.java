/*
 * Binds the fragment_my_alert_settings layout, a ConstraintLayout root holding a TabLayout and a
 * NonSwipeableViewPager, to typed fields. inflate() creates the tree unattached, adds it to the
 * parent only on request, and passes it to bind(), which requires both children to be present.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weather.Weather.R;
import com.weather.Weather.ui.NonSwipeableViewPager;

public final class FragmentMyAlertSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout myAlertSettingsTablayout;

  @NonNull
  public final NonSwipeableViewPager myAlertSettingsViewPager;

  private FragmentMyAlertSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout myAlertSettingsTablayout,
      @NonNull NonSwipeableViewPager myAlertSettingsViewPager) {
    this.rootView = rootView;
    this.myAlertSettingsTablayout = myAlertSettingsTablayout;
    this.myAlertSettingsViewPager = myAlertSettingsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAlertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAlertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; when attachToParent is true the
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_my_alert_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAlertSettingsBinding bind(@NonNull View rootView) {
    // id tracks the last ID tried, so a break leaves it pointing at the missing view, with the tab
    // layout checked before the view pager.
    int id;
    missingId: {
      id = R.id.myAlertSettings_tablayout;
      TabLayout myAlertSettingsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (myAlertSettingsTablayout == null) {
        break missingId;
      }

      id = R.id.myAlertSettings_view_pager;
      NonSwipeableViewPager myAlertSettingsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myAlertSettingsViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and any other root type throws
      // ClassCastException.
      return new FragmentMyAlertSettingsBinding((ConstraintLayout) rootView,
          myAlertSettingsTablayout, myAlertSettingsViewPager);
    }
    // Reports the first missing child by its resource name inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
