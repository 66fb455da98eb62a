/*
 * Shows the last screen of the password reset flow inside a SettingsView activity. Dependencies
 * are injected in onCreate, the layout is inflated and the screen title set in onCreateView, and
 * click handlers are wired in onViewCreated. The back button's label depends on the name of the
 * bottom back stack entry, and pressing it hands off to the activity's back handling, while the
 * privacy and terms links open their own screens.
 */
package com.weather.Weather.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.Navigator
import com.weather.Weather.databinding.FragmentPasswordResetCompletedBinding
import com.weather.Weather.settings.SettingsView
import com.weather.Weather.settings.account.changepassword.ChangePasswordFragment
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.util.PrivacyTextLinkHandler
import javax.inject.Inject

/**
 * Final screen of reset password flow at the account settings page
 */
class PasswordResetCompletedFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentPasswordResetCompletedBinding

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var privacyPolicyHelper: PrivacyPolicyHelper

    /**
     * The cast runs on every access, so the hosting activity must implement SettingsView or a
     * ClassCastException is thrown.
     */
    private val settingsView
        inline get() = requireActivity() as SettingsView

    private fun navigateToPrivacyPolicyScreen() {
        PrivacyTextLinkHandler.openPrivacyPolicy(context)
    }

    private fun navigateToTermsOfUseScreen() {
        Navigator.launchTermsOfUseScreen(context = requireContext())
    }

    private fun setUpUi() {
        // Reads the name of the first (bottom) back stack entry; a null name leaves the button
        // with its layout text.
        val fragmentName: String? = activity?.supportFragmentManager?.getBackStackEntryAt(0)?.name
        fragmentName?.let {
            // For example, when that entry's name equals ChangePasswordFragment's qualified name,
            // the label offers a return to change password, and any other name gets the log-in
            // label.
            binding.btnBack.text = when (it) {
                ChangePasswordFragment::class.qualifiedName -> getString(R.string.action_return_to_change_password)
                else -> getString(R.string.action_return_to_log_in)
            }
        }

        binding.btnBack.setOnClickListener { activity?.onBackPressed() }
        binding.tvPrivacyPolicy.setOnClickListener {
            navigateToPrivacyPolicyScreen()
        }

        binding.tvTermsOfUse.setOnClickListener {
            navigateToTermsOfUseScreen()
        }
    }

    /*************
     *  Lifecycle
     *************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the views are built, so the @Inject fields are set by the time
        // setUpUi runs.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        binding = FragmentPasswordResetCompletedBinding.inflate(layoutInflater, container, false)

        settingsView.setScreenTitle(R.string.forgot_password_title)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpUi()
    }
}
