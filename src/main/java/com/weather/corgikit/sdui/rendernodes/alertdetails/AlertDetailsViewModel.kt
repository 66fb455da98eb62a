/*
 * Turns cached alert view data into a list of display-ready alert cards for a pager. At
 * construction the view model reads the current key map and view data cache once to seed a Compose
 * state holder, so the first frame already has content. After that, onDataChanged launches a
 * coroutine that combines the live key map and cache flows and re-renders whenever the resolved
 * AlertDetailsViewData changes. Both paths follow the same lookup chain: node id to a module/key
 * pair, module id to a per-module map, key to a view data instance, then a safe cast. getUI does
 * the formatting, the companion functions choose time-string keys and their arguments, and
 * onCleanup cancels the running job.
 */
package com.weather.corgikit.sdui.rendernodes.alertdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.alerts.AlertTimeFormatting
import com.weather.corgikit.sdui.viewdata.AlertDetailsInstanceData
import com.weather.corgikit.sdui.viewdata.AlertDetailsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.LightColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The view data provider supplies the logger, the key map and the cache flows; appColors supplies
 * theme colours that are used alongside fixed LightColors values.
 */
class AlertDetailsViewModel(
    val viewDataProvider: ViewDataProvider,
    data: AlertDetailsViewModelData,
    private val appColors: AppColors
) :
    SduiViewModel<AlertDetailsViewModelData>(data) {

    /**
     * Holds the collection coroutine started by onDataChanged; each new launch is stored here, and
     * onCleanup cancels whichever one is current.
     */
    private var job: Job by cancelingJob()
    /**
     * Seeded synchronously from the .value snapshots of the provider's flows, so uiState always
     * has a value; any failed lookup step yields null, which getUI turns into an empty alert list.
     */
    private val uiStateHolder: MutableState<UI> = mutableStateOf(
        getUI(
            // initial lookup of the cached view data for this node
            run {
                val logger = viewDataProvider.logger
                val viewDataTags = LoggingMetaTags.viewData
                // Passing null for the result keys matches the default that observeViewDataOf
                // uses, so the initial lookup and the live lookups resolve the same pair.
                val moduleKeyPair = viewDataProvider.findKey(
                    viewDataProvider.moduleKeyMap.value,
                    AlertDetailsViewData::class.java,
                    ViewDataProvider.NodeId(data.id),
                    null
                )
                val viewDataCache = viewDataProvider.viewDataCache.value

                // Logging happens only when at least one adapter's filter accepts the message; the
                // outer check skips the adapter loop when none would log.
                if (moduleKeyPair == null) {
                    if (logger.adapters.any { it.filter.w("ViewDataProvider", viewDataTags) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("ViewDataProvider", viewDataTags)) {
                                adapter.w(
                                    "ViewDataProvider",
                                    viewDataTags.distinct(),
                                    "unable to  find view data. No keys"
                                )
                            }
                        }
                    }
                    return@run null
                }

                // The pair destructures into the cache's outer key (the module id) and its inner
                // key (the view data key).
                val (moduleId, viewDataKey) = moduleKeyPair

                // get a map of rxTypes to instances of ViewData
                val rxTypeToUseCaseMap = viewDataCache[moduleId]

                if (rxTypeToUseCaseMap == null) {
                    if (logger.adapters.any { it.filter.w("ViewDataProvider", viewDataTags) }) {
                        val message = "no ViewData for type=$moduleId"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("ViewDataProvider", viewDataTags)) {
                                adapter.w("ViewDataProvider", viewDataTags.distinct(), message)
                            }
                        }
                    }
                    return@run null
                }

                // get instance of ViewData matching RxType
                val rxUseCaseViewData = rxTypeToUseCaseMap[viewDataKey]

                // A missing instance is only logged here; execution falls through, and the safe
                // cast below returns null for it, as it also does when an instance of another type
                // is stored under the key.
                if (rxUseCaseViewData == null) {
                    if (logger.adapters.any { it.filter.w("ViewDataProvider", viewDataTags) }) {
                        val message = "no ViewData instance of type=$moduleId for key=$viewDataKey "
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("ViewDataProvider", viewDataTags)) {
                                adapter.w("ViewDataProvider", viewDataTags.distinct(), message)
                            }
                        }
                    }
                }

                // null if typecast fails
                rxUseCaseViewData as? AlertDetailsViewData
            },
            data.onViewOnRadar
        )
    )

    // UI State
    var uiState: UI
        get() = uiStateHolder.value
        /**
         * The setter is private, so only the collector started in onDataChanged writes the state;
         * writing the MutableState is what makes composables reading uiState recompose.
         */
        private set(value) {
            uiStateHolder.value = value
        }

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Maps an alert key to a pager index; a null id or an id that is not found gives 0. The loop
     * never breaks, so duplicate keys resolve to the last match: keys [a, b, a] with alertId a
     * gives 2.
     */
    fun pagerInitialPage(alertId: String?): Int {
        if (alertId == null) {
            return 0
        }

        var index = 0

        uiState.alertDetails.forEachIndexed { i, state ->
            if (state.key == alertId) {
                index = i
            }
        }

        return index
    }

    /**
     * Each data change starts a fresh observation bound to the new node id and onViewOnRadar
     * action, so every rebuilt card carries the radar action from the latest data.
     */
    override fun onDataChanged(data: AlertDetailsViewModelData) {
        job = viewModelScope.launch {
            observeViewDataOf(
                nodeId = data.id,
                getUI = { uiData -> getUI(uiData, data.onViewOnRadar) },
                setUI = { uiState = it },
            )
        }
    }

    /**
     * Suspends in collect for as long as the combined flow emits; the only caller leaves
     * resultKeys at null.
     */
    private suspend fun CoroutineScope.observeViewDataOf(
        nodeId: String,
        resultKeys: List<String>? = null,
        getUI: suspend (AlertDetailsViewData?) -> UI,
        setUI: (UI) -> Unit
    ) {
        val logger = viewDataProvider.logger
        val viewDataTags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.d("ViewDataProvider", viewDataTags) }) {
            val message =
                "observeViewDataOf type=${AlertDetailsViewData::class.java} of nodeId=$nodeId of resultSets=$resultKeys"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("ViewDataProvider", viewDataTags)) {
                    adapter.d("ViewDataProvider", viewDataTags.distinct(), message)
                }
            }
        }

        // distinctUntilChanged drops key map updates that resolve to the same pair, so unrelated
        // key map changes do not re-trigger the cache lookup.
        val moduleKeyFlow = viewDataProvider.moduleKeyMap
            .map { moduleKeyMap ->
                viewDataProvider.findKey(
                    moduleKeyMap,
                    AlertDetailsViewData::class.java,
                    ViewDataProvider.NodeId(nodeId),
                    resultKeys?.firstOrNull()
                )
            }.distinctUntilChanged()
        // Recomputes on every emission of either the cache or the resolved pair, and the trailing
        // distinctUntilChanged stops equal view data from rebuilding the UI. A null pair
        // short-circuits to null without logging, unlike the initial lookup.
        val viewDataFlow =
            viewDataProvider.viewDataCache.combine(moduleKeyFlow) { map, moduleKeyPair ->
                val (moduleId, viewDataKey) = moduleKeyPair ?: return@combine null

                // get a map of rxTypes to instances of ViewData
                val rxTypeToUseCaseMap = map[moduleId]

                if (rxTypeToUseCaseMap == null) {
                    if (logger.adapters.any { it.filter.w("ViewDataProvider", viewDataTags) }) {
                        val message = "no ViewData for type=$moduleId"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("ViewDataProvider", viewDataTags)) {
                                adapter.w("ViewDataProvider", viewDataTags.distinct(), message)
                            }
                        }
                    }

                    return@combine null
                }

                // get instance of ViewData matching RxType
                val rxUseCaseViewData = rxTypeToUseCaseMap[viewDataKey]

                if (rxUseCaseViewData == null) {
                    if (logger.adapters.any { it.filter.w("ViewDataProvider", viewDataTags) }) {
                        val message = "no ViewData instance of type=$moduleId for key=$viewDataKey "
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("ViewDataProvider", viewDataTags)) {
                                adapter.w("ViewDataProvider", viewDataTags.distinct(), message)
                            }
                        }
                    }
                }

                // null if typecast fails
                rxUseCaseViewData as? AlertDetailsViewData
            }.distinctUntilChanged()

        // Each distinct view data value is formatted and written to uiState; a null value becomes
        // an empty list.
        viewDataFlow.collect { viewData -> setUI(getUI(viewData)) }
    }

    // the formatted data the composable receives with pre-formatted labels/strings
    data class UI(val alertDetails: List<AlertDetails>)

    /**
     * This method converts the "ViewData" into "UIData", which is formatted specifically for the UI
     */
    private fun getUI(viewData: AlertDetailsViewData?, onViewOnRadar: Action?): UI {
        /**
         * A null view data and a null response are treated the same as an empty response.
         */
        val alertDetailsInstanceData: List<AlertDetailsInstanceData> =
            viewData?.response ?: persistentListOf()
        if (alertDetailsInstanceData.isEmpty()) {
            return UI(persistentListOf())
        }

        val alertDetails: MutableList<AlertDetails> = mutableListOf()

        /**
         * Entries with no details or no alertDetail are skipped, so the output list can be shorter
         * than the response.
         */
        alertDetailsInstanceData.forEach { value: AlertDetailsInstanceData ->
            val alertDetailsEntity = value.details ?: return@forEach
            val alertDetail = alertDetailsEntity.alertDetail ?: return@forEach
            val description = alertDetail.eventDescription ?: ""
            // The current time is read once per entry. The start label is filled only when the
            // current date value is earlier than the effective date, so an alert that is already
            // in effect shows only its end.
            val currTime = DateISO8601()
            var timeStart = ""
            val alertStartDate = alertDetail.effectiveTimeLocal?.date
            // the givenTime is a future time
            if (alertStartDate != null && currTime.date < alertStartDate) timeStart =
                getTime(
                    alertDetail.effectiveTimeLocal,
                    alertDetail.effectiveTimeLocalTimeZone,
                    alertDetail.ianaTimeZone
                )
            val alertEnd = getTime(
                alertDetail.endTimeLocal,
                alertDetail.endTimeLocalTimeZone,
                alertDetail.ianaTimeZone
            )
            // Worked case: with no start (the alert is already active) and an end of "5:00 PM",
            // the key is LandingExperience:nowUntil with args {time=5:00 PM}. When both times are
            // present, the key is Common:valueRange with start and end entries.
            val timeStringKey = getTimeStringKey(timeStart, alertEnd)
            val timeStringArgs =
                getTimeStringArgs(timeStart, alertEnd)
            // Only the first text block is used; blank instructions become an empty string instead
            // of being formatted.
            val texts = alertDetail.texts.firstOrNull()
            val alertBody =
                texts?.description?.let { formatAlertText(it) } ?: ""
            val instructions = texts?.instruction?.takeIf { it.isNotBlank() }
                ?.let { formatAlertText(it) } ?: ""
            val phenomena = alertDetail.phenomena ?: ""
            val significance = alertDetail.significance ?: ""
            val disclaimer = alertDetail.disclaimer ?: ""
            val officeName = alertDetail.officeName ?: ""
            val source = alertDetail.source ?: ""
            // The issue time is formatted with its local time-zone string; a missing date gives an
            // empty string.
            val issueTime = alertDetail.issueTimeLocal?.date?.let {
                DateFormatters.Localized.formatDayMonthDayOfMonthHoursMinutesTimezone(
                    it,
                    alertDetail.issueTimeLocalTimeZone
                )
            } ?: ""

            // Unknown or null treatments fall back to the same icon as Yellow.
            val alertIcon = when (value.alertIconTreatment) {
                "Orange" -> R.drawable.severe_3
                "Yellow" -> R.drawable.severe_4
                "Red" -> R.drawable.severe_2
                "White" -> R.drawable.severe_1
                else -> R.drawable.severe_4
            }

            // A Red CTA treatment switches the text, stroke, border and CTA container colours
            // together; the navbar treatment separately sets the card's container colour.
            val isCtaRedAlertTreatment = (value.ctaAlertTreatment == "Red")
            val containerColor =
                if (value.navbarAlertTreatment == "Red") LightColors.veryLikely else Color.Transparent
            val textColor =
                if (isCtaRedAlertTreatment) appColors.pureWhite else appColors.panther
            val ctaStrokeColor =
                if (isCtaRedAlertTreatment) LightColors.veryLikely else appColors.panther10
            val ctaBorderColor =
                if (isCtaRedAlertTreatment) Color.Transparent else appColors.panther10
            val ctaContainerColor =
                if (isCtaRedAlertTreatment) appColors.pureWhite else Color.Transparent

            // The 0.dp argument is passed by position between the container colour and the stroke
            // colour, so it depends on its place in the AlertDetails constructor.
            alertDetails.add(
                AlertDetails(
                    onGovernmentAlertTap = onViewOnRadar,
                    description = description,
                    key = timeStringKey,
                    args = timeStringArgs,
                    alertText = alertBody,
                    instruction = instructions,
                    disclaimer = disclaimer,
                    office = officeName,
                    source = source,
                    issuedDate = issueTime,
                    phenomena = phenomena,
                    significance = significance,
                    icon = alertIcon,
                    navBarBackground = containerColor,
                    0.dp,
                    alertBackground = ctaStrokeColor,
                    alertFontColor = textColor,
                    alertIndicatorBackgroundColor = ctaBorderColor,
                    alertIndicatorOutlineColor = ctaContainerColor
                )
            )
        }
        return UI(alertDetails)
    }

    companion object {
        /**
         * Returns an empty string when the time or its date is null; getTimeStringKey and
         * getTimeStringArgs read an empty string as "no time".
         */
        fun getTime(timeLocal: DateISO8601?, localTimeZone: String?, ianaTimeZone: String?): String {
            return timeLocal?.date?.let {
            AlertTimeFormatting()
                .formatTime(timeLocal, localTimeZone, ianaTimeZone) } ?: ""
        }

        /**
         * Picks a localisation key from which of the two formatted times are non-empty.
         * getTimeStringArgs follows the same branch order, so each key is paired with the argument
         * names chosen there.
         */
        fun getTimeStringKey(alertEffective: String, alertEnd: String): String {
            return when {
                alertEffective.isNotEmpty() && alertEnd.isNotEmpty() -> "Common:valueRange"
                alertEffective.isNotEmpty() -> "Alerts:startsAt"
                alertEnd.isNotEmpty() -> "LandingExperience:nowUntil"
                else -> "Alerts:inEffect"
            }
        }

        /**
         * Alert texts are shown as the issuing office wrote them, as the older alert view did.
         */
        fun formatAlertText(text: String): String = text

        /**
         * When both times are present, the map has start and end entries; when only one is
         * present, it has a single time entry; when neither is present, the map is empty, to go
         * with Alerts:inEffect.
         */
        fun getTimeStringArgs(alertEffective: String, alertEnd: String): PersistentMap<String, String> {
            return when {
                alertEffective.isNotEmpty() && alertEnd.isNotEmpty() -> persistentMapOf("start" to alertEffective, "end" to alertEnd)
                alertEffective.isNotEmpty() -> persistentMapOf(
                    "time" to alertEffective
                )
                alertEnd.isNotEmpty() -> persistentMapOf("time" to alertEnd)
                else -> persistentMapOf()
            }
        }
    }
}
