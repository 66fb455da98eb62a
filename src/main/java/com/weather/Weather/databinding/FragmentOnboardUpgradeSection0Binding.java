/*
 * Wraps R.layout.fragment_onboard_upgrade_section_0 and exposes its create-account row and three
 * existing-feature rows as typed fields. The inflate overloads create the tree and delegate to
 * bind. bind resolves the four ids in a fixed order and constructs the object only after all of
 * them succeed. A missing id becomes a NullPointerException that carries the resource name.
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

public final class FragmentOnboardUpgradeSection0Binding implements ViewBinding {
  /**
   * Root returned by getRoot. The cast in bind requires the layout's root element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout onboardingCreateAccountRow;

  @NonNull
  public final LinearLayout onboardingExistingAlerts;

  @NonNull
  public final LinearLayout onboardingExistingForecasts;

  @NonNull
  public final LinearLayout onboardingExistingTrends;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private FragmentOnboardUpgradeSection0Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout onboardingCreateAccountRow,
      @NonNull LinearLayout onboardingExistingAlerts,
      @NonNull LinearLayout onboardingExistingForecasts,
      @NonNull LinearLayout onboardingExistingTrends) {
    this.rootView = rootView;
    this.onboardingCreateAccountRow = onboardingCreateAccountRow;
    this.onboardingExistingAlerts = onboardingExistingAlerts;
    this.onboardingExistingForecasts = onboardingExistingForecasts;
    this.onboardingExistingTrends = onboardingExistingTrends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardUpgradeSection0Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardUpgradeSection0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the inflated root as the return
    // value in both cases.
    View root = inflater.inflate(R.layout.fragment_onboard_upgrade_section_0, parent, false);
    // A true flag with a null parent would fail at addView, so callers pair true only with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardUpgradeSection0Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, so when several views are absent only the first one is
    // reported.
    missingId: {
      id = R.id.onboarding_create_account_row;
      LinearLayout onboardingCreateAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCreateAccountRow == null) {
        break missingId;
      }

      // If this lookup fails, the message names onboarding_existing_alerts, and the already found
      // create-account row is discarded.
      id = R.id.onboarding_existing_alerts;
      LinearLayout onboardingExistingAlerts = ViewBindings.findChildViewById(rootView, id);
      if (onboardingExistingAlerts == null) {
        break missingId;
      }

      id = R.id.onboarding_existing_forecasts;
      LinearLayout onboardingExistingForecasts = ViewBindings.findChildViewById(rootView, id);
      if (onboardingExistingForecasts == null) {
        break missingId;
      }

      id = R.id.onboarding_existing_trends;
      LinearLayout onboardingExistingTrends = ViewBindings.findChildViewById(rootView, id);
      if (onboardingExistingTrends == null) {
        break missingId;
      }

      return new FragmentOnboardUpgradeSection0Binding((LinearLayout) rootView,
          onboardingCreateAccountRow, onboardingExistingAlerts, onboardingExistingForecasts,
          onboardingExistingTrends);
    }
    // Reached only through a break, when id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
