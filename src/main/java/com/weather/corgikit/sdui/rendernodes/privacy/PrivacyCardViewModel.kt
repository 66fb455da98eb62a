/*
 * Builds the display state for a server-driven privacy card from the card's configured regimes,
 * the subscription status and the stored privacy settings in app state. Each data change launches
 * a coroutine that combines the subscription flow with a projection of app state. For every
 * emission it picks the matching regime, turns stored consents into form fields, derives each
 * option's opted-in or opted-out state, and publishes one UI snapshot that callers read through
 * uiState. saleOfDataPurposeId is written on each emission before privacySettingsDto reads it
 * through getState, so that order inside collect matters.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.PrivacyCardState
import com.weather.corgikit.context.findPurposeId
import com.weather.corgikit.context.getPrivacyBodyFormFields
import com.weather.corgikit.privacy.PrivacyRegime
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.designlib.uicontrols.modules.PrivacySettingDto
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.cancelingJob
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PrivacyCardViewModel(
    data: PrivacyCardViewModelData,
    val appStateRepository: AppStateRepository,
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo,
    private val permissionLevelReader: PermissionLevelReader,
    private val resourceProvider: ResourceProvider,
    private val upsxLib: UpsxLib
) : SduiViewModel<PrivacyCardViewModelData>(data) {

    /**
     * Holds the collection coroutine started by onDataChanged; onCleared and onCleanup both cancel
     * it so collection stops with the view model.
     */
    private var job by cancelingJob()

    /**
     * Compose state, so composables reading uiState recompose whenever setUiState stores a new
     * snapshot; until the first emission the card is invisible with empty text.
     */
    private val uiStateHolder: MutableState<UI> = mutableStateOf(UI())
    val uiState: UI
        get() = uiStateHolder.value

    data class UI(
        val headerTitleText: String = "",
        val bodyText: String = "",
        val footerRichText: String = "",
        val privacySettings: ImmutableList<PrivacySettingDto> = persistentListOf(),
        val visible: Boolean = false
    )

    /**
     * data is replaced before launching so that findMatchingRegime, which reads data on every
     * emission, sees the new regimes.
     */
    override fun onDataChanged(data: PrivacyCardViewModelData) {
        this.data = data
        job = viewModelScope.launch {
            updateUi()
        }
    }

    override fun onCleared() {
        job.cancel()
    }

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Subscribers get the subscribed body text and fall back to the plain body text; others get
     * only the plain one. A null regime, or no text at all, yields "--".
     */
    private fun bodyText(isSubscribed: Boolean, regime: PrivacyCardRegime?): String {
        val headerBodyTextSubscribed = if (isSubscribed) {
            regime?.headerBodyTextSubscribed ?: regime?.headerBodyText
        } else {
            regime?.headerBodyText
        }

        return when {
            headerBodyTextSubscribed != null -> headerBodyTextSubscribed
            else -> "--"
        }
    }

    private fun findMatchingRegime(regimeId: String?): PrivacyCardRegime? {
        // Matching ignores case, and when several regimes share a key the first one listed wins.
        return data.uiLook.regimes.firstOrNull { it.regime.equals(regimeId, ignoreCase = true) }
    }

    private fun getSettingsSubHeaderText(
        setting: PrivacyCardRegimeSetting,
        privacyCardSettingsState: PrivacyCardSettingsState,
        isSubscribed: Boolean
    ): String? {
        // The opted-out subheader for subscribers prefers the premium text and falls back to the
        // standard opted-out text; SubHeaderEmpty gives an empty string rather than null.
        return when (privacyCardSettingsState) {
            PrivacyCardSettingsState.OptedIn -> setting.optedInText
            PrivacyCardSettingsState.OptedOut -> {
                if (isSubscribed) {
                    setting.optedOutTextPremium ?: setting.optedOutText
                } else {
                    setting.optedOutText
                }
            }

            PrivacyCardSettingsState.SubHeaderEmpty -> ""
        }
    }

    /**
     * With a matching form field, sale of data is forced to OptedOut for subscribers, and
     * otherwise a value of true means OptedIn while false or null means OptedOut. Without a field,
     * the sale-of-data purpose is still OptedOut for subscribers and every other purpose defaults
     * to OptedIn.
     */
    private fun getState(
        setting: PrivacyCardRegimeSetting,
        consents: ImmutableList<PrivacySettingsPostDataBuilder.FormField>,
        isSubscribed: Boolean
    ): PrivacyCardSettingsState {
        val consent =
            consents.find { formField -> formField.formField == setting.purposeId }

        if (consent != null) {
            // Subscribers are always opted out of the sale of data
            if (consent.permission == Purpose.Permission.SALE_OF_DATA && isSubscribed) {
                return PrivacyCardSettingsState.OptedOut
            }

            val state =
                if (consent.value == true) PrivacyCardSettingsState.OptedIn
                else PrivacyCardSettingsState.OptedOut
            return state
        }

        if (setting.purposeId == saleOfDataPurposeId && isSubscribed) {
            return PrivacyCardSettingsState.OptedOut
        }

        return PrivacyCardSettingsState.OptedIn
    }

    private fun getUI(
        visible: Boolean,
        headerTitleText: String,
        bodyText: String,
        privacySettings: ImmutableList<PrivacySettingDto>,
        footerText: String,
        footerRichText: String?,
        footerAction: PrivacyCardActionType
    ): UI {
        // When no rich footer is configured, one is built as action-link markup, for example
        // footerAction UNKNOWN and a footerText that resolves to "Manage" give
        // "[[UNKNOWN|Manage]]". A blank footerRichText counts as missing.
        val ui = UI(
            headerTitleText = headerTitleText,
            bodyText = bodyText,
            footerRichText = if (footerRichText.isNullOrBlank()) {
                "[[$footerAction|${resourceProvider.string(footerText)}]]"
            } else {
                footerRichText
            },
            privacySettings = privacySettings,
            visible = visible
        )

        return ui
    }

    private fun privacySettingsDto(
        regime: PrivacyCardRegime?,
        isSubscribed: Boolean,
        consents: ImmutableList<PrivacySettingsPostDataBuilder.FormField>
    ): ImmutableList<PrivacySettingDto> {
        // States are keyed by purposeId, so options sharing a purposeId all show the state
        // computed for the last of them.
        val optInOutStates = regime?.options?.associate { setting ->
            setting.purposeId to getState(setting, consents, isSubscribed)
        }.orEmpty()

        // A missing regime or options list produces an empty settings list, not null.
        return regime?.options?.map { setting ->
            val optInOutState = optInOutStates[setting.purposeId] ?: PrivacyCardSettingsState.SubHeaderEmpty

            PrivacySettingDto(
                heading = setting.text,
                subHeading = getSettingsSubHeaderText(setting, optInOutState, isSubscribed = isSubscribed).orEmpty(),
                action = setting._action_.toAction(staticAssetsActionsRepo.actions.value)
            )
        }?.toImmutableList() ?: persistentListOf()
    }

    /**
     * Updated on every emission from the stored purposes; stays null when no sale-of-data purpose
     * is found, and getState compares each option's purposeId against it.
     */
    private var saleOfDataPurposeId: String? = null

    private fun setUiState(ui: UI) {
        uiStateHolder.value = ui
    }

    /**
     * The card is shown only for a known regime whose key is not in the non-US regime list; a null
     * regime hides it.
     */
    private fun shouldBeVisible(regime: String?): Boolean {
        if (regime == null) return false
        val nonUsRegimes = PrivacyRegime.NON_US_REGIMES.map { it.key }

        return !nonUsRegimes.contains(regime)
    }

    private suspend fun updateUi() {
        // combine emits only after both flows have emitted once, then again whenever either
        // changes. isPremium is always taken from the subscription flow, and null consent flags
        // become false, while notificationConsent passes through unchanged.
        combine(
            upsxLib.subscriptionFlow,
            appStateRepository.flow {
                PrivacyCardState(
                    privacyRegime = privacyRegime,
                    privacyPurposes = privacyPurposes,
                    advertisingConsent = advertisingConsent == true,
                    locationConsent = locationConsent == true,
                    saleOfDataConsent = saleOfDataConsent == true,
                    sensitiveDataConsent = sensitiveDataConsent == true,
                    notificationConsent = notificationConsent,
                )
            }
        ) { subscription, state ->
            state.copy(isPremium = subscription.isActive)
        }.collect { state ->
            val regime = findMatchingRegime(state.privacyRegime)
            val bodyText = bodyText(state.isPremium, regime)

            saleOfDataPurposeId = state.privacyPurposes.findPurposeId(Purpose.Permission.SALE_OF_DATA)

            val privacyBodyFormFields = getPrivacyBodyFormFields(
                privacyPurposes = state.privacyPurposes,
                notifications = state.notificationConsent,
                advertising = state.advertisingConsent,
                geolocation = permissionLevelReader.read().toPrivacySettingsWebViewPermission(
                    state.locationConsent
                ),
                saleOfData = state.saleOfDataConsent,
                sensitiveData = state.sensitiveDataConsent
            )

            // With no matching regime the card stays hidden and the header falls back to "--".
            getUI(
                visible = if (regime == null) false else shouldBeVisible(regime.regime),
                headerTitleText = regime?.headerTitleText ?: "--",
                privacySettings = privacySettingsDto(regime, state.isPremium, privacyBodyFormFields),
                bodyText = bodyText,
                footerText = regime?.footerText.orEmpty(),
                footerRichText = regime?.footerRichText,
                footerAction = regime?.footerAction ?: PrivacyCardActionType.UNKNOWN
            )
                .let {
                    setUiState(it)
                }
        }
    }
}
