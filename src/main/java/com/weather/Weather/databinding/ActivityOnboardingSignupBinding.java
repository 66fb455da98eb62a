/*
 * Inflates or wraps the onboarding sign-up layout, whose ConstraintLayout root holds an account
 * image, header and subtitle text, login, sign-up and skip controls, a container layout, a
 * paginator image and a progress bar. The inflate overloads create the view tree and hand it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind resolves all nine child
 * views by ID in field order and either builds the binding or throws naming the first ID it could
 * not find. Every field is final and non-null, and getRoot returns the same view that was passed
 * into bind.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class ActivityOnboardingSignupBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView accountImage;

  @NonNull public final TextView onboardingScreenAccountHeader;

  @NonNull public final TextView onboardingScreenAccountSubtitle;

  @NonNull public final Button onboardingScreenLoginButton;

  @NonNull public final Button onboardingScreenSignupButton;

  /**
   * This is typed as a TextView, and because Button extends TextView the layout may declare this
   * view as either without breaking the lookup.
   */
  @NonNull public final TextView onboardingScreenSkipButton;

  @NonNull public final LinearLayout onboardingSignUpLayout;

  /**
   * The onboarding screen binding also has a paginator with the same ID name, but each binding
   * searches only under its own root, so the two never resolve to the same view.
   */
  @NonNull public final ImageView paginator;

  @NonNull public final ProgressBar progressBar;

  /**
   * This is private, so only bind creates instances, and it does so only after every lookup has
   * returned a view.
   */
  private ActivityOnboardingSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountImage, @NonNull TextView onboardingScreenAccountHeader,
      @NonNull TextView onboardingScreenAccountSubtitle,
      @NonNull Button onboardingScreenLoginButton, @NonNull Button onboardingScreenSignupButton,
      @NonNull TextView onboardingScreenSkipButton, @NonNull LinearLayout onboardingSignUpLayout,
      @NonNull ImageView paginator, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.onboardingScreenAccountHeader = onboardingScreenAccountHeader;
    this.onboardingScreenAccountSubtitle = onboardingScreenAccountSubtitle;
    this.onboardingScreenLoginButton = onboardingScreenLoginButton;
    this.onboardingScreenSignupButton = onboardingScreenSignupButton;
    this.onboardingScreenSkipButton = onboardingScreenSkipButton;
    this.onboardingSignUpLayout = onboardingSignUpLayout;
    this.paginator = paginator;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than parent;
    // parent, when given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_onboarding_signup, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingSignupBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the lookup that failed, and the code below turns
    // that ID into its resource name for the error.
    missingId: {
      id = R.id.account_image;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.onboarding_screen_account_header;
      TextView onboardingScreenAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (onboardingScreenAccountHeader == null) {
        break missingId;
      }

      id = R.id.onboarding_screen_account_subtitle;
      TextView onboardingScreenAccountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingScreenAccountSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_screen_login_button;
      Button onboardingScreenLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingScreenLoginButton == null) {
        break missingId;
      }

      id = R.id.onboarding_screen_signup_button;
      Button onboardingScreenSignupButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingScreenSignupButton == null) {
        break missingId;
      }

      id = R.id.onboarding_screen_skip_button;
      TextView onboardingScreenSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingScreenSkipButton == null) {
        break missingId;
      }

      // This R field keeps the ID's camelCase spelling, unlike the snake_case IDs around it, so
      // renaming the ID in the layout means renaming this reference too.
      id = R.id.onboardingSignUpLayout;
      LinearLayout onboardingSignUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSignUpLayout == null) {
        break missingId;
      }

      id = R.id.paginator;
      ImageView paginator = ViewBindings.findChildViewById(rootView, id);
      if (paginator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type causes a
      // ClassCastException only when every child view was found.
      return new ActivityOnboardingSignupBinding((ConstraintLayout) rootView, accountImage,
          onboardingScreenAccountHeader, onboardingScreenAccountSubtitle,
          onboardingScreenLoginButton, onboardingScreenSignupButton, onboardingScreenSkipButton,
          onboardingSignUpLayout, paginator, progressBar);
    }
    // If, for example, progressBar is absent, the lookups before it succeed, id holds
    // R.id.progressBar, and the message ends with ":id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
