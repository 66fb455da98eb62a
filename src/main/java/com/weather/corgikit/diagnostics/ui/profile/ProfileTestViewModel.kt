/*
 * Backs a diagnostics screen for trying out the UPSX profile library. It gathers endpoint, device
 * address, user type, demographics, preferences, consents, alerts and routines cache state into
 * one ProfileTestUiState flow, and chooses the action buttons from the user type. renderDetails
 * starts one coroutine per section, and each writes only its own fields, so sections fill in
 * independently and in any order. Action methods either switch the visible form, sometimes after a
 * child test view model loads its data, or run a library call and then call renderDetails to
 * reload everything.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.upsx.UpsxDebugClient
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * KoinComponent supplies the inject delegates used by the fields below; the child test view models
 * are built directly with the same injected instances.
 */
class ProfileTestViewModel :
    ViewModel(),
    UpsxDebugClient,
    KoinComponent {

    companion object {
        /**
         * Passed as the tag on every logger call in this class.
         */
        const val TAG = "ProfileTestViewModel"
    }

    /**
     * Each Job field holds the latest launch for one section, so a repeated renderDetails cancels
     * that section's pending work before starting it again.
     */
    private var getProfileDetailsJob: Job? = null
    /**
     * Without this cancel, every renderDetails call would add another collector that logs each
     * emission once more.
     */
    private var subscriptionFlowJob: Job? = null
    private var getPrefsJob: Job? = null
    private var getLocalConsentsJob: Job? = null
    private var getRemoteConsentsJob: Job? = null
    private var getAlertsJob: Job? = null
    /**
     * Cancelling this job before restarting keeps a single collector writing routinesCacheState.
     */
    private var routinesCacheStateJob: Job? = null

    /**
     * The inject delegates are lazy, so each dependency is resolved on first access rather than at
     * construction.
     */
    val upsxLib by inject<UpsxLib>()
    val analyticsLogger by inject<AnalyticsLogger>()
    val logger by inject<Logger>()
    val emailCommunicationRepository by inject<EmailCommunicationRepository>()
    val appStateRepository by inject<AppStateRepository>()
    val applicationLifeCycleFlow by inject<ApplicationLifeCycleFlow>()
    private val routinesRepository by inject<RoutinesRepository>()

    /**
     * Every write goes through update, which retries the copy against the latest value, so
     * concurrent section jobs never overwrite each other's fields.
     */
    private val _state = MutableStateFlow(ProfileTestUiState())
    /**
     * Read-only view of the state for the screen.
     */
    internal val state: StateFlow<ProfileTestUiState> = _state

    init {
        // Runs before the child view models below are created, so renderDetails must not touch
        // them; it uses only fields declared above this block.
        renderDetails()
    }

    /**
     * Created during construction and reused for the life of this view model, so form state
     * persists between openings unless a method reloads it.
     */
    val updateProfileTestViewModel = UpdateProfileTestViewModel(upsxLib, logger)
    val reauthorizeTestViewModel = ReauthorizeTestViewModel(upsxLib, logger)
    val changePasswordTestViewModel = ChangePasswordTestViewModel(upsxLib, logger)
    val forgotPasswordTestViewModel = ForgotPasswordViewModel(upsxLib, logger)
    val updatePreferencesTestViewModel = UpdatePreferencesTestViewModel(upsxLib, logger)
    val updateConsentsTestViewModel = UpdateConsentsTestViewModel(upsxLib, logger)
    val alertsListTestViewModel = AlertsListTestViewModel(upsxLib, logger)
    val updateDeviceAddressTestViewModel = UpdateDeviceAddressTestViewModel(upsxLib, logger)
    val updateAppPartnersTestViewModel = UpdateAppPartnersTestViewModel(upsxLib, logger)
    val segmentsTestViewModel = SegmentsTestViewModel(upsxLib, logger)
    val entitlementsTestViewModel = EntitlementsTestViewModel(upsxLib, logger)
    val subscriptionsTestViewModel = SubscriptionsTestViewModel()
    val routinesTestViewModel = RoutinesTestViewModel(routinesRepository, upsxLib, logger)

    /**
     * Can be called again after any state-changing action; it restarts every section and reloads
     * the user type, which rebuilds the action list.
     */
    fun renderDetails() {
        /**
         * get basic profile details
         */
        getProfileDetailsJob?.cancel()
        getProfileDetailsJob =
            viewModelScope.launch {
                // Stays as this placeholder when the call fails or returns null.
                var endpointId = "unable to read"
                var fcmToken = "unable to read"

                upsxLib.getEndpointId().getOrNull()?.let { endpoint ->
                    endpointId = endpoint
                }

                upsxLib.getAlertsDeviceAddress().getOrNull()?.let { token ->
                    fcmToken = token
                }

                // first suspends until the user type flow emits, so the whole details update waits
                // for it.
                val userType = upsxLib.userTypeFlow.first()

                logger.d(TAG, LoggingMetaTags.upsx) { "renderDetails:: current user type = $userType" }

                // firstOrNull yields null if the flow completes without emitting; the fields below
                // then fall back to empty strings and a null gender.
                val demographics =
                    upsxLib.userDemographicsFlow.firstOrNull()
                logger.d(TAG, LoggingMetaTags.upsx) { "renderDetails:: Fetched demographics for $userType: $demographics" }

                // Registered users get logout, reauthorize, change password, update profile and
                // segments (15 actions); any other type gets register, login and forgot password
                // instead (13 actions). Both lists share the remaining ten.
                val actionList =
                    when (userType) {
                        CurrentUserType.Registered ->
                            listOf(
                                ProfileAction(
                                    "Logout User",
                                    this@ProfileTestViewModel::logout,
                                ),
                                ProfileAction("Reauthorize", this@ProfileTestViewModel::reauthorize),
                                ProfileAction("Change Password", this@ProfileTestViewModel::changePassword),
                                ProfileAction("Update Profile", this@ProfileTestViewModel::updateProfile),
                                ProfileAction("Preferences", this@ProfileTestViewModel::updatePreferences),
                                ProfileAction("Update Consents", this@ProfileTestViewModel::updateConsents),
                                ProfileAction("Update Alerts", this@ProfileTestViewModel::updateAlerts),
                                ProfileAction("Refresh FCM Token", this@ProfileTestViewModel::refreshFcmToken),
                                ProfileAction(
                                    "Update Device Location",
                                    this@ProfileTestViewModel::updateLocation,
                                ),
                                ProfileAction("Update App Partners", this@ProfileTestViewModel::updatePartners),
                                ProfileAction("Segments", this@ProfileTestViewModel::segments),
                                ProfileAction("Entitlements", this@ProfileTestViewModel::entitlements),
                                ProfileAction("Subscriptions", this@ProfileTestViewModel::subscription),
                                ProfileAction("Cookies", this@ProfileTestViewModel::cookies),
                                ProfileAction("Routines", this@ProfileTestViewModel::routines),
                            )

                        else ->
                            listOf(
                                ProfileAction("Register", this@ProfileTestViewModel::register),
                                ProfileAction("Login", this@ProfileTestViewModel::login),
                                ProfileAction("Preferences", this@ProfileTestViewModel::updatePreferences),
                                ProfileAction("Update Consents", this@ProfileTestViewModel::updateConsents),
                                ProfileAction("Update Alerts", this@ProfileTestViewModel::updateAlerts),
                                ProfileAction(
                                    "Refresh FCM Token",
                                    this@ProfileTestViewModel::refreshFcmToken,
                                ),
                                ProfileAction("Forgot Password", this@ProfileTestViewModel::forgotPassword),
                                ProfileAction(
                                    "Update Device Location",
                                    this@ProfileTestViewModel::updateLocation,
                                ),
                                ProfileAction(
                                    "Update App Partners",
                                    this@ProfileTestViewModel::updatePartners,
                                ),
                                ProfileAction("Entitlements", this@ProfileTestViewModel::entitlements),
                                ProfileAction("Subscriptions", this@ProfileTestViewModel::subscription),
                                ProfileAction("Cookies", this@ProfileTestViewModel::cookies),
                                ProfileAction("Routines", this@ProfileTestViewModel::routines),
                            )
                    }

                // form is reset to NONE, so any open form closes after logout or an FCM
                // refresh re-renders. This write lands whenever the job finishes, so it can also
                // close a form opened while the fetch was pending.
                _state.update {
                    return@update it.copy(
                        endpointId = endpointId,
                        deviceAddress = fcmToken,
                        userId = demographics?.userId ?: "",
                        userType = userType.key,
                        firstName = demographics?.firstName ?: "",
                        emailAddress = demographics?.email ?: "",
                        gender = demographics?.gender,
                        birthYear = demographics?.birthYear ?: "",
                        actions = actionList,
                        form = Form.NONE,
                    )
                }
            }

        /**
         * fetch preferences
         */
        getPrefsJob?.cancel()
        getPrefsJob =
            viewModelScope.launch {
                // getPreferences returns a Result, so failures are handled here rather than
                // thrown.
                val fetchedPrefs = upsxLib.getPreferences()
                if (fetchedPrefs.isFailure) {
                    // isFailure guarantees an exception is present, so checkNotNull cannot throw
                    // here.
                    val error = checkNotNull(fetchedPrefs.exceptionOrNull())
                    logger.e(TAG, LoggingMetaTags.upsx) { "renderDetails::  error getting preferences=${error.message}" }
                    // The error is shown in the language and units fields. locations keeps
                    // its previous value.
                    _state.update {
                        // Example: a failure with message "timeout" shows locale "error" and units
                        // "timeout"; a null message shows "unknown".
                        it.copy(
                            locale = "error",
                            units = error.message ?: "unknown",
                        )
                    }
                } else {
                    val prefs = fetchedPrefs.getOrNull()
                    logger.d(TAG, LoggingMetaTags.upsx) { "renderDetails:: fetched prefs=$prefs" }
                    // If the success value is null, state is left unchanged.
                    prefs?.let {
                        _state.update {
                            it.copy(
                                locale = prefs.locale,
                                units = prefs.units.prefsId,
                                locations = prefs.locations.map { location -> location.name },
                            )
                        }
                    }
                }
            }

        /**
         * local consents
         */
        getLocalConsentsJob?.cancel()
        getLocalConsentsJob =
            viewModelScope.launch {
                // A failed read yields an empty list, which replaces any list shown before.
                val localConsents = with(upsxLib) { getLocalConsents() }.getOrNull() ?: emptyList()
                logger.d(TAG, LoggingMetaTags.upsx) { "renderDetails:: fetched localConsents=$localConsents and set UI state" }
                _state.update {
                    return@update it.copy(
                        localConsents = localConsents,
                    )
                }
            }

        /**
         * remote consents
         */
        getRemoteConsentsJob?.cancel()
        getRemoteConsentsJob =
            viewModelScope.launch {
                // As with local consents, failure or null clears the displayed remote consents.
                val remoteConsents =
                    with(upsxLib) { getRemoteConsents() }.getOrNull()
                        ?: emptyList()
                logger.d(TAG, LoggingMetaTags.upsx) { "renderDetails:: fetched remoteConsents=$remoteConsents and set UI state" }
                _state.update {
                    return@update it.copy(
                        remoteConsents = remoteConsents,
                    )
                }
            }

        /**
         * alerts
         */
        getAlertsJob?.cancel()
        getAlertsJob =
            viewModelScope.launch {
                // Alerts follow the same rule: a failed fetch shows an empty list.
                val alerts = upsxLib.getAllAlertSubscriptions()
                logger.d(TAG, LoggingMetaTags.upsx) { "renderDetails:: fetch alerts=$alerts and set UI state" }
                _state.update {
                    return@update it.copy(
                        alerts = alerts.getOrNull() ?: emptyList(),
                    )
                }
            }

        subscriptionFlowJob?.cancel()
        subscriptionFlowJob =
            viewModelScope.launch {
                logger.d(TAG, LoggingMetaTags.upsx) { "setupSubscriptionFlow:: collecting active subs flow" }
                // This collector only logs active subscriptions and never writes to the UI state.
                upsxLib.subscriptionFlow.collect { activeSubs ->
                    logger.d(TAG, LoggingMetaTags.upsx) { activeSubs.toString() }
                }
            }

        routinesCacheStateJob?.cancel()
        // Each cache-state emission overwrites the routines cache state. The collection lasts
        // until cancelled.
        routinesCacheStateJob =
            viewModelScope.launch {
                routinesRepository.observeCacheState().collect { cacheState ->
                    _state.update {
                        it.copy(
                            routinesCacheState = cacheState,
                        )
                    }
                }
            }

        // This launch is not stored in a Job field, so a later renderDetails does not cancel it.
        // Results reach the screen only through the cache-state collector above.
        viewModelScope.launch {
            routinesRepository.refreshFromService()
        }
    }

    /**
     * Only the form changes; the register form gets no preloaded data.
     */
    internal fun register() {
        _state.update {
            it.copy(
                form = Form.REGISTER,
            )
        }
    }

    internal fun login() {
        _state.update {
            it.copy(
                form = Form.LOGIN,
            )
        }
    }

    /**
     * Offered only to users who are not Registered.
     */
    internal fun forgotPassword() {
        _state.update {
            it.copy(
                form = Form.FORGOT_PASSWORD,
            )
        }
    }

    /**
     * The result is logged but not checked, and renderDetails runs either way; the re-render
     * reloads the user type, so a successful logout swaps in the non-registered action list.
     */
    internal fun logout() {
        viewModelScope.launch {
            val logoutUserResult = upsxLib.logout(LogoutReason.MANUAL)
            logger.d(TAG, LoggingMetaTags.upsx) { "logout:: result=$logoutUserResult" }
            renderDetails()
        }
    }

    /**
     * Switches the form only; unlike updateProfile, no child state is loaded first.
     */
    internal fun reauthorize() {
        _state.update {
            it.copy(
                form = Form.REAUTHORIZE,
            )
        }
    }

    internal fun changePassword() {
        _state.update {
            it.copy(
                form = Form.CHANGE_PASSWORD,
            )
        }
    }

    internal fun updateProfile() {
        // Child state is loaded before form switches, so the form is populated when it
        // first appears.
        updateProfileTestViewModel.setStateFromLib()
        _state.update {
            it.copy(
                form = Form.UPDATE_PROFILE,
            )
        }
    }

    internal fun updatePreferences() {
        // Same order as updateProfile: the preferences child loads library state before its form
        // appears.
        updatePreferencesTestViewModel.setStateFromLib()
        _state.update {
            it.copy(
                form = Form.UPDATE_PREFS,
            )
        }
    }

    internal fun updateConsents() {
        // The consents child also loads its state before its form appears.
        updateConsentsTestViewModel.setStateFromLib()
        _state.update {
            it.copy(
                form = Form.UPDATE_CONSENTS,
            )
        }
    }

    internal fun refreshFcmToken() {
        viewModelScope.launch {
            // Delete runs before sync so the following sync has to produce a fresh address.
            // renderDetails then reloads it into the deviceAddress field.
            upsxLib.deleteAlertsDeviceAddress()
            upsxLib.syncAlertsDeviceAddress()
            // The re-render also resets form to NONE, closing whatever form was open.
            renderDetails()
        }
    }

    internal fun updateAlerts() {
        // The list is requested before the form switches, so it may still be loading when the
        // alerts form first shows.
        alertsListTestViewModel.getAlertsList()
        _state.update {
            it.copy(
                form = Form.DISPLAY_ALERTS,
            )
        }
    }

    internal fun updateLocation() {
        _state.update {
            it.copy(
                form = Form.UPDATE_DEVICE_LOCATION,
            )
        }
    }

    internal fun updatePartners() {
        // Partners are requested before the form switches, as with alerts.
        updateAppPartnersTestViewModel.getAppPartners()
        _state.update {
            it.copy(form = Form.UPDATE_APP_PARTNERS)
        }
    }

    internal fun segments() {
        // Segments are refreshed on each opening, so the form never shows only what was loaded
        // last time.
        segmentsTestViewModel.refresh()
        _state.update {
            it.copy(form = Form.SEGMENTS)
        }
    }

    /**
     * Entitlements, subscriptions, cookies and routines only switch the form; any data they need
     * comes from their own child view models or the current state.
     */
    internal fun entitlements() {
        _state.update {
            it.copy(form = Form.ENTITLEMENTS)
        }
    }

    internal fun subscription() {
        _state.update {
            it.copy(form = Form.SUBSCRIPTION)
        }
    }

    internal fun cookies() {
        _state.update {
            it.copy(form = Form.COOKIES)
        }
    }

    /**
     * The routines cache state shown with this form is the value kept current by the collector
     * started in renderDetails.
     */
    internal fun routines() {
        _state.update {
            it.copy(form = Form.ROUTINES)
        }
    }
}
