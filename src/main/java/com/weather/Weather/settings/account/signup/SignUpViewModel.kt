/*
 * Runs the sign-up form: five text fields with chained validators, a terms checkbox and a gender
 * drop-down each update a shared FormViewState flow, and allFieldsValid decides whether submit is
 * offered. UI callbacks copy new values into the state only while it is SignUpViewState.Editing;
 * any other state is left as it is. onStarted adjusts the form from an experiment configuration,
 * and onSubmit sends trimmed values to the logged-out account's sign-up call in viewModelScope.
 * The result moves the state to Success, with login preferences, analytics and consent updates, or
 * records a serverErrorOverride message that feeds back into allFieldsValid.
 */
package com.weather.Weather.settings.account.signup

import android.util.Patterns

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope

import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.beacons.PageViewedBeaconSender
import com.weather.Weather.config.Config
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.mparticle.MParticleService
import com.weather.Weather.settings.account.forms.FieldName
import com.weather.Weather.settings.account.forms.FieldStatus
import com.weather.Weather.settings.account.forms.FormViewModel
import com.weather.Weather.settings.account.forms.FormViewState
import com.weather.Weather.settings.account.forms.getPasswordValidator
import com.weather.Weather.settings.account.forms.TextField
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.Weather.ups.SignUpExperimentLayoutParameters
import com.weather.Weather.ups.analytics.UpsAnalytics
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.ProfileState
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.Weather.upsx.net.Gender
import com.weather.Weather.util.PurchaseUtil
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.privacy.ConsentProvider
import com.weather.privacy.consent.ConsentUpdater
import com.weather.privacy.dataproviders.DSRDataInteractor
import com.weather.privacy.manager.PrivacyManager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SignUpViewModel :
    FormViewModel() {
    companion object {
        const val TAG = "SignUpViewModel"
        /**
         * The firstName validator checks for this substring before checking for blank text, so a
         * name containing it reports InvalidNameSubstring rather than NameError.
         */
        const val INVALID_NAME_SUBSTRING = "&#"

        /**
         * Entry order matters: onGenderSelected picks a key by its position in this map, whose
         * iteration order is insertion order, so index 0 is the empty choice and index 2 is
         * female. onSubmit then looks up the chosen key to get the Gender value it sends.
         */
        val genderStringToEnumMap = mapOf(
            R.string.gender_text_empty to Gender.NONE,
            R.string.gender_text_male to Gender.MALE,
            R.string.gender_text_female to Gender.FEMALE,
            R.string.gender_text_other to Gender.OTHER,
            R.string.gender_text_prefer_not_to_say to Gender.PREFER_NOT_TO_SAY
        )

        /**
         * If the server error is on this list, user should be allowed to re-submit after an error,
         * validations should not block submission.  Other errors are not re-submittable.
         */
        val reSubmittableServerErrors: List<Int> = listOf(
            R.string.error_generic_prompt, R.string.error_email_already_registered
        )
    }

    /**
     * Read only after a successful sign-up, together with premiumHelper, to choose the premium or
     * free success text.
     */
    @Inject
    lateinit var profileStateFlow: StateFlow<ProfileState>

    @Inject
    lateinit var premiumHelper: PremiumHelper

    @Inject
    lateinit var consentUpdater: ConsentUpdater

    @Inject
    lateinit var privacyPolicyHelper: PrivacyPolicyHelper

    @Inject
    lateinit var mParticleService: MParticleService

    @Inject
    lateinit var pageViewedBeaconSender: PageViewedBeaconSender

    @Inject
    lateinit var beaconService: BeaconService

    /**
     * Both named events are sent through beaconService only when sign-up succeeds.
     */
    @Inject
    @Named("Beacons.Upsx Account Created")
    lateinit var accountCreatedEvent: Event

    @Inject
    @Named("Beacons.Upsx Account Created Braze")
    lateinit var accountCreatedEventBraze: Event

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var consentProvider: ConsentProvider


    private var isGenderDropDownExpanded = false
    private var showGenderSuccessImage = false
    /**
     * Set by onTosAcceptToggle; allFieldsValid returns false while it is false, whatever the text
     * fields hold.
     */
    private var tosAccepted = false

    /**
     * Cleared by onStarted when the experiment hides the confirm-email field, so allFieldsValid
     * then skips confirmEmail entirely; validateConfirmPassword works the same way for
     * confirmPassword.
     */
    var validateConfirmEmail = true
    private var validateConfirmPassword = true


    /**
     * Always one of the keys of genderStringToEnumMap, either this default or a key chosen in
     * onGenderSelected, which lets onSubmit's map lookup use a non-null assertion.
     */
    @StringRes
    private var selectedGender = R.string.gender_text_empty

    /**
     * Null while no gender is chosen; otherwise the valid-field background.
     */
    @DrawableRes
    private var genderBgDrawable: Int? = null

    val firstName: TextField = TextField(
        name = FieldName.FIRST_NAME,
        validator = { text ->
            when {
                // first validate that more blocking name errors are not shown
                text.contains(INVALID_NAME_SUBSTRING) -> FieldStatus.InvalidNameSubstring
                text.isBlank() -> FieldStatus.NameError
                else -> null
            }
        },
        onViewStateSetPrimitive = {
            updateViewStateForTextField(field = it)
        },
    )

    val email: TextField = TextField(
        name = FieldName.EMAIL,
        dependentField = { confirmEmail },
        validator = { text ->
            when {
                text.isBlank() -> FieldStatus.EmailRequired
                // Patterns.EMAIL_ADDRESS is the platform's email pattern, and matches() requires
                // the whole text to fit it.
                !Patterns.EMAIL_ADDRESS.matcher(text).matches() -> FieldStatus.EmailInvalid
                else -> null
            }
        },
        onViewStateSetPrimitive = {
            updateViewStateForTextField(field = it)
        },
    )

    val confirmEmail: TextField = TextField(
        name = FieldName.CONFIRM_EMAIL,
        validator = { text ->
            when {
                // still need to validate other email errors
                text.isBlank() -> FieldStatus.EmailRequired
                !Patterns.EMAIL_ADDRESS.matcher(text).matches() -> FieldStatus.EmailInvalid
                text != email.text -> FieldStatus.EmailsDoNotMatch
                else -> null
            }
        },
        onViewStateSetPrimitive = {
            updateViewStateForTextField(field = it)
        },
    )

    val password: TextField = TextField(
        name = FieldName.PASSWORD,
        masked = true,
        dependentField = { confirmPassword },
        dependentField2 = { confirmPassword },
        validator = getPasswordValidator(nonBlockingOtherFieldName = FieldName.PASSWORD),
        onViewStateSetPrimitive = {
            updateViewStateForTextField(field = it)
        },
    )

    /**
     * The password field is passed lazily, so the validator reads that field when it is first
     * needed instead of when this property is built.
     */
    val confirmPassword: TextField = TextField(
        name = FieldName.CONFIRM_PASSWORD,
        masked = true,
        validator = getPasswordValidator(
            name = FieldName.CONFIRM_PASSWORD,
            nonBlockingOtherFieldName = FieldName.PASSWORD,
            otherFieldDependentField = lazy { password }
        ),
        onViewStateSetPrimitive = {
            updateViewStateForTextField(field = it)
        },
    )

    /**
     * Starts in Editing; every UI callback below changes the state only while it stays Editing.
     */
    override val formViewStateFlow: MutableStateFlow<FormViewState> =
        MutableStateFlow(SignUpViewState.Editing())

    /**
     * Every check must pass. A server error blocks submission unless it is in
     * reSubmittableServerErrors: after the invalid email or password message, this returns false
     * even with valid fields, while after error_generic_prompt it can return true again.
     */
    override fun allFieldsValid(): Boolean {
        val confirmEmailValid = if (validateConfirmEmail) confirmEmail.isValid() else true
        val confirmPasswordValid = if (validateConfirmPassword) confirmPassword.isValid() else true
        return firstName.isValid() &&
                email.isValid() &&
                confirmEmailValid &&
                password.isValid() &&
                confirmPasswordValid &&
                (serverErrorOverride == null || reSubmittableServerErrors.contains(serverErrorOverride)) &&
                tosAccepted
    }

    /**
     * Logs and re-validates the text fields that are currently being edited.
     */
    private fun validateTextFieldsInEdit() {
        // Only fields whose inEdit flag is set are re-validated, so untouched fields show no
        // errors yet.
        val textFieldsInEdit =
            listOf(firstName, email, confirmEmail, password, confirmPassword).filter { it.inEdit }
        val nameString = textFieldsInEdit.map { it.name }
        LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "validateTextFieldsInEdit:: textFieldsInEdit=%s", nameString)
        textFieldsInEdit.onEach { it.validateAndUpdateWhileInEdit() }
    }

    fun onTosAcceptToggle(accepted: Boolean) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "onTosAcceptToggle:: ")
        // In-edit fields are validated before the flag changes and the state is rebuilt, so
        // showSubmitButton reflects any errors those fields now report.
        validateTextFieldsInEdit()
        tosAccepted = accepted
        val formViewState = formViewStateFlow.value
        formViewStateFlow.value =
            if (formViewState is SignUpViewState.Editing) {
                // Unchecking the box shows both the checkbox error and the error message, and
                // checking it hides both.
                formViewState.copy(
                    tosCheckBoxErrorVisible = !tosAccepted,
                    tosErrorMsgVisible = !tosAccepted,
                    showSubmitButton = allFieldsValid()
                )
            } else formViewState
    }

    fun onTosErrorRead() {
        val formViewState = formViewStateFlow.value
        formViewStateFlow.value =
            if (formViewState is SignUpViewState.Editing) {
                // Only the message is hidden here; the checkbox error stays until the box is
                // checked.
                formViewState.copy(tosErrorMsgVisible = false)
            } else formViewState
    }

    fun onGenderDropDownExpandedToggle() {
        // Only this toggle flips the flag; the state's dropDownExpanded mirrors it after each
        // flip.
        isGenderDropDownExpanded = !isGenderDropDownExpanded
        val formViewState = formViewStateFlow.value
        formViewStateFlow.value =
            if (formViewState is SignUpViewState.Editing) {
                formViewState.copy(
                    dropDownExpanded = isGenderDropDownExpanded
                )
            } else formViewState
    }

    fun onGenderSelected(genderIndex: Int) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "onGenderSelected::")
        validateTextFieldsInEdit()
        // An index outside 0 to 4 makes elementAt throw IndexOutOfBoundsException.
        selectedGender = genderStringToEnumMap.entries.elementAt(genderIndex).key
        // Choosing the empty entry clears the checkmark and the background, so the field looks
        // unfilled again.
        if (selectedGender == R.string.gender_text_empty) {
            showGenderSuccessImage = false
            genderBgDrawable = null
        } else {
            showGenderSuccessImage = true
            genderBgDrawable = R.drawable.background_drawable_valid
        }
        val formViewState = formViewStateFlow.value
        formViewStateFlow.value =
            if (formViewState is SignUpViewState.Editing) {
                formViewState.copy(
                    genderStringRes = selectedGender,
                    showGenderCheckmark = showGenderSuccessImage,
                    dropDownExpanded = false,
                    genderBgResId = genderBgDrawable,
                )
            } else formViewState
    }

    /**
     * Sends the page-viewed beacon with the given source, then fills in the header and summary
     * text. The experiment settings apply only when the experiment is enabled and its data is
     * present; otherwise only the summary is set, from premium status.
     */
    fun onStarted(source: String?) {
        pageViewedBeaconSender.sendPageViewedBeacon(BeaconAttributeValue.SIGN_UP.value, source)
        val isPremium = premiumHelper.isPremiumProUser()
        LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "onStarted:: userPremium=%s", isPremium)
        val formViewState = formViewStateFlow.value
        formViewStateFlow.value = if (formViewState is SignUpViewState.Editing) {
            if (Config.upsx.signUpExperimentLayoutParameters.isEnabled) {
                val params: SignUpExperimentLayoutParameters? = Config.upsx.signUpExperimentLayoutParameters.dataOrNull()
                params?.let {
                    validateConfirmEmail = params.showConfirmEmail
                    validateConfirmPassword = params.showConfirmPassword
                    if (params.showPasswordByDefault) {
                        // Changes the password field's masking once on every call to onStarted
                        // while the experiment asks for the password to be shown by default.
                        password.onTogglePasswordTransformed()
                    }
                    formViewState.copy(
                        headerStringRes = if (params.showSignUpTitle) R.string.settings_sign_up_title_test else null,
                        topOfScreenMessageRes = if (params.showTopOfScreenMessage) R.string.settings_sign_up_summary_test else if (!isPremium) R.string.sign_up_summary else R.string.sign_up_premium_summary,
                        requireConfirmEmail = params.showConfirmEmail,
                        requireConfirmPassword = params.showConfirmPassword,
                        showBottomOfScreenMessage = params.showBottomOfScreenMessage
                    )
                } ?: formViewState.copy(topOfScreenMessageRes = if (isPremium) R.string.sign_up_premium_summary else R.string.sign_up_summary)
            } else formViewState.copy(topOfScreenMessageRes = if (isPremium) R.string.sign_up_premium_summary else R.string.sign_up_summary)
        } else formViewState
    }

    /**
     * Moves to Submitted at once, keeping the last editing state so the form can be restored, then
     * waits for the sign-up result inside viewModelScope.
     */
    private fun signUpUser(
        userEmail: String,
        firstName: String,
        gender: String,
        password: String,
        partnerData: DSRDataInteractor.DSRPartnerData
    ): Job = viewModelScope.launch {
        formViewStateFlow.value =
            SignUpViewState.Submitted(lastState = formViewStateFlow.value.lastEditState)
        val account: UpsxAccount.LoggedOutAccount = Upsx.getLoggedOutAccount()
        when (val result = account.signUpUser(userEmail, firstName, gender, password, partnerData)) {
            is ApiResult.Error -> {
                // The listed server codes each map to a specific message, and any other code falls
                // back to error_generic_prompt. Only that fallback and the already-registered
                // message are in reSubmittableServerErrors, so these two let the user submit
                // again.
                when (result.errorCode) {
                    936, 1027 -> {
                        serverErrorOverride = R.string.error_email_already_registered
                    }
                    1134 -> {
                        serverErrorOverride = R.string.invalid_email_or_password_message
                    }
                    11001 -> {
                        serverErrorOverride = R.string.sign_up_password_invalid_char_combo
                    }
                    else -> {
                        serverErrorOverride = R.string.error_generic_prompt
                    }
                }
                // Pushes serverErrorOverride into the view state.
                updateViewStateForServerError()
            }
            ApiResult.Success -> {
                // Records the purchase on the server, refreshes the login status from the new
                // account's cookie, sends the account-created beacons, then marks the user as
                // logged in and refreshes the app's status before logging in to mParticle.
                PurchaseUtil.logPurchaseOnServer()
                UpsAnalytics.updateUserLoginStatus(Upsx.getLoggedOutAccount().hasUserCookie())
                beaconService.sendBeacons(accountCreatedEvent)
                beaconService.sendBeacons(accountCreatedEventBraze)
                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.USER_LOGGED_IN, true)
                FlagshipApplication.getInstance().updateUpsxStatus()
                mParticleService.login()
                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_SIGN_UP_ACTION_PERFORMED, true)
                // Either source reporting premium selects the premium success text.
                val descriptionRes = if (profileStateFlow.value.isPremium || premiumHelper.isPremiumProUser())
                    R.string.sign_up_success_alert_text_premium else R.string.sign_up_success_alert_text_free
                formViewStateFlow.value = SignUpViewState.Success(
                    titleRes = R.string.sign_up_success_alert_title,
                    descriptionRes = descriptionRes,
                    lastState = formViewStateFlow.value.lastEditState
                )
                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.USER_SIGN_IN_STATUS, true)
                // Both consent updates are started by subscribing, and their outcome is not
                // awaited here.
                consentUpdater.updateSaleOfDataNewUser().subscribe()
                consentUpdater.updateSensitiveDataNewUser().subscribe()
            }
        }
    }

    /**
     * A function-typed property rather than a method; it does nothing unless allFieldsValid is
     * true. Email, password and first name are trimmed before sending, and gender is sent as the
     * Gender value mapped from the selected string resource.
     */
    val onSubmit: (DSRDataInteractor.DSRPartnerData) -> Unit = { partnerData ->
        if (allFieldsValid()) {
            val emailText = email.text.trim()
            val passwordText = password.text.trim()
            val genderText = genderStringToEnumMap[selectedGender]!!.value
            val firstNameText = firstName.text.trim()
            signUpUser(
                userEmail = emailText,
                firstName = firstNameText,
                gender = genderText,
                password = passwordText,
                partnerData = partnerData
            )
        }
    }
}
