/*
 * Binds the map settings screen layout to typed fields. inflate builds the view tree from
 * R.layout.map_settings_fragment, optionally attaches it to a parent, and passes the root to bind.
 * bind looks up each required child by resource id and throws if one is absent. The finished
 * binding exposes the root, six image previews, a preview frame, a tab bar, a pager and a nested
 * toolbar binding, all set once at construction. Callers must go through inflate or bind, because
 * the constructor is private.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weather.Weather.R;
import com.weather.Weather.ui.DownloadableImageView;

public final class MapSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout manageAlertLayout;

  @NonNull
  public final DownloadableImageView previewMapAlert;

  @NonNull
  public final DownloadableImageView previewMapBase;

  @NonNull
  public final DownloadableImageView previewMapLayer;

  @NonNull
  public final DownloadableImageView previewMapRoads;

  @NonNull
  public final DownloadableImageView previewMapStormCells;

  @NonNull
  public final DownloadableImageView previewMapTracker;

  @NonNull
  public final FrameLayout settingsMapPreview;

  @NonNull
  public final TabLayout settingsTabs;

  @NonNull
  public final ViewPager settingsViewpager;

  /**
   * Holds a binding of the included toolbar layout rather than a raw view; it is produced by
   * ToolbarWithTitleDarkBinding.bind.
   */
  @NonNull
  public final ToolbarWithTitleDarkBinding toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a built
   * binding is null.
   */
  private MapSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout manageAlertLayout, @NonNull DownloadableImageView previewMapAlert,
      @NonNull DownloadableImageView previewMapBase, @NonNull DownloadableImageView previewMapLayer,
      @NonNull DownloadableImageView previewMapRoads,
      @NonNull DownloadableImageView previewMapStormCells,
      @NonNull DownloadableImageView previewMapTracker,
      @NonNull FrameLayout settingsMapPreview, @NonNull TabLayout settingsTabs,
      @NonNull ViewPager settingsViewpager, @NonNull ToolbarWithTitleDarkBinding toolbar) {
    this.rootView = rootView;
    this.manageAlertLayout = manageAlertLayout;
    this.previewMapAlert = previewMapAlert;
    this.previewMapBase = previewMapBase;
    this.previewMapLayer = previewMapLayer;
    this.previewMapRoads = previewMapRoads;
    this.previewMapStormCells = previewMapStormCells;
    this.previewMapTracker = previewMapTracker;
    this.settingsMapPreview = settingsMapPreview;
    this.settingsTabs = settingsTabs;
    this.settingsViewpager = settingsViewpager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so attachToParent true needs a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.map_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingsFragmentBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that gets reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, with id still
    // naming the view that was not found. Reaching the return means every lookup succeeded.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout manageAlertLayout = (LinearLayout) rootView;

      // id is set before each lookup. For example, if previewMapAlert is found but previewMapBase
      // is not, id still equals R.id.previewMapBase when the block exits, and the message names
      // it.
      id = R.id.previewMapAlert;
      DownloadableImageView previewMapAlert = ViewBindings.findChildViewById(rootView, id);
      if (previewMapAlert == null) {
        break missingId;
      }

      id = R.id.previewMapBase;
      DownloadableImageView previewMapBase = ViewBindings.findChildViewById(rootView, id);
      if (previewMapBase == null) {
        break missingId;
      }

      id = R.id.previewMapLayer;
      DownloadableImageView previewMapLayer = ViewBindings.findChildViewById(rootView, id);
      if (previewMapLayer == null) {
        break missingId;
      }

      id = R.id.previewMapRoads;
      DownloadableImageView previewMapRoads = ViewBindings.findChildViewById(rootView, id);
      if (previewMapRoads == null) {
        break missingId;
      }

      id = R.id.previewMapStormCells;
      DownloadableImageView previewMapStormCells = ViewBindings.findChildViewById(rootView, id);
      if (previewMapStormCells == null) {
        break missingId;
      }

      id = R.id.previewMapTracker;
      DownloadableImageView previewMapTracker = ViewBindings.findChildViewById(rootView, id);
      if (previewMapTracker == null) {
        break missingId;
      }

      id = R.id.settings_map_preview;
      FrameLayout settingsMapPreview = ViewBindings.findChildViewById(rootView, id);
      if (settingsMapPreview == null) {
        break missingId;
      }

      id = R.id.settings_tabs;
      TabLayout settingsTabs = ViewBindings.findChildViewById(rootView, id);
      if (settingsTabs == null) {
        break missingId;
      }

      id = R.id.settings_viewpager;
      ViewPager settingsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (settingsViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and then wrapped by ToolbarWithTitleDarkBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleDarkBinding binding_toolbar = ToolbarWithTitleDarkBinding.bind(toolbar);

      return new MapSettingsFragmentBinding((LinearLayout) rootView, manageAlertLayout,
          previewMapAlert, previewMapBase, previewMapLayer, previewMapRoads, previewMapStormCells,
          previewMapTracker, settingsMapPreview, settingsTabs, settingsViewpager, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. Views
    // found earlier in the block are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
