/*
 * Connects the sign-up screen's inflated layout to one typed, final field per view, so callers can
 * use the views without their own findViewById calls. A caller either inflates through one of the
 * two inflate methods, which both end in bind, or passes an existing view tree straight to bind.
 * bind looks up every required id under the root in a fixed order and passes the results to the
 * private constructor, which only stores them. If any id is absent, no binding is built: bind
 * throws a NullPointerException naming the first id it could not find. After construction the
 * object holds no mutable state, since every field is final and assigned once.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weather.Weather.R;
import com.weather.Weather.ui.KeyValueDropDownView;

/**
 * Exposes 66 public view fields plus the root. All of them are filled only by bind, because the
 * constructor is private and inflate always delegates to bind. A maintainer adding a view to the
 * layout needs four matching edits here: a field, a constructor parameter and assignment, a lookup
 * in bind, and an argument in bind's final constructor call.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot. It is the same view object passed into bind,
   * cast to FrameLayout, so the layout's top-level element has to be a FrameLayout or bind fails
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alreadyHasAccountTextView;

  /**
   * Typed as a ConstraintLayout Barrier, which is a helper view. It is still looked up and checked
   * for null in bind like every other field, so removing it from the layout breaks binding.
   */
  @NonNull
  public final Barrier barrierPasswordHintBottom;

  @NonNull
  public final TextView bottomOfScreenTextView;

  /**
   * Like every other public field, this refers to the live view inside the inflated tree and not
   * to a copy, so changes made through it show on screen.
   */
  @NonNull
  public final Button btnSignUp;

  /**
   * The six CardView fields are bound separately from the inputs they sit next to. Each one must
   * have its own id under the root, or bind stops at the first one that is missing.
   */
  @NonNull
  public final CardView cardConfirmEmail;

  @NonNull
  public final CardView cardConfirmPassword;

  @NonNull
  public final CardView cardEmail;

  @NonNull
  public final CardView cardFirstName;

  @NonNull
  public final CardView cardGender;

  @NonNull
  public final CardView cardPassword;

  /**
   * Bound as a plain TextView separate from signUpCheckbox. This binding does nothing to link the
   * two; any link between them comes from the layout or from calling code.
   */
  @NonNull
  public final TextView checkboxLabelTextView;

  /**
   * The check and tooltip ImageView fields are typed only as ImageView. bind's generic lookup
   * therefore accepts any ImageView subclass the layout puts under that id.
   */
  @NonNull
  public final ImageView confirmEmailCheckImageView;

  @NonNull
  public final MaterialDivider confirmEmailDivider;

  @NonNull
  public final TextInputEditText confirmEmailEditText;

  @NonNull
  public final TextView confirmEmailErrorTextView;

  @NonNull
  public final TextInputLayout confirmEmailTextInputLayout;

  @NonNull
  public final ImageView confirmPasswordCheckImageView;

  @NonNull
  public final MaterialDivider confirmPasswordDivider;

  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextView confirmPasswordErrorTextView;

  @NonNull
  public final TextInputLayout confirmPasswordTextInputLayout;

  @NonNull
  public final TextView divPrivacyPolicy;

  @NonNull
  public final ImageView emailCheckImageView;

  @NonNull
  public final MaterialDivider emailDivider;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextView emailErrorTextView;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final ImageView firstNameCheckImageView;

  @NonNull
  public final MaterialDivider firstNameDivider;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextView firstNameErrorTextView;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  @NonNull
  public final ImageView genderCheckImageView;

  /**
   * Typed as the project's KeyValueDropDownView rather than a platform widget. The generic lookup
   * in bind casts to this type at assignment, so a view of another class under that id fails with
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final KeyValueDropDownView genderDropDown;

  @NonNull
  public final TextInputLayout genderTextInputLayout;

  @NonNull
  public final ImageView genderTooltipImageView;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final ImageView passwordCheckImageView;

  @NonNull
  public final MaterialDivider passwordDivider;

  @NonNull
  public final TextInputEditText passwordEditText;

  /**
   * The password error rows come as four groups, each with a LinearLayout, a TextView and a
   * TextView icon. Every view in every group is required separately, so removing one row from the
   * layout means removing all three of its fields here too.
   */
  @NonNull
  public final LinearLayout passwordErrorCaseSensitivityLayout;

  @NonNull
  public final TextView passwordErrorCaseSensitivityTextView;

  @NonNull
  public final TextView passwordErrorCaseSensitivityTextViewIcon;

  /**
   * A single header TextView sits next to the four rule groups and is bound on its own. A layout
   * change that merges it into one of the groups still needs its own lookup here to stay valid.
   */
  @NonNull
  public final TextView passwordErrorHeaderTextView;

  @NonNull
  public final LinearLayout passwordErrorLengthLayout;

  @NonNull
  public final TextView passwordErrorLengthTextView;

  @NonNull
  public final TextView passwordErrorLengthTextViewIcon;

  @NonNull
  public final LinearLayout passwordErrorNumberLayout;

  @NonNull
  public final TextView passwordErrorNumberTextView;

  @NonNull
  public final TextView passwordErrorNumberTextViewIcon;

  @NonNull
  public final LinearLayout passwordErrorSpecialCharacterLayout;

  @NonNull
  public final TextView passwordErrorSpecialCharacterTextView;

  @NonNull
  public final TextView passwordErrorSpecialCharacterTextViewIcon;

  @NonNull
  public final TextView passwordErrorTextView;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView privacyPolicyTextView;

  /**
   * The layout's id for this view is camelCase, unlike most ids here, and the field name matches
   * it exactly.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox signUpCheckbox;

  /**
   * An inner ConstraintLayout stored as an ordinary child field. It is not the root, which stays
   * in rootView and is a FrameLayout.
   */
  @NonNull
  public final ConstraintLayout signUpConstraintLayout;

  /**
   * Bound by the signup_scroll_view id, whose spelling differs from the signUp prefix used by the
   * neighbouring fields. The lookup in bind uses that exact id.
   */
  @NonNull
  public final ScrollView signupScrollView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView termsOfUseTextView;

  /**
   * Filled from the platform id android.R.id.title, not from the app's own R class. The layout
   * must therefore use that framework id for this TextView.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialDivider topOfScreenDivider;

  /**
   * A TextView, despite the name having no TextView suffix. Nothing here sets its text or
   * visibility.
   */
  @NonNull
  public final TextView topOfScreenError;

  @NonNull
  public final TextView tosErrorTextView;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in bind's final call exactly. Because many parameters share a type (dozens of TextViews,
   * several CardViews and dividers), swapping two of the same type still compiles and would
   * silently bind the wrong views.
   */
  private FragmentSignUpBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alreadyHasAccountTextView, @NonNull Barrier barrierPasswordHintBottom,
      @NonNull TextView bottomOfScreenTextView, @NonNull Button btnSignUp,
      @NonNull CardView cardConfirmEmail, @NonNull CardView cardConfirmPassword,
      @NonNull CardView cardEmail, @NonNull CardView cardFirstName, @NonNull CardView cardGender,
      @NonNull CardView cardPassword, @NonNull TextView checkboxLabelTextView,
      @NonNull ImageView confirmEmailCheckImageView, @NonNull MaterialDivider confirmEmailDivider,
      @NonNull TextInputEditText confirmEmailEditText, @NonNull TextView confirmEmailErrorTextView,
      @NonNull TextInputLayout confirmEmailTextInputLayout,
      @NonNull ImageView confirmPasswordCheckImageView,
      @NonNull MaterialDivider confirmPasswordDivider,
      @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextView confirmPasswordErrorTextView,
      @NonNull TextInputLayout confirmPasswordTextInputLayout, @NonNull TextView divPrivacyPolicy,
      @NonNull ImageView emailCheckImageView, @NonNull MaterialDivider emailDivider,
      @NonNull TextInputEditText emailEditText, @NonNull TextView emailErrorTextView,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull ImageView firstNameCheckImageView,
      @NonNull MaterialDivider firstNameDivider, @NonNull TextInputEditText firstNameEditText,
      @NonNull TextView firstNameErrorTextView,
      @NonNull TextInputLayout firstNameTextInputLayout, @NonNull ImageView genderCheckImageView,
      @NonNull KeyValueDropDownView genderDropDown,
      @NonNull TextInputLayout genderTextInputLayout, @NonNull ImageView genderTooltipImageView,
      @NonNull TextView loginTextView, @NonNull ImageView passwordCheckImageView,
      @NonNull MaterialDivider passwordDivider, @NonNull TextInputEditText passwordEditText,
      @NonNull LinearLayout passwordErrorCaseSensitivityLayout,
      @NonNull TextView passwordErrorCaseSensitivityTextView,
      @NonNull TextView passwordErrorCaseSensitivityTextViewIcon,
      @NonNull TextView passwordErrorHeaderTextView,
      @NonNull LinearLayout passwordErrorLengthLayout,
      @NonNull TextView passwordErrorLengthTextView,
      @NonNull TextView passwordErrorLengthTextViewIcon,
      @NonNull LinearLayout passwordErrorNumberLayout,
      @NonNull TextView passwordErrorNumberTextView,
      @NonNull TextView passwordErrorNumberTextViewIcon,
      @NonNull LinearLayout passwordErrorSpecialCharacterLayout,
      @NonNull TextView passwordErrorSpecialCharacterTextView,
      @NonNull TextView passwordErrorSpecialCharacterTextViewIcon,
      @NonNull TextView passwordErrorTextView, @NonNull TextInputLayout passwordTextInputLayout,
      @NonNull TextView privacyPolicyTextView, @NonNull ProgressBar progressBar,
      @NonNull CheckBox signUpCheckbox, @NonNull ConstraintLayout signUpConstraintLayout,
      @NonNull ScrollView signupScrollView, @NonNull TextView subTitleTextView,
      @NonNull TextView termsOfUseTextView, @NonNull TextView title,
      @NonNull MaterialDivider topOfScreenDivider, @NonNull TextView topOfScreenError,
      @NonNull TextView tosErrorTextView) {
    // No null checks happen here. Non-null arguments are guaranteed because bind returns before
    // calling this constructor whenever a lookup yields null.
    this.rootView = rootView;
    this.alreadyHasAccountTextView = alreadyHasAccountTextView;
    this.barrierPasswordHintBottom = barrierPasswordHintBottom;
    this.bottomOfScreenTextView = bottomOfScreenTextView;
    this.btnSignUp = btnSignUp;
    this.cardConfirmEmail = cardConfirmEmail;
    this.cardConfirmPassword = cardConfirmPassword;
    this.cardEmail = cardEmail;
    this.cardFirstName = cardFirstName;
    this.cardGender = cardGender;
    this.cardPassword = cardPassword;
    this.checkboxLabelTextView = checkboxLabelTextView;
    this.confirmEmailCheckImageView = confirmEmailCheckImageView;
    this.confirmEmailDivider = confirmEmailDivider;
    this.confirmEmailEditText = confirmEmailEditText;
    this.confirmEmailErrorTextView = confirmEmailErrorTextView;
    this.confirmEmailTextInputLayout = confirmEmailTextInputLayout;
    this.confirmPasswordCheckImageView = confirmPasswordCheckImageView;
    this.confirmPasswordDivider = confirmPasswordDivider;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordErrorTextView = confirmPasswordErrorTextView;
    this.confirmPasswordTextInputLayout = confirmPasswordTextInputLayout;
    this.divPrivacyPolicy = divPrivacyPolicy;
    this.emailCheckImageView = emailCheckImageView;
    this.emailDivider = emailDivider;
    this.emailEditText = emailEditText;
    this.emailErrorTextView = emailErrorTextView;
    this.emailTextInputLayout = emailTextInputLayout;
    this.firstNameCheckImageView = firstNameCheckImageView;
    this.firstNameDivider = firstNameDivider;
    this.firstNameEditText = firstNameEditText;
    this.firstNameErrorTextView = firstNameErrorTextView;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.genderCheckImageView = genderCheckImageView;
    this.genderDropDown = genderDropDown;
    this.genderTextInputLayout = genderTextInputLayout;
    this.genderTooltipImageView = genderTooltipImageView;
    this.loginTextView = loginTextView;
    this.passwordCheckImageView = passwordCheckImageView;
    this.passwordDivider = passwordDivider;
    this.passwordEditText = passwordEditText;
    this.passwordErrorCaseSensitivityLayout = passwordErrorCaseSensitivityLayout;
    this.passwordErrorCaseSensitivityTextView = passwordErrorCaseSensitivityTextView;
    this.passwordErrorCaseSensitivityTextViewIcon = passwordErrorCaseSensitivityTextViewIcon;
    this.passwordErrorHeaderTextView = passwordErrorHeaderTextView;
    this.passwordErrorLengthLayout = passwordErrorLengthLayout;
    this.passwordErrorLengthTextView = passwordErrorLengthTextView;
    this.passwordErrorLengthTextViewIcon = passwordErrorLengthTextViewIcon;
    this.passwordErrorNumberLayout = passwordErrorNumberLayout;
    this.passwordErrorNumberTextView = passwordErrorNumberTextView;
    this.passwordErrorNumberTextViewIcon = passwordErrorNumberTextViewIcon;
    this.passwordErrorSpecialCharacterLayout = passwordErrorSpecialCharacterLayout;
    this.passwordErrorSpecialCharacterTextView = passwordErrorSpecialCharacterTextView;
    this.passwordErrorSpecialCharacterTextViewIcon = passwordErrorSpecialCharacterTextViewIcon;
    this.passwordErrorTextView = passwordErrorTextView;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.progressBar = progressBar;
    this.signUpCheckbox = signUpCheckbox;
    this.signUpConstraintLayout = signUpConstraintLayout;
    this.signupScrollView = signupScrollView;
    this.subTitleTextView = subTitleTextView;
    this.termsOfUseTextView = termsOfUseTextView;
    this.title = title;
    this.topOfScreenDivider = topOfScreenDivider;
    this.topOfScreenError = topOfScreenError;
    this.tosErrorTextView = tosErrorTextView;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no parent container is known yet. The result's root is detached, and
   * the caller must add it to a hierarchy, for example by returning it from a fragment's view
   * creation.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false skips the attach branch below. The
    // parent-derived layout parameters are also unavailable, so the root's own layout width and
    // height attributes may not be applied.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, because the parent is
   * dereferenced directly. With attachToParent false, parent may be null and only affects how the
   * root is inflated.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. This makes
    // LayoutInflater return the layout's own root rather than the parent, which bind needs to cast
    // to FrameLayout. The parent is still passed so the root's layout parameters are generated for
    // that parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // Attaching is done manually after inflation, so the returned binding's root is the inflated
    // FrameLayout either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failing lookup throws while the root is already added
    // to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FrameLayout containing all required ids, whether
   * freshly inflated or obtained elsewhere. It runs 66 lookups in field order and returns early,
   * without building anything, at the first one that is missing.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below names the first missing view.
    int id;
    // The labelled block lets every failed lookup jump with break past the return statement to the
    // exception code after the block. That code can only be reached through such a break.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants through its children rather
      // than matching the root itself. The generic result is cast to the local variable's type at
      // assignment, so a view of the wrong class under this id throws ClassCastException here
      // rather than returning null.
      id = R.id.already_has_account_textView;
      // Each lookup walks the tree again from the root, so bind's cost grows with both the number
      // of fields and the size of the layout.
      TextView alreadyHasAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHasAccountTextView == null) {
        break missingId;
      }

      id = R.id.barrier_password_hint_bottom;
      Barrier barrierPasswordHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierPasswordHintBottom == null) {
        break missingId;
      }

      id = R.id.bottom_of_screen_textView;
      TextView bottomOfScreenTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomOfScreenTextView == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.card_confirm_email;
      CardView cardConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardConfirmEmail == null) {
        break missingId;
      }

      id = R.id.card_confirm_password;
      CardView cardConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardConfirmPassword == null) {
        break missingId;
      }

      id = R.id.card_email;
      CardView cardEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardEmail == null) {
        break missingId;
      }

      id = R.id.card_first_name;
      CardView cardFirstName = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstName == null) {
        break missingId;
      }

      id = R.id.card_gender;
      CardView cardGender = ViewBindings.findChildViewById(rootView, id);
      if (cardGender == null) {
        break missingId;
      }

      id = R.id.card_password;
      CardView cardPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardPassword == null) {
        break missingId;
      }

      id = R.id.checkbox_label_textView;
      TextView checkboxLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLabelTextView == null) {
        break missingId;
      }

      id = R.id.confirm_email_check_imageView;
      ImageView confirmEmailCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailCheckImageView == null) {
        break missingId;
      }

      id = R.id.confirm_email_divider;
      MaterialDivider confirmEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailDivider == null) {
        break missingId;
      }

      // The id spellings mix conventions, such as editText here and edit_text for the password
      // field. Each string must match the layout's id exactly, since a near miss fails at compile
      // time only if no such id exists at all.
      id = R.id.confirm_email_editText;
      TextInputEditText confirmEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailEditText == null) {
        break missingId;
      }

      id = R.id.confirm_email_error_textView;
      TextView confirmEmailErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailErrorTextView == null) {
        break missingId;
      }

      id = R.id.confirm_email_text_input_layout;
      TextInputLayout confirmEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.confirm_password_check_imageView;
      ImageView confirmPasswordCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordCheckImageView == null) {
        break missingId;
      }

      id = R.id.confirm_password_divider;
      MaterialDivider confirmPasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordDivider == null) {
        break missingId;
      }

      id = R.id.confirm_password_editText;
      TextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_password_error_textView;
      TextView confirmPasswordErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordErrorTextView == null) {
        break missingId;
      }

      id = R.id.confirm_password_text_input_layout;
      TextInputLayout confirmPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.div_privacy_policy;
      TextView divPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (divPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.email_check_imageView;
      ImageView emailCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckImageView == null) {
        break missingId;
      }

      id = R.id.email_divider;
      MaterialDivider emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.email_editText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_error_textView;
      TextView emailErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTextView == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.first_name_check_imageView;
      ImageView firstNameCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameCheckImageView == null) {
        break missingId;
      }

      id = R.id.first_name_divider;
      MaterialDivider firstNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstNameDivider == null) {
        break missingId;
      }

      id = R.id.first_name_editText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.first_name_error_textView;
      TextView firstNameErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameErrorTextView == null) {
        break missingId;
      }

      id = R.id.first_name_text_input_layout;
      TextInputLayout firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.gender_check_imageView;
      ImageView genderCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (genderCheckImageView == null) {
        break missingId;
      }

      // This is the only lookup into a project-defined view type. A layout that declares a plain
      // platform view under gender_dropDown compiles, but throws ClassCastException at this
      // assignment.
      id = R.id.gender_dropDown;
      KeyValueDropDownView genderDropDown = ViewBindings.findChildViewById(rootView, id);
      if (genderDropDown == null) {
        break missingId;
      }

      id = R.id.gender_text_input_layout;
      TextInputLayout genderTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderTextInputLayout == null) {
        break missingId;
      }

      id = R.id.gender_tooltip_imageView;
      ImageView genderTooltipImageView = ViewBindings.findChildViewById(rootView, id);
      if (genderTooltipImageView == null) {
        break missingId;
      }

      id = R.id.login_textView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.password_check_imageView;
      ImageView passwordCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckImageView == null) {
        break missingId;
      }

      id = R.id.password_divider;
      MaterialDivider passwordDivider = ViewBindings.findChildViewById(rootView, id);
      if (passwordDivider == null) {
        break missingId;
      }

      // Uses password_edit_text, which differs from the editText spelling of the other input ids.
      // Renaming it in the layout to match the others means changing this reference as well.
      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // The twelve lookups of the four password rule groups run in the same order as their fields.
      // If one is missing, the exception names that view, even when later rows in the same group
      // are also missing.
      id = R.id.password_error_case_sensitivity_layout;
      LinearLayout passwordErrorCaseSensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorCaseSensitivityLayout == null) {
        break missingId;
      }

      id = R.id.password_error_case_sensitivity_textView;
      TextView passwordErrorCaseSensitivityTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorCaseSensitivityTextView == null) {
        break missingId;
      }

      id = R.id.password_error_case_sensitivity_textViewIcon;
      TextView passwordErrorCaseSensitivityTextViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorCaseSensitivityTextViewIcon == null) {
        break missingId;
      }

      id = R.id.password_error_header_textView;
      TextView passwordErrorHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorHeaderTextView == null) {
        break missingId;
      }

      id = R.id.password_error_length_layout;
      LinearLayout passwordErrorLengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorLengthLayout == null) {
        break missingId;
      }

      id = R.id.password_error_length_textView;
      TextView passwordErrorLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorLengthTextView == null) {
        break missingId;
      }

      id = R.id.password_error_length_textViewIcon;
      TextView passwordErrorLengthTextViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorLengthTextViewIcon == null) {
        break missingId;
      }

      id = R.id.password_error_number_layout;
      LinearLayout passwordErrorNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorNumberLayout == null) {
        break missingId;
      }

      id = R.id.password_error_number_textView;
      TextView passwordErrorNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorNumberTextView == null) {
        break missingId;
      }

      id = R.id.password_error_number_textViewIcon;
      TextView passwordErrorNumberTextViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorNumberTextViewIcon == null) {
        break missingId;
      }

      id = R.id.password_error_special_character_layout;
      LinearLayout passwordErrorSpecialCharacterLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorSpecialCharacterLayout == null) {
        break missingId;
      }

      id = R.id.password_error_special_character_textView;
      TextView passwordErrorSpecialCharacterTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorSpecialCharacterTextView == null) {
        break missingId;
      }

      id = R.id.password_error_special_character_textViewIcon;
      TextView passwordErrorSpecialCharacterTextViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorSpecialCharacterTextViewIcon == null) {
        break missingId;
      }

      id = R.id.password_error_textView;
      TextView passwordErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorTextView == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_textView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      // The id is spelled progressBar in camelCase, so the generated constant keeps that exact
      // form.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_up_checkbox;
      CheckBox signUpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signUpCheckbox == null) {
        break missingId;
      }

      id = R.id.sign_up_constraint_layout;
      ConstraintLayout signUpConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpConstraintLayout == null) {
        break missingId;
      }

      id = R.id.signup_scroll_view;
      ScrollView signupScrollView = ViewBindings.findChildViewById(rootView, id);
      if (signupScrollView == null) {
        break missingId;
      }

      id = R.id.sub_title_textView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_textView;
      TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextView == null) {
        break missingId;
      }

      // The only lookup that takes its id from the platform R class. On failure, the message built
      // below gives the framework package in the resource name instead of the app's.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_of_screen_divider;
      MaterialDivider topOfScreenDivider = ViewBindings.findChildViewById(rootView, id);
      if (topOfScreenDivider == null) {
        break missingId;
      }

      id = R.id.top_of_screen_error;
      TextView topOfScreenError = ViewBindings.findChildViewById(rootView, id);
      if (topOfScreenError == null) {
        break missingId;
      }

      // Last lookup. Passing it means all 66 required views were found, so the constructor below
      // gets no null argument.
      id = R.id.tos_error_text_view;
      TextView tosErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (tosErrorTextView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after every lookup has succeeded. A
      // root of another ViewGroup type therefore passes all lookups and then fails here with
      // ClassCastException.
      return new FragmentSignUpBinding((FrameLayout) rootView, alreadyHasAccountTextView,
          barrierPasswordHintBottom, bottomOfScreenTextView, btnSignUp, cardConfirmEmail,
          cardConfirmPassword, cardEmail, cardFirstName, cardGender, cardPassword,
          checkboxLabelTextView, confirmEmailCheckImageView, confirmEmailDivider,
          confirmEmailEditText, confirmEmailErrorTextView, confirmEmailTextInputLayout,
          confirmPasswordCheckImageView, confirmPasswordDivider, confirmPasswordEditText,
          confirmPasswordErrorTextView, confirmPasswordTextInputLayout, divPrivacyPolicy,
          emailCheckImageView, emailDivider, emailEditText, emailErrorTextView, emailTextInputLayout,
          firstNameCheckImageView, firstNameDivider, firstNameEditText, firstNameErrorTextView,
          firstNameTextInputLayout, genderCheckImageView, genderDropDown, genderTextInputLayout,
          genderTooltipImageView, loginTextView, passwordCheckImageView, passwordDivider,
          passwordEditText, passwordErrorCaseSensitivityLayout,
          passwordErrorCaseSensitivityTextView, passwordErrorCaseSensitivityTextViewIcon,
          passwordErrorHeaderTextView, passwordErrorLengthLayout, passwordErrorLengthTextView,
          passwordErrorLengthTextViewIcon, passwordErrorNumberLayout, passwordErrorNumberTextView,
          passwordErrorNumberTextViewIcon, passwordErrorSpecialCharacterLayout,
          passwordErrorSpecialCharacterTextView, passwordErrorSpecialCharacterTextViewIcon,
          passwordErrorTextView, passwordTextInputLayout, privacyPolicyTextView, progressBar,
          signUpCheckbox, signUpConstraintLayout, signupScrollView, subTitleTextView,
          termsOfUseTextView, title, topOfScreenDivider, topOfScreenError, tosErrorTextView);
    }
    // Reached only by a break out of the labelled block, so id holds the first id whose lookup
    // returned null. getResourceName turns it into the package:type/entry form, so a missing
    // btn_sign_up is reported with an entry of id/btn_sign_up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resolved name appended after the fixed prefix. No
    // binding is returned and no partial state is left behind, because the constructor was never
    // called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
