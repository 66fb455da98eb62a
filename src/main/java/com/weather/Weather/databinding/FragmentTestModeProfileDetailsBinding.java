/*
 * Binds the profile-details test layout, a NestedScrollView root holding a token-invalidation
 * button, two RecyclerViews and three text views. The single-argument inflate delegates to the
 * three-argument one. That method inflates the layout detached, optionally adds the root to the
 * parent, and passes it to bind. bind resolves the six children in field order by literal ids,
 * then either constructs the binding or throws, naming the first id not found.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentTestModeProfileDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button testInvalidateIdToken;

  @NonNull
  public final RecyclerView testProfileConsentsRecyclerview;

  @NonNull
  public final RecyclerView testProfileLocations;

  @NonNull
  public final TextView testProfilePreference;

  @NonNull
  public final TextView testProfileTokens;

  @NonNull
  public final TextView testProfileUuid;

  private FragmentTestModeProfileDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button testInvalidateIdToken,
      @NonNull RecyclerView testProfileConsentsRecyclerview,
      @NonNull RecyclerView testProfileLocations, @NonNull TextView testProfilePreference,
      @NonNull TextView testProfileTokens, @NonNull TextView testProfileUuid) {
    this.rootView = rootView;
    this.testInvalidateIdToken = testInvalidateIdToken;
    this.testProfileConsentsRecyclerview = testProfileConsentsRecyclerview;
    this.testProfileLocations = testProfileLocations;
    this.testProfilePreference = testProfilePreference;
    this.testProfileTokens = testProfileTokens;
    this.testProfileUuid = testProfileUuid;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestModeProfileDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestModeProfileDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, while passing the parent
    // still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_test_mode_profile_details, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestModeProfileDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // These ids are numeric literals rather than R.id fields, so each must equal the id of its
      // view in the inflated layout. If the layout's ids change, the lookups fail and bind throws.
      id = 2131364497;
      Button testInvalidateIdToken = ViewBindings.findChildViewById(rootView, id);
      if (testInvalidateIdToken == null) {
        break missingId;
      }

      id = 2131364508;
      RecyclerView testProfileConsentsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (testProfileConsentsRecyclerview == null) {
        break missingId;
      }

      id = 2131364516;
      RecyclerView testProfileLocations = ViewBindings.findChildViewById(rootView, id);
      if (testProfileLocations == null) {
        break missingId;
      }

      id = 2131364517;
      TextView testProfilePreference = ViewBindings.findChildViewById(rootView, id);
      if (testProfilePreference == null) {
        break missingId;
      }

      id = 2131364523;
      TextView testProfileTokens = ViewBindings.findChildViewById(rootView, id);
      if (testProfileTokens == null) {
        break missingId;
      }

      id = 2131364524;
      TextView testProfileUuid = ViewBindings.findChildViewById(rootView, id);
      if (testProfileUuid == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed. A root that is not a NestedScrollView
      // throws ClassCastException instead of the missing-view error.
      return new FragmentTestModeProfileDetailsBinding((NestedScrollView) rootView,
          testInvalidateIdToken, testProfileConsentsRecyclerview, testProfileLocations,
          testProfilePreference, testProfileTokens, testProfileUuid);
    }
    // getResourceName turns the numeric id back into its resource name for the message. For
    // example, if the button and both RecyclerViews are found but the preference text is not, id
    // holds 2131364517 and that view's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
