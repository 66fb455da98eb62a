/*
 * Runs the change-password form: user edits, focus loss and button taps go to
 * ChangePasswordViewModel, and the view states it emits are drawn back onto the screen. When the
 * view is created, the fragment hides the keyboard, wires the listeners and then collects
 * formViewStateFlow. Each emitted state hides the progress bar and is drawn as Editing, Submitted
 * or Success. Editing rendering detaches the three text watchers before updating the fields and
 * reattaches them afterwards, so field updates made while rendering are not fed to the edit
 * handlers. The hosting activity must be a SettingsView, which sets the title and handles all
 * navigation.
 */
package com.weather.Weather.settings.account.changepassword

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.databinding.FragmentChangePasswordBinding
import com.weather.Weather.settings.SettingsView
import com.weather.Weather.settings.createTermsOfUsePolicyIntent
import com.weather.Weather.settings.account.forms.attachTextFieldChangeListeners
import com.weather.Weather.settings.account.forms.detachTextFieldChangeListeners
import com.weather.Weather.settings.account.forms.renderAlertDialog
import com.weather.Weather.settings.account.forms.renderSubmitButton
import com.weather.Weather.settings.account.forms.renderTextField
import com.weather.Weather.settings.account.forms.renderTopOfScreenError
import com.weather.Weather.settings.account.forms.isInitialConfirmNewPasswordEdit
import com.weather.Weather.settings.account.forms.isInitialCurrentPasswordEdit
import com.weather.Weather.settings.account.forms.isInitialNewPasswordEdit
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.Weather.util.disableCopyPaste
import com.weather.Weather.util.hide
import com.weather.Weather.util.show
import com.weather.util.log.LoggingMetaTags
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.util.PrivacyTextLinkHandler
import com.weather.util.log.LogUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class ChangePasswordFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists or it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentChangePasswordBinding

    /**
     * Holds the watcher instances returned by the attach helper so the detach helper can remove
     * those same instances; each attach call replaces them.
     */
    private lateinit var currentPasswordTextWatcher: TextWatcher
    private lateinit var passwordTextWatcher: TextWatcher
    private lateinit var confirmPasswordTextWatcher: TextWatcher

    /**
     * Scoped to this fragment, so form state survives view recreation for as long as the fragment
     * itself lives.
     */
    internal val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * Filled by the DI component in onAttach, before any view is created.
     */
    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var privacyPolicyHelper: PrivacyPolicyHelper

    /**
     * Throws if the fragment is detached or if the host activity does not implement SettingsView.
     */
    private val settingsView: SettingsView
        get() = requireActivity() as SettingsView

    /**
     * Each field is bound to its own view model field object: text edits go to onChanged and focus
     * loss goes to onLostFocus.
     */
    private fun attachAllTextFieldChangeListeners() {
        currentPasswordTextWatcher = attachTextFieldChangeListeners(
            editText = binding.currentPasswordEditText,
            onEditHandler = viewModel.currentPassword::onChanged,
            onFocusLostHandler = viewModel.currentPassword::onLostFocus,
            viewName = "currentPasswordView"
        )
        passwordTextWatcher = attachTextFieldChangeListeners(
            editText = binding.newPasswordEditText,
            onEditHandler = viewModel.password::onChanged,
            onFocusLostHandler = viewModel.password::onLostFocus,
            viewName = "newPasswordView"
        )
        confirmPasswordTextWatcher = attachTextFieldChangeListeners(
            editText = binding.confirmNewPasswordEditText,
            onEditHandler = viewModel.confirmPassword::onChanged,
            onFocusLostHandler = viewModel.confirmPassword::onLostFocus,
            viewName = "confirmNewPasswordView"
        )
    }

    private fun attachViewStateListeners() {
        // The coroutine lives in the fragment's scope, but repeatOnLifecycle follows the view
        // lifecycle. Collection starts at STARTED, is cancelled when the view drops below STARTED,
        // restarts on the next start, and ends when the view is destroyed.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.formViewStateFlow.collect { viewState ->
                    LogUtil.d(
                        TAG,
                        LoggingMetaTags.TWC_UPS,
                        "collected viewState=%s",
                        viewState.javaClass.simpleName
                    )

                    // Hidden for every state, so the bar stays visible only between a Submitted
                    // state and the next emission.
                    binding.progressBar.hide()

                    when (viewState) {
                        is ChangePasswordViewState.Editing -> renderEditingViewState(viewState)
                        is ChangePasswordViewState.Submitted -> renderSubmittedViewState()
                        is ChangePasswordViewState.Success -> renderSuccessViewState()
                    }
                }
            }
        }

        // Tied to the view lifecycle, so the observer is removed with the view; a false value is
        // ignored.
        viewModel.isInvalidAccountError.observe(viewLifecycleOwner, { isInvalidAccountError ->
            if (isInvalidAccountError) {
                settingsView.showTopLevelSettings(isInvalidAccountError)
            }
        })
    }

    private fun clearFieldsFocus() {
        binding.currentPasswordEditText.clearFocus()
        binding.newPasswordEditText.clearFocus()
        binding.confirmNewPasswordEditText.clearFocus()
    }

    private fun clearInput() {
        // Safe calls skip any field whose Editable is null.
        binding.currentPasswordEditText.text?.clear()
        binding.newPasswordEditText.text?.clear()
        binding.confirmNewPasswordEditText.text?.clear()
    }

    /**
     * Needs attachAllTextFieldChangeListeners to have run first, or reading the lateinit watchers
     * throws; setUpUI makes sure of this before any state is collected.
     */
    private fun detachAllTextFieldChangeListeners() {
        detachTextFieldChangeListeners(
            editText = binding.currentPasswordEditText,
            textWatcher = currentPasswordTextWatcher
        )
        detachTextFieldChangeListeners(
            editText = binding.newPasswordEditText,
            textWatcher = passwordTextWatcher
        )
        detachTextFieldChangeListeners(
            editText = binding.confirmNewPasswordEditText,
            textWatcher = confirmPasswordTextWatcher
        )
    }

    private fun moveToNextScreen() {
        // Removes this screen from the back stack before asking the host to show account
        // management.
        requireActivity().supportFragmentManager.popBackStack()
        settingsView.navigateToManageAccount()
    }

    @VisibleForTesting
    internal fun renderEditingViewState(viewState: ChangePasswordViewState.Editing) {
        // Detached first so the field updates below do not trigger the edit handlers.
        detachAllTextFieldChangeListeners()

        renderTextField(
            requireContext(),
            binding.currentPasswordEditText,
            binding.currentPasswordErrorMessage,
            binding.validCurrentPasswordCheckIcon,
            getString(R.string.change_password_current_password_valid_text),
            viewState.currentPasswordViewState,
            viewModel.currentPassword::onErrorAnnounced,
            viewModel.currentPassword::onSuccessAnnounced
        )

        renderTextField(
            requireContext(),
            binding.newPasswordEditText,
            binding.newPasswordError,
            binding.validNewPasswordCheckIcon,
            getString(R.string.change_password_new_password_valid_text),
            viewState.passwordViewState,
            viewModel.password::onErrorAnnounced,
            viewModel.password::onSuccessAnnounced
        )

        renderTextField(
            requireContext(),
            binding.confirmNewPasswordEditText,
            binding.invalidConfirmNewPasswordMessage,
            binding.validConfirmNewPasswordCheckIcon,
            getString(R.string.change_password_confirm_new_password_valid_text),
            viewState.confirmPasswordViewState,
            viewModel.confirmPassword::onErrorAnnounced,
            viewModel.confirmPassword::onSuccessAnnounced
        )

        // Gives the error message the space of the suggestion text. The suggestion is shown
        // again once the error is gone.
        if (viewState.passwordViewState.showErrorMessage) {
            binding.passwordSuggestionTextView.visibility = View.GONE
        } else {
            binding.passwordSuggestionTextView.visibility = View.VISIBLE
        }

        // Receives the scroll view along with the error view and message.
        renderTopOfScreenError(
            requireContext(),
            binding.topOfScreenError,
            binding.scrollView,
            viewState.topOfScreenErrorMessage
        )

        // Reattached only after all three fields and the top error have been drawn.
        attachAllTextFieldChangeListeners()

        // The save button's enabled state comes directly from the view state.
        renderSubmitButton(requireContext(), binding.saveButton, viewState.submitButtonEnabled)
    }

    @VisibleForTesting
    internal fun renderSubmittedViewState() {
        // All three fields lose focus, and the progress bar stays up until the next emitted state
        // hides it.
        clearFieldsFocus()
        binding.progressBar.show()
    }

    @VisibleForTesting
    internal fun renderSuccessViewState() {
        // The navigation away runs only from the dialog's callback, so the success screen stays
        // until the dialog is acted on.
        renderAlertDialog(
            requireContext(),
            getString(R.string.sign_up_success_alert_title),
            getString(R.string.password_change_successful),
            { moveToNextScreen() }
        )
    }

    private fun setUpUI() {
        attachAllTextFieldChangeListeners()

        // Paste is turned off only for the confirmation field, so the new password has to be typed
        // a second time.
        disableCopyPaste(binding.confirmNewPasswordEditText)

        // Show/hide icons are wired for the current and new password fields only; the view model
        // holds the toggle state.
        binding.currentPasswordInputLayout.setEndIconOnClickListener {
            viewModel.currentPassword.onTogglePasswordTransformed()
        }
        binding.newPasswordInputLayout.setEndIconOnClickListener {
            viewModel.password.onTogglePasswordTransformed()
        }
        binding.saveButton.setOnClickListener {
            viewModel.changePassword()
        }
        binding.btnForgotPassword.setOnClickListener {
            // Focus, text and view model state are all cleared before leaving, so the form starts
            // empty if the user comes back.
            clearFieldsFocus()
            clearInput()
            viewModel.reset()
            settingsView.navigateToForgotPassword()
        }

        binding.cancelChangePassword.setOnClickListener {
            // Follows the same path as moveToNextScreen: pop this screen, then open account
            // management.
            activity?.supportFragmentManager?.popBackStack()
            settingsView.navigateToManageAccount()
        }
        // link to Terms of Use
        binding.termsOfUse.setOnClickListener {
            val termsOfUseTitle =
                getString(R.string.settings_terms_and_conditions_data)
            startActivity(createTermsOfUsePolicyIntent(termsOfUseTitle))
        }

        // link to privacy policy
        binding.privacyPolicy.setOnClickListener {
            PrivacyTextLinkHandler.openPrivacyPolicy(context)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the injected fields are set before onCreateView and
        // onViewCreated use them.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here because the fragment manager adds the returned root
        // itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // The title is set again each time the view is created.
        settingsView.setScreenTitle(R.string.change_password)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // These flags from the forms helpers are shared state. Resetting them when the view goes
        // away means a new view treats the first edit of each field as an initial edit again.
        isInitialCurrentPasswordEdit = true
        isInitialNewPasswordEdit = true
        isInitialConfirmNewPasswordEdit = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses any keyboard left open by the previous screen.
        settingsView.hideKeyboard()

        setUpUI()

        // Called after setUpUI so the watchers exist before the first Editing render detaches
        // them.
        attachViewStateListeners()
    }

    companion object {
        /**
         * Log tag used when each collected view state is logged.
         */
        const val TAG = "ChangePasswordFragment"
    }
}
