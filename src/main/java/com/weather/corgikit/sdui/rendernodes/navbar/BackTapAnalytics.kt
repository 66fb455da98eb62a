package com.weather.corgikit.sdui.rendernodes.navbar

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.analytics.model.InteractionEvent.InteractionType
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.analytics.util.AnalyticsBackChevronClickEventEnableStateHandler

/**
 * Where a tap on the nav bar's back chevron leads: back within the app while modals are open
 * ([IN_APP]), otherwise back from the page pushed on the root ([IN_APP_PUSH_ROOT]).
 */
enum class BackTapSource(val value: String) {
    IN_APP("in-app"),
    IN_APP_PUSH_ROOT("in-app push root"),
}

/**
 * Whether back chevron taps are being reported (a page such as the video page switches this on
 * while it is shown).
 */
internal fun AnalyticsBackChevronClickEventEnableStateHandler.isEnabled(moduleId: String): Boolean =
    getChevronClickEventEnableState().value.enableState

/**
 * Logs a click on the back chevron of module [moduleId], with where the tap leads as [source].
 */
internal fun AnalyticsLogger.sendBackTapAnalyticsEvent(source: BackTapSource, moduleId: String) {
    logEvent(
        InteractionEvent(
            interactionType = InteractionType.Click,
            moduleId = NodeId(moduleId),
            interactionElement = "chevron",
            additionalAttributes = mapOf("source" to source.value),
        ),
    )
}
