/*
 * Records an interaction with a tooltip: the tip's name and a TriggerAction describing what the
 * user did. Both are put into the attribute map under tipName and action at construction.
 * toContract copies them into the generated ToolTip contract alongside fields taken from the
 * ContextSnapshot.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.ToolTip

class ToolTipEvent(
    private val tipName: String,
    private val action: TriggerAction,
) : AnalyticEvent(
    name = NAME,
    attributes =
        mapOf(
            ATTR_TIP_NAME to tipName,
            ATTR_ACTION to action.value,
        ),
) {
    companion object {
        const val NAME = "tool-tip"
        const val ATTR_ACTION = "action"
        const val ATTR_TIP_NAME = "tipName"
    }

    /**
     * Each constant carries the text sent as the action. The value is declared nullable, but every
     * constant listed sets a non-null string.
     */
    enum class TriggerAction(val value: String?) {
        // On Tip View
        View("view"),

        // Next
        ClickNext("click next"),

        // Back
        ClickBack("click back"),

        // Close
        Close("close"),

        /**
         * SoftClose reports "soft close", a separate value from Close, so the two can be told
         * apart in the recorded data.
         */
        SoftClose("soft close"),
    }

    /**
     * dayOfWeek and sessionId default to an empty string, and deviceTimeZone, hourOfDay and
     * sessionStartTime default to 0.0. Every other field is passed through from the snapshot.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        ToolTip(
            action = action.value,
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            evaStatus = ctx.evaStatus,
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            pageId = ctx.pageId,
            physicalCountry = ctx.physicalCountry,
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            tipName = tipName,
            campaign = ctx.campaign,
            experimentJoinList = ctx.experimentJoinList,
            launchSource = ctx.launchSource,
            partner = ctx.partner,
            physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
            regime = ctx.regime,
            weatherMode = ctx.weatherMode,
            wlocCity = ctx.wlocCity,
            wlocCountry = ctx.wlocCountry,
            wlocDMA = ctx.wlocDma,
            wlocState = ctx.wlocState,
        )
}
