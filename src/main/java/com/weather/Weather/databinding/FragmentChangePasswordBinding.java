/*
 * Binds the fragment_change_password layout's views to typed, final fields in one pass. The two
 * inflate methods build the view tree and route its root into bind. bind resolves each required
 * descendant by id in a fixed order and either throws a NullPointerException naming the first id
 * it could not find or hands all references to the private constructor. Because that constructor
 * is reachable only from bind, every field of a returned binding is non-null. The class keeps no
 * other state, and getRoot returns the top FrameLayout for the caller to display.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.weather.Weather.R;
import com.weather.Weather.ui.WeatherEditText;

/**
 * Instances only hold references; the views belong to the tree under getRoot, so a binding kept
 * after that tree is discarded still points at the old views.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierPasswordHintBottom;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final TextView cancelChangePassword;

  @NonNull
  public final CardView confirmNewPasswordContainer;

  /**
   * Typed as the app's WeatherEditText, so the layout must declare that class or a subclass under
   * this id; a plain EditText would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final WeatherEditText confirmNewPasswordEditText;

  @NonNull
  public final TextView confirmNewPasswordLabel;

  @NonNull
  public final TextInputLayout confirmNewPasswordLayout;

  @NonNull
  public final CardView currentPasswordContainer;

  @NonNull
  public final WeatherEditText currentPasswordEditText;

  @NonNull
  public final TextView currentPasswordErrorMessage;

  @NonNull
  public final TextInputLayout currentPasswordInputLayout;

  @NonNull
  public final TextView currentPasswordLabel;

  @NonNull
  public final TextView forgotPasswordPrefixLabel;

  @NonNull
  public final TextView invalidConfirmNewPasswordMessage;

  @NonNull
  public final CardView newPasswordContainer;

  @NonNull
  public final WeatherEditText newPasswordEditText;

  @NonNull
  public final TextView newPasswordError;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  @NonNull
  public final TextView newPasswordLabel;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final TextView passwordSuggestionTextView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView termsOfUse;

  /**
   * Declared as a plain View, so any widget class under this id satisfies the lookup, and callers
   * get only View methods.
   */
  @NonNull
  public final View termsPrivacyPolicyDivider;

  @NonNull
  public final TextView topOfScreenError;

  @NonNull
  public final ImageView validConfirmNewPasswordCheckIcon;

  @NonNull
  public final ImageView validCurrentPasswordCheckIcon;

  @NonNull
  public final ImageView validNewPasswordCheckIcon;

  /**
   * Its only caller is bind, which returns before reaching this point whenever a lookup comes back
   * null, so the non-null annotations on every parameter hold.
   */
  private FragmentChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierPasswordHintBottom, @NonNull TextView btnForgotPassword,
      @NonNull TextView cancelChangePassword, @NonNull CardView confirmNewPasswordContainer,
      @NonNull WeatherEditText confirmNewPasswordEditText,
      @NonNull TextView confirmNewPasswordLabel,
      @NonNull TextInputLayout confirmNewPasswordLayout, @NonNull CardView currentPasswordContainer,
      @NonNull WeatherEditText currentPasswordEditText,
      @NonNull TextView currentPasswordErrorMessage,
      @NonNull TextInputLayout currentPasswordInputLayout, @NonNull TextView currentPasswordLabel,
      @NonNull TextView forgotPasswordPrefixLabel,
      @NonNull TextView invalidConfirmNewPasswordMessage, @NonNull CardView newPasswordContainer,
      @NonNull WeatherEditText newPasswordEditText, @NonNull TextView newPasswordError,
      @NonNull TextInputLayout newPasswordInputLayout, @NonNull TextView newPasswordLabel,
      @NonNull TextView orTextView, @NonNull TextView passwordSuggestionTextView,
      @NonNull TextView privacyPolicy, @NonNull ProgressBar progressBar,
      @NonNull Button saveButton, @NonNull ScrollView scrollView, @NonNull TextView termsOfUse,
      @NonNull View termsPrivacyPolicyDivider, @NonNull TextView topOfScreenError,
      @NonNull ImageView validConfirmNewPasswordCheckIcon,
      @NonNull ImageView validCurrentPasswordCheckIcon,
      @NonNull ImageView validNewPasswordCheckIcon) {
    this.rootView = rootView;
    this.barrierPasswordHintBottom = barrierPasswordHintBottom;
    this.btnForgotPassword = btnForgotPassword;
    this.cancelChangePassword = cancelChangePassword;
    this.confirmNewPasswordContainer = confirmNewPasswordContainer;
    this.confirmNewPasswordEditText = confirmNewPasswordEditText;
    this.confirmNewPasswordLabel = confirmNewPasswordLabel;
    this.confirmNewPasswordLayout = confirmNewPasswordLayout;
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordErrorMessage = currentPasswordErrorMessage;
    this.currentPasswordInputLayout = currentPasswordInputLayout;
    this.currentPasswordLabel = currentPasswordLabel;
    this.forgotPasswordPrefixLabel = forgotPasswordPrefixLabel;
    this.invalidConfirmNewPasswordMessage = invalidConfirmNewPasswordMessage;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordError = newPasswordError;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.newPasswordLabel = newPasswordLabel;
    this.orTextView = orTextView;
    this.passwordSuggestionTextView = passwordSuggestionTextView;
    this.privacyPolicy = privacyPolicy;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.termsOfUse = termsOfUse;
    this.termsPrivacyPolicyDivider = termsPrivacyPolicyDivider;
    this.topOfScreenError = topOfScreenError;
    this.validConfirmNewPasswordCheckIcon = validConfirmNewPasswordCheckIcon;
    this.validCurrentPasswordCheckIcon = validCurrentPasswordCheckIcon;
    this.validNewPasswordCheckIcon = validNewPasswordCheckIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, the object cast in its final step.
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout params, and
    // attaching happens through addView below, so a true flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view absent from the inflated layout surfaces here as the NullPointerException thrown by
    // bind.
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block: each failed lookup breaks out of it past the return, so only a run where
    // every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.barrier_password_hint_bottom;
      // The result type is inferred from the variable, so a view found under this id but of
      // another class fails with ClassCastException at this assignment, not with the missing-view
      // error.
      Barrier barrierPasswordHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierPasswordHintBottom == null) {
        break missingId;
      }

      id = R.id.btn_forgot_password;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.cancel_change_password;
      TextView cancelChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (cancelChangePassword == null) {
        break missingId;
      }

      id = R.id.confirm_new_password_container;
      CardView confirmNewPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordContainer == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names. If both
      // confirm_new_password_edit_text and a later id such as save_button are absent, only this
      // one is reported, and fixing it exposes the next on the following call.
      id = R.id.confirm_new_password_edit_text;
      WeatherEditText confirmNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_new_password_label;
      TextView confirmNewPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordLabel == null) {
        break missingId;
      }

      id = R.id.confirm_new_password_layout;
      TextInputLayout confirmNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.current_password_container;
      CardView currentPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordContainer == null) {
        break missingId;
      }

      id = R.id.current_password_edit_text;
      WeatherEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.current_password_error_message;
      TextView currentPasswordErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordErrorMessage == null) {
        break missingId;
      }

      id = R.id.current_password_input_layout;
      TextInputLayout currentPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.current_password_label;
      TextView currentPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLabel == null) {
        break missingId;
      }

      id = R.id.forgot_password_prefix_label;
      TextView forgotPasswordPrefixLabel = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordPrefixLabel == null) {
        break missingId;
      }

      id = R.id.invalid_confirm_new_password_message;
      TextView invalidConfirmNewPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (invalidConfirmNewPasswordMessage == null) {
        break missingId;
      }

      id = R.id.new_password_container;
      CardView newPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.new_password_edit_text;
      WeatherEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.new_password_error;
      TextView newPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordError == null) {
        break missingId;
      }

      id = R.id.new_password_input_layout;
      TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.new_password_label;
      TextView newPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLabel == null) {
        break missingId;
      }

      id = R.id.or_text_view;
      TextView orTextView = ViewBindings.findChildViewById(rootView, id);
      if (orTextView == null) {
        break missingId;
      }

      id = R.id.password_suggestion_textView;
      TextView passwordSuggestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordSuggestionTextView == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Each lookup starts again from rootView, so the order of these lookups does not depend on
      // where the views sit in the tree; it only decides which missing id is reported first.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.terms_privacy_policy_divider;
      View termsPrivacyPolicyDivider = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyPolicyDivider == null) {
        break missingId;
      }

      id = R.id.top_of_screen_error;
      TextView topOfScreenError = ViewBindings.findChildViewById(rootView, id);
      if (topOfScreenError == null) {
        break missingId;
      }

      id = R.id.valid_confirm_new_password_check_icon;
      // If two descendants share an id, whichever the search reaches first is the one bound; the
      // duplicate is never seen.
      ImageView validConfirmNewPasswordCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (validConfirmNewPasswordCheckIcon == null) {
        break missingId;
      }

      id = R.id.valid_current_password_check_icon;
      ImageView validCurrentPasswordCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (validCurrentPasswordCheckIcon == null) {
        break missingId;
      }

      // The last lookup; passing it means every field has a non-null view.
      id = R.id.valid_new_password_check_icon;
      ImageView validNewPasswordCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (validNewPasswordCheckIcon == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a layout whose top element is not a FrameLayout
      // fails here with ClassCastException even after all lookups succeed.
      return new FragmentChangePasswordBinding((FrameLayout) rootView, barrierPasswordHintBottom,
          btnForgotPassword, cancelChangePassword, confirmNewPasswordContainer,
          confirmNewPasswordEditText, confirmNewPasswordLabel, confirmNewPasswordLayout,
          currentPasswordContainer, currentPasswordEditText, currentPasswordErrorMessage,
          currentPasswordInputLayout, currentPasswordLabel, forgotPasswordPrefixLabel,
          invalidConfirmNewPasswordMessage, newPasswordContainer, newPasswordEditText,
          newPasswordError, newPasswordInputLayout, newPasswordLabel, orTextView,
          passwordSuggestionTextView, privacyPolicy, progressBar, saveButton, scrollView,
          termsOfUse, termsPrivacyPolicyDivider, topOfScreenError, validConfirmNewPasswordCheckIcon,
          validCurrentPasswordCheckIcon, validNewPasswordCheckIcon);
    }
    // Only reached through a break, so id holds the failed lookup; e.g. a layout lacking
    // save_button leaves id at R.id.save_button, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
