/*
 * Records a change to a location or notifications permission, with the previous and new status
 * strings. The same values feed two paths: an attribute map built at construction, and a typed
 * PermissionChanged contract that toContract builds on demand from a context snapshot.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.PermissionChanged

/**
 * prevStatus is nullable. When it is null it stays in the attribute map as a null value rather
 * than being dropped, unlike the optional keys in the privacy notice interaction event.
 */
class PermissionChangedEvent(
    private val prevStatus: String?,
    private val newStatus: String,
    private val permissionType: PermissionType,
) : AnalyticEvent(
        name = NAME,
        attributes =
            mapOf(
                ATTR_PREV_STATUS to prevStatus,
                ATTR_NEW_STATUS to newStatus,
                ATTR_PERMISSION_TYPE to permissionType.value,
            ),
    ) {
    companion object {
        const val NAME = "permission-changed"
        private const val ATTR_PREV_STATUS = "prevStatus"
        private const val ATTR_NEW_STATUS = "newStatus"
        private const val ATTR_PERMISSION_TYPE = "permissionType"
    }

    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent {
        return PermissionChanged(
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            evaStatus = ctx.evaStatus ?: "",
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            newStatus = newStatus,
            pageId = ctx.pageId,
            permissionType = permissionType.value,
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            campaign = ctx.campaign,
            experimentJoinList = ctx.experimentJoinList,
            launchSource = ctx.launchSource,
            localSevere = ctx.localSevere,
            observedFeelsLikeTemperature = ctx.observedFeelsLikeTemperature?.toDouble(),
            observedTemperature = ctx.observedTemperature?.toDouble(),
            partner = ctx.partner,
            physicalWeatherCondition = ctx.physicalWeatherCondition?.toDouble(),
            prevStatus = prevStatus,
            regime = ctx.regime,
            todayForecastDayTemperature = ctx.todayForecastDayTemperature?.toDouble(),
            todayForecastNightTemperature = ctx.todayForecastNightTemperature?.toDouble(),
            weatherMode = ctx.weatherMode,
            wlocCity = ctx.wlocCity,
            wlocCountry = ctx.wlocCountry,
            wlocDMA = ctx.wlocDma,
            wlocState = ctx.wlocState,
        )
    }

    /**
     * The value string, not the enum constant name, is what goes into both the attribute map and
     * the contract.
     */
    enum class PermissionType(
        val value: String,
    ) {
        Location("location"),
        Notifications("notifications"),
    }
}
