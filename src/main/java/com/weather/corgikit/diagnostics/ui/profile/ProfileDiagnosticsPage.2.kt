/*
 * Renders a diagnostics screen for profile and account operations, picking one panel from the Form
 * held in ProfileTestUiState. For Form.NONE it stacks read-only displays of endpoint, profile,
 * routines cache, consents and subscription data. For every other form it gets a view model,
 * observes that view model's state, and shows the matching editor while the submit state allows
 * it. Once a form reaches a finishing submit state, the branch clears that view model's submit
 * state and then calls model.renderDetails() to hand the page back to the details panel. Most form
 * view models come from properties of ProfileTestViewModel. Registration, login and cookies come
 * from the view-model store or Koin.
 */
package com.weather.corgikit.diagnostics.ui.profile

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.utils.AlertsListForm
import com.weather.corgikit.sdui.utils.ChangePasswordForm
import com.weather.corgikit.sdui.utils.ConsentsDisplay
import com.weather.corgikit.sdui.utils.CookiesDisplay
import com.weather.corgikit.sdui.utils.EndpointDetailsDisplay
import com.weather.corgikit.sdui.utils.EntitlementsDisplay
import com.weather.corgikit.sdui.utils.ForgotPasswordForm
import com.weather.corgikit.sdui.utils.LoginForm
import com.weather.corgikit.sdui.utils.ProfileDetailsDisplay
import com.weather.corgikit.sdui.utils.ReauthorizeForm
import com.weather.corgikit.sdui.utils.RegistrationForm
import com.weather.corgikit.sdui.utils.SubscriptionDetailsDisplay
import com.weather.corgikit.sdui.utils.UpdateAppPartnersForm
import com.weather.corgikit.sdui.utils.UpdateConsentsForm
import com.weather.corgikit.sdui.utils.UpdateDeviceLocationForm
import com.weather.corgikit.sdui.utils.UpdatePreferencesForm
import com.weather.corgikit.sdui.utils.UpdateProfileForm
import com.weather.corgikit.sdui.utils.UpdateSegmentsForm
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.upsx.UpsxLib
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Draws the scrollable content of the profile diagnostics page for the currently selected form:
 * the profile details for [Form.NONE], otherwise the form of the matching test view model.
 */
@Composable
private fun ProfileDiagnosticsPageContent(
    state: ProfileTestUiState,
    lib: UpsxLib,
    repository: EmailCommunicationRepository,
    logger: Logger,
    appStateRepository: AppStateRepository,
    flow: ApplicationLifeCycleFlow,
    model: ProfileTestViewModel,
) {
    // The whole page is one vertically scrolling column. rememberScrollState keeps the scroll
    // offset across recompositions, so swapping the panel inside this column does not create a new
    // scroll state.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // Only one branch renders per composition. A branch that sees a finishing submit state
        // draws nothing itself. Instead, while composing, it calls model.renderDetails() so the
        // details panel can take over.
        when (state.form) {
            Form.NONE -> {
                // The details panel only reads from state. The action list is passed through
                // unchanged, and it is the one interactive element in this panel.
                ActionsDropdown(state.actions)

                // Spacers of 8 dp separate each display block in the details panel.
                Spacer(modifier = Modifier.height(8.dp))

                // Endpoint, device address, user id and user type are forwarded exactly as they
                // are held in the UI state, with no formatting.
                EndpointDetailsDisplay(
                    endpointId = state.endpointId,
                    deviceAddress = state.deviceAddress,
                    userId = state.userId,
                    userType = state.userType,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // A null gender is shown as an empty string. Otherwise the name of the gender
                // value is shown as is.
                ProfileDetailsDisplay(
                    firstName = state.firstName,
                    email = state.emailAddress,
                    gender = state.gender?.name ?: "",
                    birthYear = state.birthYear,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // This shows the routines cache held in the page's own state. It is separate from
                // the state of the routines view model used by Form.ROUTINES.
                RoutinesDataDisplay(state.routinesCacheState)

                Spacer(modifier = Modifier.height(8.dp))

                // Each consent is turned into one line of the form purposeID=doesConsent (type).
                // For example, a purposeID of 7 that consents with type T becomes "7=true (T)".
                // Local and remote lists are formatted the same way so they can be compared side
                // by side.
                ConsentsDisplay(
                    localConsents = state.localConsents
                        .map {
                            "${it.purposeID}=${it.doesConsent} (${it.type})"
                        },
                    remoteConsents = state.remoteConsents
                        .map {
                            "${it.purposeID}=${it.doesConsent} (${it.type})"
                        },
                )

                Spacer(modifier = Modifier.height(8.dp))

                // profileSubDisplayString() is called on every composition of the details panel to
                // build the subscription text shown here.
                SubscriptionDetailsDisplay(state.profileSubDisplayString())
            }
            Form.REGISTER -> {
                // viewModel() looks up the RegistrationViewModel in the current
                // ViewModelStoreOwner. The factory runs only when no instance exists yet, so the
                // lib, repository, logger and flow passed on later compositions are not used while
                // that instance lives. The coroutine scope and login drawer manager are resolved
                // from Koin through get(). The registering vertical is fixed to the literal shown.
                val r: RegistrationViewModel = viewModel(
                    factory = RegistrationViewModel.Factory(
                        formVariant = SignUpFormVariant.Profile,
                        upsxLib = lib,
                        registeringVertical = "spotify",
                        emailCommunicationRepository = repository,
                        logger = logger,
                        appStateRepository = appStateRepository,
                        coroutineScope = get(),
                        applicationLifeCycleFlow = flow,
                        loginDrawerManager = get(),
                    ),
                )

                // collectAsState subscribes to the view model's state for as long as this branch
                // stays composed. Each field edit made through the setters below recomposes the
                // form with the new values.
                val regState by r.state.collectAsState()
                // NONE, SUBMITTING and SUBMITTED_ERROR keep the form on screen. A failed
                // submission therefore shows its message as formError above the fields the user
                // already filled in. Dismissing that alert calls retryAction(), not a message-only
                // clear.
                when (regState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        RegistrationForm(
                            formError = regState.submitMessage,
                            firstName = regState.firstName,
                            email = regState.emailAddress,
                            password = regState.password,
                            gender = regState.gender,
                            onFirstName = { r.setFirstName(it) },
                            onEmailAddress = { r.setEmailAddress(it) },
                            onPassword = { r.setPassword(it) },
                            onGender = { r.setGender(it) },
                            onDismissAlert = { r.retryAction() },
                            onSubmit = { r.submit() },
                        )
                    }
                    // This runs during composition, not in a click handler. The clear must come
                    // before leaving because the view model outlives this branch. If its
                    // submitState stayed SUBMITTED_SUCCESS or CANCELED, choosing Register again
                    // would land straight back in this case and return to the details at once.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        r.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.LOGIN -> {
                // koinViewModel() resolves LoginViewModel from Koin and scopes it to the current
                // ViewModelStoreOwner. Its fields and submit state therefore persist between
                // visits to this form until cleared.
                val l: LoginViewModel = koinViewModel()
                val loginState by l.state.collectAsState()
                // Login groups the states differently from the other forms. CANCELED keeps the
                // form on screen, while SUBMITTED_ERROR leaves it. A failed login therefore
                // returns to the details panel instead of staying on the form with formError
                // shown.
                when (loginState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.CANCELED,
                    -> {
                        LoginForm(
                            formError = loginState.submitMessage,
                            email = loginState.email,
                            password = loginState.password,
                            onEmail = { l.setEmailAddress(it) },
                            onPassword = { l.setPassword(it) },
                            viewPrivacyPolicy = { l.viewPrivacyPolicy() },
                            onSubmit = { l.submit() },
                        )
                    }
                    // The same clear-then-return order as the other forms, here applied to both
                    // success and error.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // clear submit state
                        l.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.FORGOT_PASSWORD -> {
                // The forgot-password view model is taken from model, not from the view-model
                // store, so its lifetime follows ProfileTestViewModel.
                val fpm = model.forgotPasswordTestViewModel
                val fpmState by fpm.state.collectAsState()
                // On SUBMITTED_ERROR the form stays up with the error message. onDismissAlert
                // calls clearSubmitMessage(), not clearSubmitState(). The form is left only when
                // the state becomes SUBMITTED_SUCCESS or CANCELED.
                when (fpmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // The email field callback is named onEmilAddress as the form declares it.
                        // Each keystroke is forwarded to setEmail.
                        ForgotPasswordForm(
                            formError = fpmState.submitMessage,
                            email = fpmState.email,
                            onEmilAddress = { l -> fpm.setEmail(l) },
                            onDismissAlert = { fpm.clearSubmitMessage() },
                            onSubmit = { fpm.submit() },
                        )
                    }
                    // Clearing the submit state first means that reopening the forgot-password
                    // form starts from NONE instead of immediately bouncing back to the details.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        fpm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.UPDATE_PROFILE -> {
                // The update-profile view model comes from model, and its state is collected so
                // that each setter call redraws the fields.
                val upm = model.updateProfileTestViewModel
                val upmState by upm.state.collectAsState()
                when (upmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // birthYear is passed as the form's birthYearString, and edits go back
                        // through setBirthYear as typed. onDeleteProfile ignores the value the
                        // form hands it and always calls deleteProfile() with no arguments. The
                        // delete runs through the same view model, so its outcome is reported
                        // through the same submitState switch.
                        UpdateProfileForm(
                            formError = upmState.submitMessage,
                            birthYearString = upmState.birthYear,
                            firstName = upmState.firstName,
                            emailAddress = upmState.emailAddress,
                            gender = upmState.gender,
                            userId = upmState.userId,
                            onFirstName = { l -> upm.setFirstName(l) },
                            onEmailAddress = { l -> upm.setEmailAddress(l) },
                            onGender = { l -> upm.setGender(l) },
                            onBirthYear = { l -> upm.setBirthYear(l) },
                            onDeleteProfile = { l -> upm.deleteProfile() },
                            onDismissAlert = { upm.clearSubmitMessage() },
                            onSubmit = { upm.submit() },
                        )
                    }
                    // Success or cancel clears the submit state and returns to details, so the
                    // next visit shows the form again instead of exiting at once.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        upm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.REAUTHORIZE -> {
                // The reauthorize view model comes from model. Only the password is editable here.
                val rm = model.reauthorizeTestViewModel
                val rmState by rm.state.collectAsState()
                when (rmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // ReauthorizeForm takes no alert-dismiss callback, unlike most forms on
                        // this page. Its back action goes to rm.handleBack(), and submit goes to
                        // rm.submit().
                        ReauthorizeForm(
                            formError = rmState.submitMessage,
                            password = rmState.password,
                            back = { rm.handleBack() },
                            onPassword = { l -> rm.setPassword(l) },
                            onSubmit = { rm.submit() },
                        )
                    }
                    // A finishing state clears the reauthorize submit state before the page
                    // returns to details, so the form is usable on the next visit.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        rm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.CHANGE_PASSWORD -> {
                // The change-password view model comes from model. Its current and new password
                // fields are held separately in its state.
                val cpm = model.changePasswordTestViewModel
                val cpmState by cpm.state.collectAsState()
                when (cpmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // Each password field writes back through its own setter on every change.
                        // Dismissing the error clears only the message, so the typed values stay
                        // in place for a retry.
                        ChangePasswordForm(
                            formError = cpmState.submitMessage,
                            currentPassword = cpmState.currentPassword,
                            newPassword = cpmState.newPassword,
                            onDismissAlert = { cpm.clearSubmitMessage() },
                            onCurrentPassword = { l -> cpm.setCurrentPassword(l) },
                            onNewPassword = { l -> cpm.setNewPassword(l) },
                            onSubmit = { cpm.submit() },
                        )
                    }
                    // A finishing state clears the submit state first, then returns to details.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        cpm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.UPDATE_PREFS -> {
                // The preferences view model comes from model. Its state carries locale, units and
                // several autoplay flags.
                val pm = model.updatePreferencesTestViewModel
                val pmState by pm.state.collectAsState()
                when (pmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // Locale and units are forwarded as typed. The five diagnostic autoplay
                        // toggles take no value: each callback calls its setter with no argument,
                        // and the displayed flag comes from state. The Localytics toggle reads
                        // isMumbaiSelected and calls setDiagMumbaiAutoplay(). The breaking-weather
                        // toggle reads isBreakingNewsAutoplayEnabled. These pairings are fixed
                        // only here. Video and breaking-weather autoplay forward the boolean the
                        // form passes.
                        UpdatePreferencesForm(
                            formError = pmState.submitMessage,
                            locale = pmState.locale,
                            units = pmState.units,
                            onLocale = { l -> pm.setLocale(l) },
                            onUnits = { l -> pm.setUnits(l) },
                            isDiagNycAutoplaySelected = pmState.isNycSelected,
                            onIsDiagNycAutoplaySelected = { pm.setDiagNycAutoplay() },
                            isDiagLocalyticsAutoPlaySelected = pmState.isMumbaiSelected,
                            onIsDiagLocalyticsAutoPlaySelected = { pm.setDiagMumbaiAutoplay() },
                            isDiagWindAutoPlaySelected = pmState.isWindSelected,
                            onIsDiagWindAutoPlaySelected = { pm.setDiagWindAutoplay() },
                            isDiagPollenAutoPlaySelected = pmState.isPollenSelected,
                            onIsDiagPollenAutoPlaySelected = { pm.setDiagPollenAutoplay() },
                            isDiagHumidityAutoPlaySelected = pmState.isHumiditySelected,
                            onIsDiagHumidityAutoPlaySelected = { pm.setDiagHumidityAutoplay() },
                            isVideoAutoplayEnabled = pmState.isVideoAutoplayEnabled,
                            onIsVideoAutoplayEnabled = { l -> pm.setVideoAutoplay(l) },
                            isBreakingWeatherAutoplayEnabled = pmState.isBreakingNewsAutoplayEnabled,
                            onIsBreakingWeatherAutoplayEnabled = { l -> pm.setBreakingWeatherAutoplay(l) },
                            onDismissError = { pm.clearSubmitMessage() },
                            onSubmit = { pm.submit() },
                        )
                    }
                    // After success or cancel, the preferences submit state is cleared before
                    // returning, so reopening the form starts fresh.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        pm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.UPDATE_CONSENTS -> {
                // The consents view model comes from model. Its collected state is also what gets
                // logged below.
                val cm = model.updateConsentsTestViewModel
                val cmState by cm.state.collectAsState()
                // The message string, which embeds the whole collected state, is built only if at
                // least one adapter's debug filter accepts the ProfileTestPage tag with the upsx
                // tags. Each accepting adapter then receives it with duplicate tags removed.
                // Because this sits in the composable body, it logs again on every recomposition
                // of this branch.
                val upsxTags = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d("ProfileTestPage", upsxTags) }) {
                    val message = "Collected updateConsentsUiState=$cmState"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("ProfileTestPage", upsxTags)) {
                            adapter.d("ProfileTestPage", upsxTags.distinct(), message)
                        }
                    }
                }

                // Consents use the same grouping as most forms: NONE, SUBMITTING and
                // SUBMITTED_ERROR keep the editor, and the remaining two leave it.
                when (cmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // Each consent callback calls its setter with no argument. The checked
                        // value shown always comes from cmState, so the view model alone decides
                        // the new value after a tap.
                        UpdateConsentsForm(
                            formError = cmState.submitMessage,
                            isLocationConsented = cmState.isLocationConsented,
                            onIsLocationConsented = { cm.setLocationConsent() },
                            isAdsConsented = cmState.isAdsConsented,
                            onIsAdsConsented = { cm.setAdsConsent() },
                            isSoulConsented = cmState.isSoulConsented,
                            onIsSoulConsented = { cm.setSoulConsent() },
                            isSaleOfDataConsented = cmState.isSaleOfDataConsented,
                            onIsSaleOfDataConsented = { cm.setSaleOfDataConsent() },
                            isSensitiveDataConsented = cmState.isSensitiveDataConsented,
                            onIsSensitiveDataConsented = { cm.setSensitiveDataConsent() },
                            onSubmit = { cm.submit() },
                            onDismissEror = { cm.clearSubmitMessage() },
                        )
                    }
                    // A finishing state clears the consents submit state, then returns to details.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        cm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.DISPLAY_ALERTS -> {
                // The alerts view model comes from model. Its state holds the alert list and the
                // current form message.
                val am = model.alertsListTestViewModel
                val amState by am.state.collectAsState()
                when (amState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // Per-alert callbacks pass along the item the form hands back, either to
                        // copy its snooze timestamp or to delete it. Send, select all and copy all
                        // act on the whole list in the view model. The message is shown through
                        // formMessage, and dismissing it calls clearSubmitMessage().
                        AlertsListForm(
                            alerts = amState.alerts,
                            formMessage = amState.submitMessage,
                            onDismissAlert = { am.clearSubmitMessage() },
                            onSend = { am.send() },
                            onCopySnoozeTimestampToClipboard = { am.copySnoozeTimestampToClipboard(it) },
                            onDeleteAlert = { am.deleteAlert(it) },
                            onSelectAllAlerts = { am.selectAllAlerts() },
                            onCopyAlertsToClipboard = { am.copyAlertsToClipboard() },
                        )
                    }
                    // Success or cancel clears the alerts submit state and returns to details.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        am.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.ADD_OR_UPDATE_ALERT -> {
                // nothing is shown for this form
            }
            Form.UPDATE_DEVICE_LOCATION -> {
                // The device-location view model comes from model. Latitude and longitude are held
                // in its state as the form edits them.
                val lm = model.updateDeviceAddressTestViewModel
                val lmState by lm.state.collectAsState()
                when (lmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // Latitude and longitude edits go straight to their setters as entered.
                        // send() submits whatever values the state holds at that moment.
                        UpdateDeviceLocationForm(
                            lat = lmState.lat,
                            lon = lmState.lon,
                            onLat = { value -> lm.setLatitude(value) },
                            onLon = { value -> lm.setLongitude(value) },
                            formMessage = lmState.submitMessage,
                            onDismissAlert = { lm.clearSubmitMessage() },
                            onSend = { lm.send() },
                        )
                    }
                    // A finishing state clears the location submit state, then returns to details.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        lm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.UPDATE_APP_PARTNERS -> {
                // The app-partners view model comes from model. Its message field is named
                // message, not submitMessage as in most other states here.
                val uap = model.updateAppPartnersTestViewModel
                val uapState by uap.state.collectAsState()
                when (uapState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // onToggle forwards both the value and the selection flag. updatePartner
                        // and removePartner receive the partner the form hands back. reset() is
                        // wired separately from send().
                        UpdateAppPartnersForm(
                            formMessage = uapState.message,
                            partners = uapState.partners,
                            onToggle = { value, isSelected -> uap.toggle(value, isSelected) },
                            onUpdatePartner = { partner, isSelected -> uap.updatePartner(partner, isSelected) },
                            onRemovePartner = { partner -> uap.removePartner(partner) },
                            onDismissAlert = { uap.clearSubmitMessage() },
                            onSend = { uap.send() },
                            onReset = { uap.reset() },
                        )
                    }
                    // After success or cancel, the partners submit state is cleared before
                    // returning to details.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        uap.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.SEGMENTS -> {
                // The segments view model comes from model. Its state lists the items to save and
                // an alert message.
                val sm = model.segmentsTestViewModel
                val smState by sm.state.collectAsState()
                // This uses the same conditional debug logging as the consents branch, with a
                // different message prefix. The state string is built only when some adapter
                // accepts it.
                val upsxTags = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d("ProfileTestPage", upsxTags) }) {
                    val message = "Segments: collected UI state=$smState"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("ProfileTestPage", upsxTags)) {
                            adapter.d("ProfileTestPage", upsxTags.distinct(), message)
                        }
                    }
                }

                when (smState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // onValueChange discards both of its arguments. Only selectSegment and
                        // reset change the segment items from this form, and send() submits them.
                        UpdateSegmentsForm(
                            items = smState.itemsToSave,
                            onValueChange = { _, _ -> },
                            onSelect = { value -> sm.selectSegment(value) },
                            alertMessage = smState.message,
                            onSend = { sm.send() },
                            onDismissAlert = { sm.clearSubmitMessage() },
                            onReset = { sm.reset() },
                        )
                    }
                    // A finishing state clears the segments submit state, then returns to details.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        sm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.ENTITLEMENTS -> {
                val em = model.entitlementsTestViewModel
                // em.state is read as a plain property, not collected with collectAsState. This
                // branch uses whatever value is current when it composes.
                val emState = em.state
                when (emState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // expand() is called without arguments, and the Send action triggers
                        // fetch(). No alert-dismiss callback is passed to this display.
                        EntitlementsDisplay(
                            entitlements = emState.entitlements,
                            onExpandEntitlement = { em.expand() },
                            onSend = { em.fetch() },
                        )
                    }
                    // Success or cancel clears the entitlements submit state and returns to
                    // details.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        em.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.SUBSCRIPTION -> {
                val scm = model.subscriptionsTestViewModel
                // Subscription state is read directly from scm.uiState, not collected, the same
                // way as entitlements.
                val scmState = scm.uiState
                // Logging follows the same conditional pattern but is filtered by the purchases
                // tags instead of the upsx tags.
                val purchaseTags = LoggingMetaTags.purchases
                if (logger.adapters.any { it.filter.d("ProfileTestPage", purchaseTags) }) {
                    val message = "Subs:: collected uiState=$scmState"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("ProfileTestPage", purchaseTags)) {
                            adapter.d("ProfileTestPage", purchaseTags.distinct(), message)
                        }
                    }
                }

                when (scmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier,
                        ) {
                            // This panel is built inline and has three sections: the current
                            // subscription, the purchase history, and the products available to
                            // buy, followed by modal test buttons.
                            LocalizedText(text = "User Current Subscription", fontSize = 15.sp, fontWeight = FontWeight.Bold)

                            val currentSub = scmState.subscription
                            // Only an active subscription is printed. A null subscription and an
                            // inactive one both show None, because the safe call yields null and
                            // null == true is false.
                            if (currentSub?.isActive == true) {
                                // trimIndent removes the shared leading indentation and the blank
                                // first and last lines of the raw string. Each field therefore
                                // appears on its own line, flush left.
                                LocalizedText(
                                    text =
                                    """
                                            Name: ${currentSub.product.name}
                                            ID: ${currentSub.product.id}
                                            Txn Date: ${currentSub.purchase.transactionTime}
                                            Exp Date: ${currentSub.purchase.expirationTime}
                                        """.trimIndent(),
                                )
                            } else {
                                LocalizedText(text = "None")
                            }

                            Spacer(modifier = Modifier.height(5.dp))
                            LocalizedText(text = "User Purchase History", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                            val purchaseHistory = scmState.purchaseHistory
                            // An empty history shows None. Otherwise each purchase gets its own
                            // row with product id, transaction time and expiration time.
                            if (purchaseHistory.isEmpty()) {
                                LocalizedText(text = "None")
                            } else {
                                for (purchase in purchaseHistory) {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top,
                                        modifier = Modifier,
                                    ) {
                                        LocalizedText(
                                            text =
                                            """
                                                    Product Id: ${purchase.productId} 
                                                    Transaction Time: ${purchase.transactionTime}
                                                    Expiration Time: ${purchase.expirationTime}
                                                """.trimIndent(),
                                        )
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.height(5.dp))

                            LocalizedText(text = "Products available for purchase", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                            val avail = scmState.availableProducts
                            // With no available products, only None is shown, and the Activity
                            // lookup below is skipped.
                            if (avail.isEmpty()) {
                                LocalizedText(text = "None")
                            } else {
                                // This requires the composition's context to be an Activity, or
                                // the cast throws. It is read once, outside the loop, because
                                // LocalContext.current can only be read during composition, while
                                // the Buy handler runs later and needs the Activity.
                                val act = LocalContext.current as Activity
                                for (product in avail) {
                                    // Each product row fills the width on a koala20 background
                                    // with 5 dp padding. The Buy button sits before the text.
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top,
                                        modifier =
                                            Modifier
                                                .background(getAppColors().koala20)
                                                .fillMaxWidth()
                                                .padding(5.dp),
                                    ) {
                                        // Buy passes the product and the captured Activity to
                                        // onSubscribe.
                                        Button(
                                            onClick = { scm.onSubscribe(product, act) },
                                            content = {
                                                LocalizedText(text = "Buy")
                                            },
                                        )
                                        Spacer(modifier = Modifier.width(15.dp))
                                        // The readable name is derived from product.id and shown
                                        // beside the configured product.name, the raw id and the
                                        // price.
                                        LocalizedText(
                                            text =
                                            """
                                                    Name: ${getReadableProductName(product.id)}
                                                    Config Name: ${product.name} 
                                                    ID: ${product.id}
                                                    Price: ${product.price}
                                                """.trimIndent(),
                                            color = getAppColors().panther,
                                            style = AppTheme.typography.bodyMRegular,
                                        )
                                    }
                                    // Each product is followed by a 5 dp gap and a 1 dp Spacer
                                    // with a dark gray background.
                                    Spacer(modifier = Modifier.height(5.dp))
                                    Spacer(
                                        modifier =
                                        Modifier
                                            .height(1.dp)
                                            .background(Color.DarkGray),
                                    )
                                }
                            }

                            // LocalModal.current is a composition local, so it is read here during
                            // composition and captured by the four click handlers below.
                            val modalManager = LocalModal.current
                            // The text colour is resolved once during composition and shared by
                            // all four modals, since the click lambdas cannot read theme values
                            // themselves.
                            val fontColor = getAppColors().dove
                            // Each of the four buttons opens a modal through the same manager,
                            // with the same placeholder body. Only the title and the button label
                            // differ.
                            Button(
                                onClick = {
                                    modalManager.show(
                                        text = "Bear Neccessities",
                                        textColor = fontColor,
                                        body =
                                        @Composable {
                                            LocalizedText(text = "<TODO>")
                                        },
                                    )
                                },
                                content = {
                                    LocalizedText(text = "Age Modal")
                                },
                            )
                            Button(
                                onClick = {
                                    modalManager.show(
                                        text = "Sign In",
                                        textColor = fontColor,
                                        body =
                                        @Composable {
                                            LocalizedText(text = "<TODO>")
                                        },
                                    )
                                },
                                content = {
                                    LocalizedText(text = "Sign In Modal")
                                },
                            )
                            Button(
                                onClick = {
                                    modalManager.show(
                                        text = "LOCATION",
                                        textColor = fontColor,
                                        body =
                                        @Composable {
                                            LocalizedText(text = "<TODO>")
                                        },
                                    )
                                },
                                content = {
                                    LocalizedText(text = "Location Modal")
                                },
                            )
                            Button(
                                onClick = {
                                    modalManager.show(
                                        text = "Unavailable",
                                        textColor = fontColor,
                                        body =
                                        @Composable {
                                            LocalizedText(text = "<TODO>")
                                        },
                                    )
                                },
                                content = {
                                    LocalizedText(text = "Service Unavailable")
                                },
                            )
                        }
                    }
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        scm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.COOKIES -> {
                // viewModel() returns the CookiesTestViewModel stored in the current
                // ViewModelStoreOwner. The shared factory is used only the first time it is
                // created.
                val cm: CookiesTestViewModel = viewModel(factory = CookiesTestViewModel.factory)

                // populateCookies() runs in the composable body, so it is called on every
                // composition of this branch, not only once when the form opens.
                cm.populateCookies()

                // Cookie state is read as a plain property, not collected.
                val cmState = cm.uiState
                when (cmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // The cookie display offers refresh, save and two cookie-setting actions.
                        // None of them take arguments, and the view model alone decides what gets
                        // written.
                        CookiesDisplay(
                            cookies = cmState.cookies,
                            onRefresh = { cm.refresh() },
                            onSave = { cm.save() },
                            onSetCookie = { cm.setCookie() },
                            onSetS2sCookies = { cm.setS2sCookies() },
                        )
                    }
                    // A finishing state clears the cookies submit state, then returns to details.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        cm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
            Form.ROUTINES -> {
                // The routines view model comes from model.
                val rtvm = model.routinesTestViewModel
                // Its state is read as a plain property and handed whole to RoutinesTestForm.
                val rtvmState = rtvm.state
                when (rtvmState.submitState) {
                    SubmitState.NONE,
                    SubmitState.SUBMITTING,
                    SubmitState.SUBMITTED_ERROR,
                    -> {
                        // The form receives the full state plus one callback per action. Ids,
                        // names, coordinates and the chosen time are forwarded to their handlers
                        // exactly as the form passes them. Fetch, create or update, delete,
                        // notifications, geolocation and trigger deletion take no arguments.
                        RoutinesTestForm(
                            state = rtvmState,
                            onFetchRoutines = { rtvm.fetchRoutines() },
                            onCreateOrUpdate = { rtvm.createOrUpdate() },
                            onDeleteRoutine = { rtvm.deleteRoutine() },
                            onSendNotifications = { rtvm.sendNotifications() },
                            onGeolocation = { rtvm.onGeolocation() },
                            onDropdownSelected = { routineId -> rtvm.onDropdownSelected(routineId) },
                            onRoutineId = { routineId -> rtvm.onRoutineIdChanged(routineId) },
                            onRoutineName = { routineName -> rtvm.onRoutineNameChanged(routineName) },
                            onLatitude = { lat -> rtvm.onLatitudeChanged(lat) },
                            onLongitude = { lng -> rtvm.onLongitudeChanged(lng) },
                            onTimeSelected = { time -> rtvm.onTimeSelected(time) },
                            onDeleteTrigger = { rtvm.deleteTrigger() },
                            onDismissAlert = { rtvm.clearSubmitMessage() },
                        )
                    }
                    // Success or cancel clears the routines submit state and returns to details,
                    // the same as every other form on this page.
                    SubmitState.SUBMITTED_SUCCESS,
                    SubmitState.CANCELED,
                    -> {
                        // clear submit state
                        rtvm.clearSubmitState()

                        // reset back to the details
                        model.renderDetails()
                    }
                }
            }
        }
    }
}
