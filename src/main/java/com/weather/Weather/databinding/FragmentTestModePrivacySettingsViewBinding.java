/*
 * Binds the privacy-settings test layout, a LinearLayout root with a clear-consent button, a
 * consent summary text and a nested layout, to typed fields. Both inflate methods end in bind,
 * which resolves the three children in order and throws, naming the first one that is missing.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentTestModePrivacySettingsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button clearConsent;

  @NonNull
  public final TextView consentSummary;

  /**
   * Resolved from the root_view id among the root's children, not from the root passed to bind, so
   * it and getRoot can refer to different layouts.
   */
  @NonNull
  public final LinearLayout rootView;

  private FragmentTestModePrivacySettingsViewBinding(@NonNull LinearLayout root,
      @NonNull Button clearConsent, @NonNull TextView consentSummary,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.clearConsent = clearConsent;
    this.consentSummary = consentSummary;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTestModePrivacySettingsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestModePrivacySettingsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not the parent, reaches bind. If
    // attachToParent is true, parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_test_mode_privacy_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestModePrivacySettingsViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.clear_consent;
      Button clearConsent = ViewBindings.findChildViewById(rootView, id);
      if (clearConsent == null) {
        break missingId;
      }

      id = R.id.consent_summary;
      TextView consentSummary = ViewBindings.findChildViewById(rootView, id);
      if (consentSummary == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore keeps this local apart from the rootView parameter, which still
      // names the whole layout.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentTestModePrivacySettingsViewBinding((LinearLayout) rootView, clearConsent,
          consentSummary, rootView_);
    }
    // Names the id of the first lookup that failed, for example consent_summary when the button
    // exists but the summary does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
