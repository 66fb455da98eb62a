/*
 * Binds the views of R.layout.fragment_password_reset_completed: a back button, a terms-of-use
 * divider, two guidelines, two link texts and a title with a subtitle. The inflate overloads
 * produce the tree and hand it to bind, which looks up each id beneath the ScrollView root. An
 * object is constructed only when all eight lookups succeed. The first absent id stops binding
 * with an exception naming it.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentPasswordResetCompletedBinding implements ViewBinding {
  /**
   * A ScrollView, because bind casts the given root to that type. A layout with a different root
   * type would throw ClassCastException there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Typed as plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View divTermsOfUse;

  /**
   * Guideline views are found and checked like any other child, so the layout must declare both of
   * them or bind fails.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Every argument has passed its null check in bind before this runs.
   */
  private FragmentPasswordResetCompletedBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBack, @NonNull View divTermsOfUse, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTermsOfUse, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.divTermsOfUse = divTermsOfUse;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordResetCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. Layout params from the root element then have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordResetCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The optional addView below does that, so the method always
    // returns a binding for the new root.
    View root = inflater.inflate(R.layout.fragment_password_reset_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordResetCompletedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null result leaves this block through break. The line after it then reports whatever id
    // was assigned last.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.div_terms_of_use;
      View divTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (divTermsOfUse == null) {
        break missingId;
      }

      // The two guidelines are checked before the text views, so an absent guide_end is reported
      // even if later views are also missing.
      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The constructor receives them in the same order
      // as its parameters.
      return new FragmentPasswordResetCompletedBinding((ScrollView) rootView, btnBack,
          divTermsOfUse, guideEnd, guideStart, tvPrivacyPolicy, tvTermsOfUse, txtSubTitle, txtTitle);
    }
    // Converts the failing id into its full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
