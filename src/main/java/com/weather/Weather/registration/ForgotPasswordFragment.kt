/*
 * Lets the user ask for a password reset link by email. The address is checked against Android's
 * email pattern while typing and when focus leaves the field, and only a matching address enables
 * the request button. A tap sends the trimmed address to the view model. Its networkResult states
 * come back to the screen: a loading overlay, navigation to the completed screen, or an error
 * shown inline or in a dialog. The hosting activity must implement SettingsView, which supplies
 * the title and navigation.
 */
package com.weather.Weather.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.Navigator
import com.weather.Weather.databinding.FragmentForgotPasswordBinding
import com.weather.Weather.settings.SettingsView
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.Weather.util.hide
import com.weather.Weather.util.invisibleIf
import com.weather.Weather.util.mask
import com.weather.Weather.util.show
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.util.PrivacyTextLinkHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * A fragment representing the screen where the user requests a password reset link.
 */
class ForgotPasswordFragment : Fragment() {
    /**
     * The cast runs on every access, so it throws if the fragment is detached or the activity does
     * not implement SettingsView.
     */
    private val settingsView: SettingsView get() = requireActivity() as SettingsView

    @Inject
    lateinit var privacyManager: PrivacyManager
    @Inject
    lateinit var privacyPolicyHelper: PrivacyPolicyHelper

    private val viewModel: ForgotPasswordViewModel by viewModels()
    private lateinit var binding: FragmentForgotPasswordBinding
    /**
     * Holds the last state acted on, so a replayed Success or Error does nothing when collection
     * restarts. It lives only as long as this fragment instance and is not saved.
     */
    private var lastHandledResult: ResetPasswordUiState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so the injected fields are set before any view callback can
        // use them.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here because the fragment manager adds it to the container.
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        settingsView.setScreenTitle(R.string.forgot_password_title)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    fun moveToNextScreen() {
        settingsView.navigateToPasswordResetCompleted()
    }

    private fun setButtonState(enabled: Boolean) {
        binding.btnRequestLink.isEnabled = enabled
    }

    fun setupErrorMessage(show: Boolean, errorPrompt: String) {
        // The text is updated even when the view is hidden.
        binding.errorMessageTextView.invisibleIf(!show)
        binding.errorMessageTextView.text = errorPrompt
    }

    private fun setupListeners() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The filled look depends only on whether the text is non-blank, not on whether
                // the address is valid.
                binding.emailEditText.setFilled(!s.toString().isBlank())
                val isPatternValid = Patterns.EMAIL_ADDRESS.matcher(s.toString().trim()).matches()
                if (isPatternValid) {
                    binding.emailEditText.setInvalid(false)
                    // The error is cleared only once the input becomes valid. Typing an invalid
                    // address never shows the error; that happens only on focus loss.
                    binding.errorMessageTextView.mask()
                }
                setButtonState(isPatternValid)
                binding.emailCheckImageView.invisibleIf(!isPatternValid)
            }
        })
        binding.emailEditText.setOnFocusChangeListener { _, hasFocus ->
            val isPatternValid = Patterns.EMAIL_ADDRESS.matcher(binding.emailEditText.text.toString().trim()).matches()
            // If the field holds "abc" and loses focus, it is marked invalid and the message is
            // shown. Gaining focus clears both, whatever the text.
            val showError = isPatternValid.not() && hasFocus.not()
            binding.emailEditText.setInvalid(showError)
            setupErrorMessage(showError, getString(R.string.invalid_email_error))
        }
        binding.btnRequestLink.setOnClickListener {
            viewModel.requestResetEmail(binding.emailEditText.text.toString().trim())
        }
        binding.privacyPolicyTextView.setOnClickListener {
            PrivacyTextLinkHandler.openPrivacyPolicy(context)
        }
        binding.termsOfUseTextView.setOnClickListener {
            Navigator.launchTermsOfUseScreen(requireContext())
        }
        attachRequestListener()
    }

    private fun attachRequestListener() {
        lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so a returning view gets the flow's current value again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.networkResult.collect {
                    // A result already handled by this fragment is not acted on again when replayed.
                    if (it == lastHandledResult && it !is ResetPasswordUiState.Loading) return@collect
                    // Loading states skip the duplicate check above, so a repeated Loading shows
                    // the overlay again.
                    lastHandledResult = it
                    when (it) {
                        is ResetPasswordUiState.Loading -> binding.loadingLayout.loadingContainer.show()
                        is ResetPasswordUiState.Success -> {
                            binding.loadingLayout.loadingContainer.hide()
                            moveToNextScreen()
                        }
                        is ResetPasswordUiState.Error -> {
                            binding.loadingLayout.loadingContainer.hide()
                            // Error 938 still continues to the next screen; error 1122 is shown as a dialog
                            if (it.messageCode == 938) {
                                moveToNextScreen()
                            } else if (it.messageCode == 1122) {
                                // The callback is empty, so OK only dismisses the dialog and the
                                // user stays on this screen.
                                showDialog(R.string.error_label_text, it.errorRes) {}
                            } else {
                                // Error codes other than the two above show their message resource
                                // below the field.
                                setupErrorMessage(true, getString(it.errorRes))
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Both strings are resolved with getString, so a fragment that is not attached cannot build
     * the dialog.
     */
    fun showDialog(@StringRes title: Int, @StringRes message: Int, onPositiveButtonClicked: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(title))
            .setMessage(getString(message))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                onPositiveButtonClicked.invoke()
                // The callback runs before the dialog is dismissed.
                dialog?.dismiss()
            }
            .show()
    }
}
