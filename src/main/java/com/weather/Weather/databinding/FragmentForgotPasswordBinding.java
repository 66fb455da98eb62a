package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.WeatherEditText;

/**
 * Holds typed references to the views of fragment_forgot_password (the views ForgotPasswordFragment
 * uses). Every field is set once and checked for null in bind().
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestLink;

  @NonNull
  public final ImageView emailCheckImageView;

  @NonNull
  public final WeatherEditText emailEditText;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final TextView termsOfUseTextView;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRequestLink,
      @NonNull ImageView emailCheckImageView, @NonNull WeatherEditText emailEditText,
      @NonNull TextView errorMessageTextView, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull TextView privacyPolicyTextView, @NonNull TextView termsOfUseTextView) {
    this.rootView = rootView;
    this.btnRequestLink = btnRequestLink;
    this.emailCheckImageView = emailCheckImageView;
    this.emailEditText = emailEditText;
    this.errorMessageTextView = errorMessageTextView;
    this.loadingLayout = loadingLayout;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termsOfUseTextView = termsOfUseTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // The id of the first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_request_link;
      Button btnRequestLink = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestLink == null) {
        break missingId;
      }

      id = R.id.email_check_image_view;
      ImageView emailCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckImageView == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      WeatherEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.privacy_policy_text_view;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_text_view;
      TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextView == null) {
        break missingId;
      }

      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, btnRequestLink,
          emailCheckImageView, emailEditText, errorMessageTextView, binding_loadingLayout,
          privacyPolicyTextView, termsOfUseTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
