/*
 * Gives the login screen typed access to the views in R.layout.fragment_login so callers need no
 * findViewById calls or casts. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up every required child by id in a fixed order and builds the nested
 * loading-layout binding. It then passes everything to the private constructor, or throws on the
 * first view it cannot find. Instances are immutable after construction, and bind is the only
 * place that creates them.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.weather.Weather.R;
import com.weather.Weather.ui.WeatherEditText;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the view it receives to ConstraintLayout, so
   * a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailAddressLabel;

  @NonNull
  public final WeatherEditText emailEditText;

  @NonNull
  public final TextView emailErrorTextView;

  @NonNull
  public final CardView emailTextContainer;

  @NonNull
  public final TextView forgotPassword;

  /**
   * Unlike its sibling fields this is a nested binding rather than a View; its root is the view
   * found under R.id.loading_layout, and its own children are reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginPrivacyPolicy;

  @NonNull
  public final TextView loginSignUp;

  @NonNull
  public final TextView loginSignUpLabel;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final TextView loginTermsOfUse;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView networkErrorTextview;

  @NonNull
  public final WeatherEditText passwordEditText;

  @NonNull
  public final TextView passwordErrorTextView;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final CardView passwordTextContainer;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View termsPrivacyPolicyDivider;

  @NonNull
  public final ImageView validEmailCheckIcon;

  @NonNull
  public final ImageView validPasswordCheckIcon;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailAddressLabel, @NonNull WeatherEditText emailEditText,
      @NonNull TextView emailErrorTextView, @NonNull CardView emailTextContainer,
      @NonNull TextView forgotPassword, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull Button loginButton, @NonNull TextView loginPrivacyPolicy,
      @NonNull TextView loginSignUp, @NonNull TextView loginSignUpLabel,
      @NonNull TextView loginSubtitle, @NonNull TextView loginTermsOfUse,
      @NonNull TextView loginTitle, @NonNull TextView networkErrorTextview,
      @NonNull WeatherEditText passwordEditText, @NonNull TextView passwordErrorTextView,
      @NonNull TextView passwordLabel, @NonNull CardView passwordTextContainer,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull ScrollView scrollView,
      @NonNull View termsPrivacyPolicyDivider, @NonNull ImageView validEmailCheckIcon,
      @NonNull ImageView validPasswordCheckIcon) {
    this.rootView = rootView;
    this.emailAddressLabel = emailAddressLabel;
    this.emailEditText = emailEditText;
    this.emailErrorTextView = emailErrorTextView;
    this.emailTextContainer = emailTextContainer;
    this.forgotPassword = forgotPassword;
    this.loadingLayout = loadingLayout;
    this.loginButton = loginButton;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginSignUp = loginSignUp;
    this.loginSignUpLabel = loginSignUpLabel;
    this.loginSubtitle = loginSubtitle;
    this.loginTermsOfUse = loginTermsOfUse;
    this.loginTitle = loginTitle;
    this.networkErrorTextview = networkErrorTextview;
    this.passwordEditText = passwordEditText;
    this.passwordErrorTextView = passwordErrorTextView;
    this.passwordLabel = passwordLabel;
    this.passwordTextContainer = passwordTextContainer;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.scrollView = scrollView;
    this.termsPrivacyPolicyDivider = termsPrivacyPolicyDivider;
    this.validEmailCheckIcon = validEmailCheckIcon;
    this.validPasswordCheckIcon = validPasswordCheckIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; it is the view a fragment would hand back as
    // its content.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params generated for a container and stays
    // detached; the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed even when not attaching so the inflater can create layout params
    // suited to that parent type; attaching is done separately below instead of by the inflater.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly;
    // with attachToParent false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the binding wraps the same root whether or not it was
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; the only
    // normal exit is the return at its end, so code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.email_address_label;
      // findChildViewById searches the descendants of rootView and yields null when none has the
      // id; the result is assigned to the declared type, so a view with the right id but an
      // incompatible class fails with ClassCastException instead of null.
      TextView emailAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressLabel == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      WeatherEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_error_textView;
      TextView emailErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTextView == null) {
        break missingId;
      }

      id = R.id.email_text_container;
      CardView emailTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailTextContainer == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // This view is fetched as a plain View because it is only used as the root for the nested
      // binding built next.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The nested bind performs its own lookups and may throw its own exception for a missing
      // inner view before any of the remaining views in this layout are checked.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.login_button;
      // Lookups run in a fixed order and stop at the first failure, so only one missing view is
      // ever reported; if both login_button and scrollView were absent, the message would name
      // login_button because it is checked first.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_privacy_policy;
      TextView loginPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.login_sign_up;
      TextView loginSignUp = ViewBindings.findChildViewById(rootView, id);
      if (loginSignUp == null) {
        break missingId;
      }

      id = R.id.login_sign_up_label;
      TextView loginSignUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginSignUpLabel == null) {
        break missingId;
      }

      id = R.id.login_subtitle;
      TextView loginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      id = R.id.login_terms_of_use;
      TextView loginTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsOfUse == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.network_error_textview;
      TextView networkErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTextview == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      WeatherEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_error_textView;
      TextView passwordErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorTextView == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_text_container;
      CardView passwordTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextContainer == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_privacy_policy_divider;
      View termsPrivacyPolicyDivider = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyPolicyDivider == null) {
        break missingId;
      }

      id = R.id.valid_email_check_icon;
      ImageView validEmailCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (validEmailCheckIcon == null) {
        break missingId;
      }

      id = R.id.valid_password_check_icon;
      ImageView validPasswordCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (validPasswordCheckIcon == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the argument order must match the
      // constructor parameters, several of which share the TextView type and would not be caught
      // by the compiler if swapped.
      return new FragmentLoginBinding((ConstraintLayout) rootView, emailAddressLabel, emailEditText,
          emailErrorTextView, emailTextContainer, forgotPassword, binding_loadingLayout, loginButton,
          loginPrivacyPolicy, loginSignUp, loginSignUpLabel, loginSubtitle, loginTermsOfUse,
          loginTitle, networkErrorTextview, passwordEditText, passwordErrorTextView, passwordLabel,
          passwordTextContainer, passwordTextInputLayout, scrollView, termsPrivacyPolicyDivider,
          validEmailCheckIcon, validPasswordCheckIcon);
    }
    // id still holds the value assigned just before the failing lookup, so getResourceName
    // resolves the missing view's full resource name, in package:id/entry form, for example ending
    // in id/forgot_password when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no caller ever receives a binding with an unset field; the exception text
    // carries the resolved resource name so the absent view can be located in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
