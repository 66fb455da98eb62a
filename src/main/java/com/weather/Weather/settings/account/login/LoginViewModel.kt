/*
 * Drives a login form: it validates an email and a password field, sends the credentials to the
 * logged-out account from Upsx, and turns the outcome into form view states. On failure it maps
 * the server error code to a string resource and pushes it through the inherited server-error
 * path. On success it reloads privacy data, records the login in preferences, analytics and
 * beacons, and moves the state flow to Success. It can then chain consent dialogs: a
 * sensitive-data prompt first, then a sale-of-data check, with every branch ending in
 * handleSODConflict.
 */
package com.weather.Weather.settings.account.login

import android.annotation.SuppressLint
import android.content.Context
import android.util.Patterns
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.beacons.PageViewedBeaconSender
import com.weather.Weather.daybreak.onboarding.OnBoardingUiUtil
import com.weather.Weather.mparticle.MParticleService
import com.weather.Weather.settings.account.forms.FieldName
import com.weather.Weather.settings.account.forms.FieldStatus
import com.weather.Weather.settings.account.forms.FormViewModel
import com.weather.Weather.settings.account.forms.FormViewState
import com.weather.Weather.settings.account.forms.TextField
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.Weather.ups.analytics.UpsAnalytics
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.util.PurchaseUtil
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.privacy.ConsentProvider
import com.weather.privacy.consent.ConsentUpdater
import com.weather.privacy.dataproviders.DSRDataInteractor
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.ui.custom.PrivacyConsentDialog
import com.weather.util.prefs.TwcPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginViewModel : FormViewModel() {

    @Inject
    lateinit var beaconService: BeaconService

    @Inject
    lateinit var pageViewedBeaconSender: PageViewedBeaconSender

    @Inject
    @Named("Beacons.User Logged In")
    lateinit var loginEvent: Event

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var privacyPolicyHelper: PrivacyPolicyHelper

    @Inject
    lateinit var consentProvider: ConsentProvider

    @Inject
    lateinit var consentUpdater: ConsentUpdater

    @Inject
    lateinit var mParticleService: MParticleService

    /**
     * Starts in Editing; reset() returns it there, and a successful login replaces it with
     * Success.
     */
    override val formViewStateFlow: MutableStateFlow<FormViewState> = MutableStateFlow(LoginViewState.Editing())

    val email: TextField = TextField(
        name = FieldName.EMAIL,
        validator = { text ->
            when {
                // Blank is tested before the pattern, so empty or whitespace input reports
                // EmailRequired rather than EmailInvalid.
                text.isBlank() -> FieldStatus.EmailRequired
                !Patterns.EMAIL_ADDRESS.matcher(text).matches() -> FieldStatus.EmailInvalid
                else -> null
            }
        },
        onUpdateCallBack = ::updateViewStateForTextField
    )

    val password: TextField = TextField(
        name = FieldName.PASSWORD, passwordTransformed = true,
        validator = { text ->
            when {
                // Only emptiness is checked here, so any non-blank password passes local
                // validation and is judged by the server alone.
                text.isBlank() -> FieldStatus.PasswordIsBlank(FieldName.PASSWORD)
                else -> null
            }
        },
        onUpdateCallBack = ::updateViewStateForTextField
    )

    // Maps server error codes to user-facing messages
    internal fun getErrorRes(serverErrorCode: Int): Int = when(serverErrorCode) {
        // Several codes share one message, for example 966 and 1134 both give the invalid email or
        // password text, while an unlisted code such as 500 falls through to the generic prompt.
        938,
        966,
        1038,
        1134 -> R.string.invalid_email_or_password_message
        1198 -> R.string.too_many_failed_attempts
        else -> R.string.error_generic_prompt
    }

    @SuppressLint("CheckResult")
     internal fun handleSODConflict(activity: FragmentActivity) {
        // The dialog appears only when the resolver emits true. Yes passes true as the first
        // argument of updateSaleOfDataConsent and No passes false, with the second argument true
        // in both; false emissions do nothing.
        consentProvider.resolveSODConflict().observeOn(AndroidSchedulers.mainThread()).subscribe { showDialog ->
                if (showDialog) {
                    showConfirmConsentDialog(activity, {
                        consentUpdater
                            .updateSaleOfDataConsent(true, true)
                            .subscribe()
                    }, {
                        consentUpdater
                            .updateSaleOfDataConsent(false, true)
                            .subscribe()
                    }, false)
                }
            }
    }

    internal fun showConfirmConsentDialog(
        activity: FragmentActivity?,
        onYes: () -> Unit, onNo: () -> Unit, isSensitiveData: Boolean
    ) {
        // With a null activity there is no dialog, so neither onYes nor onNo runs and any consent
        // chain stops here.
        activity?.supportFragmentManager?.let {
            PrivacyConsentDialog(
                {
                    // Renders the privacy link into the dialog's text view, passing through the
                    // sensitivity flag the dialog reports.
                    privacyTextView, isSensitive ->
                    updateHyperLink(privacyTextView, activity, isSensitive) },
                {
                    // The dialog reports a single boolean, so exactly one of the two callbacks
                    // runs per answer.
                    isYes ->
                    if(isYes) {
                        onYes()
                    }
                    else {
                        onNo()
                    } },
                shouldAskSOSPrivacy = false,
                shouldAskSensitiveDataPrivacy = isSensitiveData
            ).show(it, "Privacy")
        }
    }

    private fun updateHyperLink(
        privacyTextView: TextView,
        contextActivity: FragmentActivity?,
        isSensitiveData: Boolean
    ) {
        // A null activity leaves the text view untouched.
        contextActivity?.let { activity ->
            OnBoardingUiUtil.renderPrivacyLink(
                activity,
                privacyPolicyHelper,
                privacyManager,
                privacyTextView,
                isSensitiveData
            )
        }
    }

    override fun allFieldsValid(): Boolean {
        // Both fields must pass their validators; the && stops at the email, so the password is
        // not checked while the email is invalid.
        return email.isValid() && password.isValid()
    }

    @SuppressLint("CheckResult")
    fun loginUser(activity: FragmentActivity?, context: Context,
                  partnerData: DSRDataInteractor.DSRPartnerData): Job = viewModelScope.launch {
        // Runs inside viewModelScope, so the request is cancelled if the ViewModel is cleared; the
        // returned Job lets callers observe or cancel it.
        val loggedOutAccount = Upsx.getLoggedOutAccount()
        when (val outcome = loggedOutAccount.logInUser(email.text, password.text, partnerData)) {
            is ApiResult.Error -> {
                // For 1198 the dialog flag is switched on only around
                // updateViewStateForServerError and then turned off, so later errors, including
                // other codes, go back to the default display.
                if (outcome.errorCode == 1198) {
                    setServerErrorOverride(getErrorRes(outcome.errorCode))
                    setShowSeverErrorInDialog(true)
                    updateViewStateForServerError()
                    setShowSeverErrorInDialog(false)
                } else {
                    setServerErrorOverride(getErrorRes(outcome.errorCode))
                    updateViewStateForServerError()
                }
            }
            ApiResult.Success -> {
                // Reloads the privacy snapshot first, before the consent checks below query
                // privacyManager.
                privacyManager.reloadSnapshot()
                PurchaseUtil.logPurchaseOnServer()
                // The login status passed on is read from the account's user cookie, not assumed
                // from the Success result.
                UpsAnalytics.updateUserLoginStatus(loggedOutAccount.hasUserCookie())
                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.USER_LOGGED_IN, true)
                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.USER_SIGN_IN_STATUS, true)
                beaconService.sendBeacons(loginEvent)
                FlagshipApplication.getInstance().updateUpsxStatus(false)
                mParticleService.login()

                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SIGN_UP_ACTION_PERFORMED, true)
                // Carries the last edit state over from the current value so the Success state
                // keeps what the user typed.
                formViewStateFlow.value = LoginViewState.Success(formViewStateFlow.value.lastEditState)

                // When no consent sync is needed, neither prompt is shown. Otherwise every branch
                // ends in handleSODConflict, so the sale-of-data prompt can only follow once the
                // sensitive-data prompt is answered or skipped.
                if (privacyManager.shouldDoUpsxConsentSync()) {
                    val privacySchedular = consentProvider.resolveSensitiveConflict().observeOn(AndroidSchedulers.mainThread())
                    privacySchedular.subscribe { shouldAskPrivacy ->
                        if (shouldAskPrivacy) {
                            showConfirmConsentDialog(activity, {
                                consentUpdater.updateSensitiveDataConsents(isConsentedToSell = true, isToastEnabled = true)
                                    .subscribe()
                                activity?.let { handleSODConflict(it) }
                            }, {
                                consentUpdater.updateSensitiveDataConsents(isConsentedToSell = false, isToastEnabled = true)
                                    .subscribe()
                                activity?.let { handleSODConflict(it) }
                            }, true)
                        } else {
                            activity?.let { handleSODConflict(it) }
                        }
                    }
                }
            }
        }
    }

    fun onScreenLoad(navigationSource: String?) {
        // Sends the page-viewed beacon with the LOG_IN value and the optional source, which may be
        // null.
        pageViewedBeaconSender.sendPageViewedBeacon(BeaconAttributeValue.LOG_IN.value, navigationSource)
    }

    fun reset() {
        // Clears both fields and the view state together, so no stale Success or error state
        // outlives a reset form.
        formViewStateFlow.value = LoginViewState.Editing()
        email.reset()
        password.reset()
    }
}
