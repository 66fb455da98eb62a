/*
 * Drives the account sign-up screen, turning each state emitted by SignUpViewModel into view
 * updates and sending user input back into that view model. Once the view exists, onViewCreated
 * wires listeners, then collects viewModel.viewState while the view is at least STARTED and hands
 * each state to a render method: Editing redraws the form, Submitted shows progress, Success shows
 * a dialog, and any other state hides progress. Text watchers link each edit field to its
 * view-model value, and they are removed and reattached around every Editing render. The hosting
 * activity must implement SettingsView, which handles navigation, keyboard hiding, titles and
 * back-press registration.
 */
package com.weather.Weather.settings.account.signup

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.Navigator
import com.weather.Weather.app.source
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.databinding.FragmentSignUpBinding
import com.weather.Weather.mparticle.MParticleService
import com.weather.Weather.settings.SettingsView
import com.weather.Weather.settings.account.adapters.GenderAdapter
import com.weather.Weather.settings.account.forms.attachTextFieldChangeListeners
import com.weather.Weather.settings.account.forms.detachTextFieldChangeListeners
import com.weather.Weather.settings.account.forms.renderAlertDialog
import com.weather.Weather.settings.account.forms.renderSubmitButton
import com.weather.Weather.settings.account.forms.renderTextField
import com.weather.Weather.settings.account.forms.renderTopOfScreenError
import com.weather.Weather.settings.account.forms.setInitialSignUpEmailEdit
import com.weather.Weather.settings.account.forms.setInitialSignUpFirstNameEdit
import com.weather.Weather.settings.account.forms.setInitialSignUpPasswordEdit
import com.weather.Weather.settings.account.forms.setSignUpPasswordTextChangedOnFocus
import com.weather.Weather.ui.KeyValue
import com.weather.Weather.ui.TwcTooltip
import com.weather.Weather.upsx.net.Gender
import com.weather.Weather.util.disableCopyPaste
import com.weather.Weather.util.hide
import com.weather.Weather.util.mask
import com.weather.Weather.util.show
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.util.PrivacyTextLinkHandler
import com.weather.util.accessibility.AccessibilityService
import it.sephiroth.android.library.tooltip.Tooltip
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * navigationSource is only stored here; TAG is a constant name for the fragment.
 */
class SignUpFragment(val navigationSource: String? = null) : Fragment() {
    companion object {
        const val TAG = "SignUpFragment"
    }

    /**
     * Created enabled, so once registered it takes every back press: it dismisses the success
     * dialog if one exists, then returns to the top-level settings screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            signupDialog?.dismiss()
            navigateToPreviousScreen()
        }
    }

    /**
     * Cast on first access, which throws if the activity is not a SettingsView; that first access
     * also registers backPressedCallback with the activity. The first use comes in onViewCreated
     * through hideKeyboard, so back handling starts there.
     */
    private val settingsView: SettingsView by lazy {
        (requireActivity() as SettingsView).apply { onBackPressCallback(backPressedCallback) }
    }

    /**
     * Created through viewModels() and also passed to the DI component in onAttach, so its
     * injected members are set before any state is collected.
     */
    internal val viewModel: SignUpViewModel by viewModels()
    private lateinit var binding: FragmentSignUpBinding

    /**
     * Set only when the success dialog was showing at onPause, so onResume knows to show it again.
     */
    private var showDialog = false
    /**
     * Non-null once a Success state has been rendered; the back callback and the pause and resume
     * hooks use it.
     */
    private var signupDialog: AlertDialog? = null

    @Inject
    lateinit var mParticleService: MParticleService

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var accessibilityService: AccessibilityService

    /**
     * Each watcher is returned by attachTextFieldChangeListeners and kept so
     * detachAllTextFieldChangeListeners can remove that exact instance. These are lateinit, so
     * detaching before the first attach would throw; onViewCreated attaches before state
     * collection starts.
     */
    private lateinit var firstNameTextWatcher: TextWatcher
    private lateinit var emailTextWatcher: TextWatcher
    private lateinit var confirmEmailTextWatcher: TextWatcher
    private lateinit var passwordTextWatcher: TextWatcher
    private lateinit var confirmPasswordTextWatcher: TextWatcher

    /**
     * Connects each of the five edit fields to the matching view-model value through a getter and
     * setter pair. Only the first-name, email and password fields get an eventName, and only the
     * password field gets layoutViewMap.
     */
    private fun attachAllTextFieldChangeListeners() {
        firstNameTextWatcher =
            binding.firstNameEditText.attachTextFieldChangeListeners(
                valueGetter = viewModel.firstName::getValue,
                valueSetter = viewModel.firstName::setValue,
                containerView = binding.cardFirstName,
                eventName = "signUpFirstNameView",
            )
        emailTextWatcher =
            binding.emailEditText.attachTextFieldChangeListeners(
                valueGetter = viewModel.email::getValue,
                valueSetter = viewModel.email::setValue,
                containerView = binding.cardEmail,
                eventName = "signUpEmailView",
            )
        confirmEmailTextWatcher =
            binding.confirmEmailEditText.attachTextFieldChangeListeners(
                valueGetter = viewModel.confirmEmail::getValue,
                valueSetter = viewModel.confirmEmail::setValue,
                containerView = binding.cardConfirmEmail
            )
        // Keys name the password-rule header, text and icon views that the password watcher
        // receives. The helper looks views up by these string keys, so renaming a key here breaks
        // that lookup.
        val layoutViewMap = mapOf(
            "headerTextView" to binding.passwordErrorHeaderTextView,
            "lengthTextView" to binding.passwordErrorLengthTextView,
            "caseSensitivityTextView" to binding.passwordErrorCaseSensitivityTextView,
            "numberTextView" to binding.passwordErrorNumberTextView,
            "specialCharacterTextView" to binding.passwordErrorSpecialCharacterTextView,
            "lengthIcon" to binding.passwordErrorLengthTextViewIcon,
            "caseSensitivityIcon" to binding.passwordErrorCaseSensitivityTextViewIcon,
            "numberIcon" to binding.passwordErrorNumberTextViewIcon,
            "specialCharacterIcon" to binding.passwordErrorSpecialCharacterTextViewIcon
        )
        passwordTextWatcher =
            binding.passwordEditText.attachTextFieldChangeListeners(
                valueGetter = viewModel.password::getValue,
                valueSetter = viewModel.password::setValue,
                containerView = binding.cardPassword,
                layoutViewMap = layoutViewMap,
                eventName = "signUpPassword",
            )
        confirmPasswordTextWatcher =
            binding.confirmPasswordEditText.attachTextFieldChangeListeners(
                valueGetter = viewModel.confirmPassword::getValue,
                valueSetter = viewModel.confirmPassword::setValue,
                containerView = binding.cardConfirmPassword
            )
    }

    /**
     * Sets every user-input listener once per view; none of them is removed in onDestroyView.
     */
    private fun attachListeners() {
        attachAllTextFieldChangeListeners()
        // The checkbox's new checked state goes directly to the view model, which decides the
        // terms-of-service error and the button state shown in later Editing states.
        binding.signUpCheckbox.setOnCheckedChangeListener { _, control ->
            viewModel.onTosAcceptToggle(control)
        }

        // Only the password field's end icon is wired here, and it asks the view model to toggle
        // the password's visibility transform.
        binding.passwordTextInputLayout.setEndIconOnClickListener {
            viewModel.password.onTogglePasswordTransformed()
        }

        // Builds a tooltip below the info icon, with width capped at 700 and the
        // information-collection notice as its text. renderGenderToolTip makes the icon
        // unclickable while TalkBack is on.
        binding.genderTooltipImageView.setOnClickListener {
            Tooltip.make(
                context,
                TwcTooltip.builder(0L)
                    .anchor(binding.genderTooltipImageView, Tooltip.Gravity.BOTTOM)
                    .withStyleId(R.style.GlanceToolTipLayoutWhiteBackground)
                    .maxWidth(700)
                    .text(requireContext().getText(R.string.information_collection_notice))
            ).show()
        }

        // Focus is cleared before the choice is reported, so the dropdown is no longer focused
        // when the next Editing state is rendered.
        binding.genderDropDown.setOnItemClick { selectedItem ->
            binding.genderDropDown.clearFocus()
            viewModel.onGenderSelected(selectedItem)
        }

        // The keyboard is hidden first, then the form is submitted together with the partners data
        // that SettingsView returns.
        binding.btnSignUp.setOnClickListener {
            settingsView.hideKeyboard()
            viewModel.onSubmit(settingsView.retrievePartnersData())
        }

        binding.privacyPolicyTextView.setOnClickListener {
            navigateToPrivacyPolicyScreen()
        }

        binding.termsOfUseTextView.setOnClickListener {
            navigateToTermsOfUseScreen()
        }

        // Passes BeaconAttributeValue.SIGN_UP so the login screen is told it was reached from
        // sign-up.
        binding.loginTextView.setOnClickListener {
            settingsView.navigateToLoginFragment(BeaconAttributeValue.SIGN_UP)
        }
    }

    /**
     * Removes the watcher instances stored by attachAllTextFieldChangeListeners, one for each
     * field.
     */
    private fun detachAllTextFieldChangeListeners() {
        binding.firstNameEditText.detachTextFieldChangeListeners(firstNameTextWatcher)
        binding.emailEditText.detachTextFieldChangeListeners(emailTextWatcher)
        binding.confirmEmailEditText.detachTextFieldChangeListeners(confirmEmailTextWatcher)
        binding.passwordEditText.detachTextFieldChangeListeners(passwordTextWatcher)
        binding.confirmPasswordEditText.detachTextFieldChangeListeners(confirmPasswordTextWatcher)
    }

    private fun navigateToForecastWatchScreen() {
        Navigator.launchForecastWatchScreen(requireContext())
    }

    private fun navigateToMainActivity() {
        settingsView.navigateToMainActivity()
    }

    /**
     * Going back from this screen means showing the top-level settings, not popping a back stack.
     */
    private fun navigateToPreviousScreen() {
        settingsView.showTopLevelSettings()
    }

    private fun navigateToPrivacyPolicyScreen() {
        PrivacyTextLinkHandler.openPrivacyPolicy(context)
    }

    private fun navigateToTermsOfUseScreen() {
        Navigator.launchTermsOfUseScreen(requireContext())
    }

    /**
     * Makes the part of the body that matches clickableText open the Forecast Watch screen. The
     * span covers only the first occurrence, found by indexOf. Underlining is turned off so the
     * link matches the rest of the text, and LinkMovementMethod is needed for the span to receive
     * taps.
     */
    private fun renderBottomOfScreenMessage() {
        val body = getString(R.string.settings_sign_up_forecast_watch_body)
        val clickableText = getString(R.string.settings_sign_up_forecast_watch_text)
        val styledBody = SpannableString(body)
        styledBody.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    navigateToForecastWatchScreen()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            body.indexOf(clickableText),
            body.indexOf(clickableText) + clickableText.length,
            0
        )
        binding.bottomOfScreenTextView.visibility = View.VISIBLE
        binding.bottomOfScreenTextView.text = styledBody
        binding.bottomOfScreenTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun renderCheckboxLabel() {
        val termsOfUseText = getString(R.string.sign_up_terms_of_use_text)
        val policyText = getString(R.string.sign_up_privacy_policy_text)
        val checkboxConsentText =
            getString(R.string.sign_up_checkbox_consent_text, termsOfUseText, policyText)
        val styledCheckboxConsentText = SpannableString(checkboxConsentText)

        val termsOfUseClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigateToTermsOfUseScreen()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false  // keep underline disabled
            }
        }
        val privacyPolicyClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigateToPrivacyPolicyScreen()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false  // keep underline disabled
            }
        }

        // indexOf returns -1 when the phrase is not in the formatted string, as can happen in a
        // translation that changes it; the guard then leaves that phrase as plain text instead of
        // setting a span.
        val termsOfUseStartIndex = checkboxConsentText.indexOf(termsOfUseText)
        if (0 <= termsOfUseStartIndex) {
            styledCheckboxConsentText.setSpan(
                termsOfUseClickSpan,
                termsOfUseStartIndex,
                termsOfUseStartIndex + termsOfUseText.length,
                0
            )
        }
        val policyStartIndex = checkboxConsentText.indexOf(policyText)
        if (0 <= policyStartIndex) {
            styledCheckboxConsentText.setSpan(
                privacyPolicyClickSpan,
                policyStartIndex,
                policyStartIndex + policyText.length,
                0
            )
        }
        binding.checkboxLabelTextView.text = styledCheckboxConsentText
        binding.checkboxLabelTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * GONE removes the confirm-email divider and card from the layout entirely, so the fields
     * below move up when it is hidden.
     */
    private fun renderConfirmEmailViews(showConfirmEmail: Boolean) {
        binding.confirmEmailDivider.visibility =
            if (showConfirmEmail) View.VISIBLE else View.GONE
        binding.cardConfirmEmail.visibility =
            if (showConfirmEmail) View.VISIBLE else View.GONE
    }

    private fun renderConfirmPasswordViews(showConfirmPassword: Boolean) {
        binding.confirmPasswordDivider.visibility =
            if (showConfirmPassword) View.VISIBLE else View.GONE
        binding.cardConfirmPassword.visibility =
            if (showConfirmPassword) View.VISIBLE else View.GONE
    }

    /**
     * Redraws the whole form from one Editing state, so it runs again on every emission and has to
     * be idempotent. The order matters: watchers are detached before the five renderTextField
     * calls and reattached at the end, so the watchers, which write into the view model through
     * valueSetter, are not attached while the fields are being updated from state.
     */
    internal fun renderEditingViewState(viewState: SignUpViewState.Editing) {
        settingsView.setScreenTitle(getString(R.string.settings_sign_up))
        // The layout's own title stays in place unless the state carries a title resource.
        viewState.signUpTitle?.let { binding.title.text = getString(it) }

        // The test summary string is shown as plain text. Every other subtitle goes through
        // PrivacyTextLinkHandler, which sets privacy-policy links in the action_link color.
        if (viewState.signUpSubTitle == R.string.settings_sign_up_summary_test) {
            binding.subTitleTextView.text = getString(R.string.settings_sign_up_summary_test)
        } else {
            PrivacyTextLinkHandler(
                requireContext(),
                privacyManager,
                accessibilityService
            ).setPrivacyPolicyOnlyTextLinks(
                binding.subTitleTextView,
                getString(viewState.signUpSubTitle),
                R.color.action_link,
                false,
                false
            )
        }

        renderConfirmEmailViews(viewState.showConfirmEmail)
        renderConfirmPasswordViews(viewState.showConfirmPassword)

        // The bottom message is only ever made visible here; a later state with the flag false
        // does not hide it again.
        if (viewState.showBottomOfScreenMessage)
            renderBottomOfScreenMessage()

        renderCheckboxLabel()
        // Removing the watchers here depends on attachListeners having set them in onViewCreated
        // first.
        detachAllTextFieldChangeListeners()
        val context = requireContext()
        context.renderTextField(
            binding.firstNameEditText,
            errorTextView = binding.firstNameErrorTextView,
            checkImageView = binding.firstNameCheckImageView,
            validText = getString(R.string.sign_up_first_name_valid_text),
            viewState.firstNameViewState,
            valueGetter = viewModel.firstName::getValue,
            valueSetter = viewModel.firstName::setValue,
            containerView = binding.cardFirstName
        )
        context.renderTextField(
            binding.emailEditText,
            errorTextView = binding.emailErrorTextView,
            checkImageView = binding.emailCheckImageView,
            validText = getString(R.string.sign_up_email_valid_text),
            viewState.emailViewState,
            valueGetter = viewModel.email::getValue,
            valueSetter = viewModel.email::setValue,
            containerView = binding.cardEmail
        )
        context.renderTextField(
            binding.confirmEmailEditText,
            errorTextView = binding.confirmEmailErrorTextView,
            checkImageView = binding.confirmEmailCheckImageView,
            validText = getString(R.string.sign_up_confirm_email_valid_text),
            viewState.confirmEmailViewState,
            valueGetter = viewModel.confirmEmail::getValue,
            valueSetter = viewModel.confirmEmail::setValue,
            containerView = binding.cardConfirmEmail
        )
        context.renderTextField(
            binding.passwordEditText,
            errorTextView = binding.passwordErrorTextView,
            checkImageView = binding.passwordCheckImageView,
            validText = getString(R.string.sign_up_password_valid_text),
            viewState.passwordViewState,
            valueGetter = viewModel.password::getValue,
            valueSetter = viewModel.password::setValue,
            containerView = binding.cardPassword
        )
        context.renderTextField(
            binding.confirmPasswordEditText,
            errorTextView = binding.confirmPasswordErrorTextView,
            checkImageView = binding.confirmPasswordCheckImageView,
            validText = getString(R.string.sign_up_confirm_password_valid_text),
            viewState.confirmPasswordViewState,
            valueGetter = viewModel.confirmPassword::getValue,
            valueSetter = viewModel.confirmPassword::setValue,
            containerView = binding.cardConfirmPassword
        )

        // Checked on every Editing render, so turning TalkBack on or off takes effect on the next
        // state.
        renderGenderToolTip()

        renderGenderField(
            viewState.gender,
            viewState.genderOptions,
            viewState.showGenderSuccessImage,
            viewState.genderBgDrawable,
            viewState.expandGenderDropDown
        )
        // INVISIBLE, unlike the GONE used for the confirm views, keeps the error's space in the
        // layout so the content below does not shift when it appears. When the state marks the
        // error speakable, it is announced and the view model is told it was read; otherwise an
        // empty announcement is made.
        if (viewState.tosErrorVisible) {
            binding.tosErrorTextView.visibility = View.VISIBLE
            if (viewState.tosErrorSpeakable) {
                binding.tosErrorTextView.announceForAccessibility(binding.tosErrorTextView.text)
                viewModel.onTosErrorRead()
            } else {
                binding.tosErrorTextView.announceForAccessibility("")
            }
        } else {
            binding.tosErrorTextView.visibility = View.INVISIBLE
        }
        // The submit button and the top-of-screen error are drawn before the watchers come back,
        // matching the rest of this state.
        context.renderSubmitButton(binding.btnSignUp, viewState.signUpButtonEnabled)
        context.renderTopOfScreenError(
            binding.topOfScreenError,
            binding.signupScrollView,
            viewState.topOfScreenErrorMessage
        )
        attachAllTextFieldChangeListeners()
    }

    /**
     * Rebuilds the gender dropdown from the options map, with keys as string resources for labels
     * and values as Gender entries. Each menu item pairs a resolved label with the Gender's name.
     * The selected item is built from the current gender resource, and its adapter index is where
     * an equal KeyValue appears in menuItems, or -1 if none matches. A gender key not present in
     * options looks up null, which becomes the string "null".
     */
    private fun renderGenderField(
        @StringRes gender: Int,
        options: Map<Int, Gender>,
        showGenderSuccessImage: Boolean,
        @DrawableRes genderBgDrawable: Int?,
        expandGenderDropDown: Boolean
    ) {
        val menuItems = options.entries.map { gen -> KeyValue(getString(gen.key), gen.value.name) }
        val genderKeyValue = KeyValue(getString(gender), options[gender].toString())
        val index = menuItems.indexOf(genderKeyValue)
        // With no key listener the field cannot be typed into, so a value can only come from the
        // dropdown list.
        binding.genderDropDown.keyListener = null
        binding.genderDropDown.setAdapter(
            GenderAdapter(
                binding.genderDropDown.context,
                R.layout.dropdown_item,
                menuItems,
                index
            )
        )
        binding.genderDropDown.setSelectedItem(genderKeyValue)
        // The success check is announced to accessibility services each time it is shown, which
        // happens on every Editing render while the flag is true.
        if (!showGenderSuccessImage)
            binding.genderCheckImageView.mask()
        else {
            binding.genderCheckImageView.announceForAccessibility(getString(R.string.sign_up_gender_valid_text))
            binding.genderCheckImageView.show()
        }
        // A null drawable clears the layout's background instead of keeping the previous one.
        if (genderBgDrawable != null)
            binding.genderTextInputLayout.background =
                ContextCompat.getDrawable(requireContext(), genderBgDrawable)
        else
            binding.genderTextInputLayout.background = null
        // The open or closed state comes from the view model, so a re-render reopens or closes the
        // list to match the state.
        if (expandGenderDropDown) {
            binding.genderDropDown.showDropDown()
        } else {
            binding.genderDropDown.dismissDropDown()
        }
    }

    private fun renderGenderToolTip() {
        val talkbackEnabled = accessibilityService.isTalkbackEnabled()
        binding.genderTooltipImageView.isClickable = !talkbackEnabled
    }

    internal fun renderProgressBarInvisible() {
        binding.progressBar.hide()
    }

    private fun renderProgressBarVisible() {
        binding.progressBar.show()
    }

    /**
     * Focus is cleared from all five fields before the progress bar is shown, so no field is
     * focused while the request runs.
     */
    internal fun renderSubmittedViewState() {
        binding.firstNameEditText.clearFocus()
        binding.emailEditText.clearFocus()
        binding.confirmEmailEditText.clearFocus()
        binding.passwordEditText.clearFocus()
        binding.confirmPasswordEditText.clearFocus()
        renderProgressBarVisible()
    }

    /**
     * Hides progress and calls updateUserPreferences, then stores the dialog so pause, resume and
     * back handling can reach it. The positive action goes to the main activity when the
     * activity's intent source is "onboarding", and otherwise to top-level settings.
     */
    internal fun renderSuccessViewState(viewState: SignUpViewState.Success) {
        renderProgressBarInvisible()
        mParticleService.updateUserPreferences()
        signupDialog = requireContext().renderAlertDialog(
            title = getString(viewState.messageTitle),
            message = getString(viewState.messageText),
            positiveAction = {
                if (activity?.intent?.source == "onboarding") {
                    navigateToMainActivity()
                } else {
                    navigateToPreviousScreen()
                }
            },
            allowSwipeToDismiss = true,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FlagshipApplication.instance.appDiComponent.inject(this)
        FlagshipApplication.instance.appDiComponent.inject(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Resets the shared form helpers' initial-edit flags for first name, email and password to
     * true, and the password focus flag to false, so a later sign-up form starts fresh. The back
     * callback is also removed so this screen stops taking back presses.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setInitialSignUpFirstNameEdit(true)
        setInitialSignUpEmailEdit(true)
        setInitialSignUpPasswordEdit(true)
        setSignUpPasswordTextChangedOnFocus(false)
        backPressedCallback.remove()
    }

    /**
     * A dialog showing at pause is hidden but kept, and the flag records that it should come back.
     */
    override fun onPause() {
        signupDialog?.apply {
            if (isShowing) {
                showDialog = true
                hide()
            }
        }
        super.onPause()
    }

    /**
     * Shows the stored dialog again when it was showing at the last pause.
     */
    override fun onResume() {
        if (showDialog)
            signupDialog?.show()
        super.onResume()
    }

    /**
     * Setup order: optional status-bar styling, hide the keyboard (which also registers the back
     * callback through the lazy settingsView), block copy and paste on the two confirm fields,
     * attach listeners, then start collecting state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only for the onboarding source, the status bar is made opaque and given the brand color.
        if (activity?.intent?.source == "onboarding") {
            requireActivity().window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = requireActivity().resources.getColor(R.color.twcBrandBlue)
            }
        }
        settingsView.hideKeyboard()
        binding.confirmEmailEditText.disableCopyPaste()
        binding.confirmPasswordEditText.disableCopyPaste()
        attachListeners()

        // repeatOnLifecycle on the view's lifecycle stops collection when the view drops below
        // STARTED and restarts it on return, so no render runs while the view is stopped. The
        // latest state is then rendered again from scratch.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { viewState ->
                    when (viewState) {
                        is SignUpViewState.Editing -> renderEditingViewState(viewState)
                        is SignUpViewState.Submitted -> renderSubmittedViewState()
                        is SignUpViewState.Success -> renderSuccessViewState(viewState)
                        else -> renderProgressBarInvisible()
                    }
                }
            }
        }
    }
}
