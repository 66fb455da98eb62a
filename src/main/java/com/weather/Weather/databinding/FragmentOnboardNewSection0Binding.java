/*
 * Holds typed references to the six row layouts of R.layout.fragment_onboard_new_section_0, so
 * callers reach them without looking up ids again. Both inflate overloads build the view tree and
 * pass it to bind, while bind on its own wraps a tree that already exists. bind finds every row
 * before it constructs the object, so an instance exists only when all six rows were found.
 * Otherwise it throws, naming the first row it could not find.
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

public final class FragmentOnboardNewSection0Binding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts the view it is given to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout onboardingCreateAccountRow;

  @NonNull
  public final LinearLayout onboardingNewAlertsRow;

  @NonNull
  public final LinearLayout onboardingNewBreathRow;

  @NonNull
  public final LinearLayout onboardingNewFavoritesRow;

  @NonNull
  public final LinearLayout onboardingNewRadarRow;

  @NonNull
  public final LinearLayout onboardingNewVideosRow;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentOnboardNewSection0Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout onboardingCreateAccountRow, @NonNull LinearLayout onboardingNewAlertsRow,
      @NonNull LinearLayout onboardingNewBreathRow, @NonNull LinearLayout onboardingNewFavoritesRow,
      @NonNull LinearLayout onboardingNewRadarRow, @NonNull LinearLayout onboardingNewVideosRow) {
    this.rootView = rootView;
    this.onboardingCreateAccountRow = onboardingCreateAccountRow;
    this.onboardingNewAlertsRow = onboardingNewAlertsRow;
    this.onboardingNewBreathRow = onboardingNewBreathRow;
    this.onboardingNewFavoritesRow = onboardingNewFavoritesRow;
    this.onboardingNewRadarRow = onboardingNewRadarRow;
    this.onboardingNewVideosRow = onboardingNewVideosRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentOnboardNewSection0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardNewSection0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are resolved against it.
    // Attaching is always left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_onboard_new_section_0, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardNewSection0Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labelled block. A failed lookup breaks out to the throw below with id still holding that
    // view's id, and full success returns from inside the block.
    missingId: {
      id = R.id.onboarding_create_account_row;
      // findChildViewById searches among the root's children, not the root view itself.
      LinearLayout onboardingCreateAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCreateAccountRow == null) {
        break missingId;
      }

      id = R.id.onboarding_new_alerts_row;
      LinearLayout onboardingNewAlertsRow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewAlertsRow == null) {
        break missingId;
      }

      // For example, if this row is absent, id equals R.id.onboarding_new_breath_row when the
      // block exits, so the message names it and the two rows already found are dropped.
      id = R.id.onboarding_new_breath_row;
      LinearLayout onboardingNewBreathRow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewBreathRow == null) {
        break missingId;
      }

      id = R.id.onboarding_new_favorites_row;
      LinearLayout onboardingNewFavoritesRow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewFavoritesRow == null) {
        break missingId;
      }

      id = R.id.onboarding_new_radar_row;
      LinearLayout onboardingNewRadarRow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewRadarRow == null) {
        break missingId;
      }

      id = R.id.onboarding_new_videos_row;
      LinearLayout onboardingNewVideosRow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewVideosRow == null) {
        break missingId;
      }

      return new FragmentOnboardNewSection0Binding((LinearLayout) rootView,
          onboardingCreateAccountRow, onboardingNewAlertsRow, onboardingNewBreathRow,
          onboardingNewFavoritesRow, onboardingNewRadarRow, onboardingNewVideosRow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
