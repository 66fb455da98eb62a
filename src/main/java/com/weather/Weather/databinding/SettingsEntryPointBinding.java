/*
 * Wraps the settings entry point layout so callers get typed references to its RelativeLayout
 * root, a FrameLayout content area and an included toolbar, which is itself wrapped as a
 * ToolbarWithTitleDarkBinding. Both inflate overloads end in bind, which resolves each required
 * child and either returns a fully populated binding or throws with the first missing ID, so no
 * instance ever holds a null view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class SettingsEntryPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentWrapper;

  @NonNull
  public final ToolbarWithTitleDarkBinding toolbar;

  private SettingsEntryPointBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentWrapper, @NonNull ToolbarWithTitleDarkBinding toolbar) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsEntryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsEntryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, while the
    // parent still supplies layout params; addView below does the attaching and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings_entry_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsEntryPointBinding bind(@NonNull View rootView) {
    // Checks each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.content_wrapper;
      FrameLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built from the toolbar view found above, and anything its bind
      // throws passes straight out of this method.
      ToolbarWithTitleDarkBinding binding_toolbar = ToolbarWithTitleDarkBinding.bind(toolbar);

      return new SettingsEntryPointBinding((RelativeLayout) rootView, contentWrapper,
          binding_toolbar);
    }
    // This is reached only through break, so id holds the lookup that failed, for example
    // R.id.toolbar when content_wrapper was found but toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
