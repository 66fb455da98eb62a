/*
 * Runs a login screen inside an activity that implements SettingsView, turning edits to the email
 * and password fields into calls on LoginViewModel and redrawing the form from the view model's
 * state flow. onAttach injects both the fragment and the view model. onCreateView inflates the
 * binding and registers the back callback. onViewCreated wires the click and text listeners and
 * then starts collecting state. Editing states redraw fields, errors, the dialog and the submit
 * button, Submitted shows a loading overlay, and Success hides it and hands control to the
 * activity's back handling.
 */
package com.weather.Weather.settings.account.login

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.Navigator
import com.weather.Weather.app.getSource
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.databinding.FragmentLoginBinding
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.settings.SettingsView
import com.weather.Weather.settings.account.forms.attachTextFieldChangeListeners
import com.weather.Weather.settings.account.forms.detachTextFieldChangeListeners
import com.weather.Weather.settings.account.forms.renderAlertDialog
import com.weather.Weather.settings.account.forms.renderSubmitButton
import com.weather.Weather.settings.account.forms.renderTextField
import com.weather.Weather.settings.account.forms.renderTopOfScreenError
import com.weather.Weather.settings.account.forms.isInitialLoginEmailEdit
import com.weather.Weather.settings.account.forms.isInitialLoginPasswordEdit
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.Weather.util.hide
import com.weather.Weather.util.show
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.util.PrivacyTextLinkHandler
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * When navigationSource is non-null, onStart reports it in place of the source read from the
 * activity's intent.
 */
class LoginFragment(val navigationSource: String? = null) :Fragment(){

    companion object {
        const val TAG = "LoginFragment"
    }

    /**
     * This and the two fields below are filled by the DI component in onAttach, before any view
     * exists.
     */
    @Inject
    lateinit var privacyManager: PrivacyManager
    @Inject
    lateinit var premiumHelper: PremiumHelper
    @Inject
    lateinit var privacyPolicyHelper: PrivacyPolicyHelper
    /**
     * Created lazily by viewModels(); the first access is the inject call in onAttach.
     */
    private val viewModel: LoginViewModel by viewModels()
    private lateinit var binding: FragmentLoginBinding
    /**
     * Both watchers are assigned only by attachAllTextFieldChangeListeners, so detaching before
     * the first attach throws an uninitialized-property error.
     */
    private lateinit var emailTextWatcher: TextWatcher
    private lateinit var passwordTextWatcher: TextWatcher

    /**
     * Enabled from construction, so while it is registered, back presses return to the top-level
     * settings instead of leaving the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                settingsView.showTopLevelSettings()
            }
        }
    /**
     * The first access registers backPressedCallback with the activity. onCreateView makes that
     * access through setScreenTitle and registers the callback again for each new view, and
     * onDestroyView removes the callback.
     */
    private val settingsView: SettingsView by lazy {
        ( requireActivity() as SettingsView).apply {
            onBackPressCallback(backPressedCallback)
        }
    }


    /**
     * The returned watchers are stored so that detachAllTextFieldChangeListeners can remove these
     * exact instances later.
     */
    private fun attachAllTextFieldChangeListeners() {
        emailTextWatcher = attachTextFieldChangeListeners(
            binding.emailEditText,
            viewModel.email::onChanged,
            viewModel.email::onLostFocus,
            viewName = "loginEmailView"
        )
        passwordTextWatcher = attachTextFieldChangeListeners(
            binding.passwordEditText,
            viewModel.password::onChanged,
            viewModel.password::onLostFocus,
            viewName = "loginPasswordView"
        )
    }

    /**
     * The coroutine is launched in the fragment's scope, but collection runs only while the view
     * lifecycle is at least STARTED. It is cancelled at onStop and restarted from the current flow
     * at the next start.
     */
    private fun attachViewStateListeners() = lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.formViewStateFlow.collect { viewState ->
                LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "collected viewState=%s", viewState.javaClass.simpleName)

                when (viewState) {
                    is LoginViewState.Editing -> renderEditingViewState(viewState)
                    is LoginViewState.Submitted -> renderSubmittedViewState()
                    is LoginViewState.Success -> renderSuccessViewState()
                }
            }
        }
    }

    private fun clearFieldsFocus(){
        binding.emailEditText.clearFocus()
        binding.passwordEditText.clearFocus()
    }

    private fun clearInput(){
        binding.emailEditText.text?.clear()
        binding.passwordEditText.text?.clear()
    }

    private fun detachAllTextFieldChangeListeners() {
        detachTextFieldChangeListeners(binding.emailEditText, emailTextWatcher)
        detachTextFieldChangeListeners(binding.passwordEditText, passwordTextWatcher)
    }

    /**
     * Listeners are detached while the renderers update the fields, so those changes are not
     * passed to the view model as user edits. They are reattached before the submit button is
     * drawn.
     */
    internal fun renderEditingViewState(viewState: LoginViewState.Editing) {
        detachAllTextFieldChangeListeners()
        renderTextField(
            context = requireContext(),
            editText = binding.emailEditText,
            errorTextView = binding.emailErrorTextView,
            successImageView = binding.validEmailCheckIcon,
            successMessage = getString(R.string.sign_up_email_valid_text),
            viewState = viewState.emailViewState,
            onErrorReadHandler = viewModel.email::onErrorAnnounced,
            onSuccessReadHandler = viewModel.email::onSuccessAnnounced
        )
        renderTextField(
            context = requireContext(),
            editText = binding.passwordEditText,
            errorTextView = binding.passwordErrorTextView,
            successImageView = binding.validPasswordCheckIcon,
            successMessage = getString(R.string.sign_up_password_valid_text),
            viewState = viewState.passwordViewState,
            onErrorReadHandler = viewModel.password::onErrorAnnounced,
            onSuccessReadHandler = viewModel.password::onSuccessAnnounced
        )
        renderTopOfScreenError(
            requireContext(),
            binding.networkErrorTextview,
            binding.scrollView,
            viewState.topOfScreenErrorMessage
        )
        // A dialog appears only when the state carries a non-null string resource id.
        viewState.dialogErrorMessage?.let { resId ->
            renderAlertDialog(
                context = requireContext(),
                title = getString(R.string.flagship_app_name),
                message = getString(resId)
            )
        }
        attachAllTextFieldChangeListeners()
        renderSubmitButton(
            requireContext(),
            binding.loginButton,
            viewState.submitButtonEnabled
        )
    }

    /**
     * The overlay stays visible until a Success state hides it; the Editing renderer shown here
     * never hides it.
     */
    internal fun renderSubmittedViewState() {
        clearFieldsFocus()
        binding.loadingLayout.loadingContainer.show()
    }

    internal fun renderSuccessViewState() {
        binding.loadingLayout.loadingContainer.hide()
        goBackToSettingsScreen()
    }


    /**
     * This defers to the activity's back handling, where backPressedCallback stays registered
     * while this view exists.
     */
    private fun goBackToSettingsScreen() {
        activity?.onBackPressed()
    }

    /**
     * Must run before attachViewStateListeners so that the watchers exist when the first Editing
     * state detaches them.
     */
    private fun setupUI() {
        attachAllTextFieldChangeListeners()

        binding.passwordTextInputLayout.setEndIconOnClickListener {
            viewModel.password.onTogglePasswordTransformed()
        }

        // The partner data is fetched from the host at click time and passed with the activity and
        // context to loginUser.
        binding.loginButton.setOnClickListener {
            viewModel.loginUser(activity,requireContext(),settingsView.retrievePartnersData())
        }

        // The text is cleared while the watchers are still attached, so the view model receives
        // the emptied values, and reset() then runs before navigation.
        binding.forgotPassword.setOnClickListener {
            clearFieldsFocus()
            clearInput()
            viewModel.reset()
            settingsView.navigateToForgotPassword()
        }

        binding.loginSignUp.setOnClickListener {
            settingsView.navigateToSignupFragment(BeaconAttributeValue.LOG_IN)
        }

        binding.loginTermsOfUse.setOnClickListener {
            Navigator.launchTermsOfUseScreen(requireContext())
        }
        binding.loginPrivacyPolicy.setOnClickListener {
            PrivacyTextLinkHandler.openPrivacyPolicy(context)
        }
    }

    /**
     * Calling inject(viewModel) forces the lazy view model to be created here, once the fragment
     * is attached to its activity.
     */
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
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // The first access to settingsView runs its lazy block and registers the callback once.
        settingsView.setScreenTitle(getString(R.string.settings_log_in))
        // Removing and then adding leaves exactly one registration on every new view. On the first
        // view it undoes the lazy registration, and on later views the remove does nothing because
        // onDestroyView already removed it.
        backPressedCallback.remove()
        settingsView.onBackPressCallback(backPressedCallback)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both shared flags from the forms package are set back to true when the view is torn
        // down, so the next view starts with fresh values.
        isInitialLoginEmailEdit = true
        isInitialLoginPasswordEdit = true
        backPressedCallback.remove()
    }

    override fun onStart() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "onStart::")
        super.onStart()
        // Runs on every start. If both navigationSource and the intent source are absent, null is
        // passed.
        viewModel.onScreenLoad(navigationSource ?: activity?.intent?.getSource())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val source = activity?.intent?.getSource()

        // Coming from onboarding: draw an opaque brand-colored status bar
        if (source == "onboarding") {
            // The window flags are changed only when the intent's source is exactly "onboarding";
            // other sources leave the activity's status bar as it is.
            activity!!.window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = activity!!.resources.getColor(R.color.twcBrandBlue)
            }
        }

        setupUI()
        attachViewStateListeners()
    }


}
