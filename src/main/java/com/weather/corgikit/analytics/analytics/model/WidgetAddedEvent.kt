package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.WidgetAdded
import com.weather.corgikit.analytics.hightouchcontract.generated.WidgetLocation as WidgetLocationContract
import com.weather.corgikit.analytics.hightouchcontract.generated.WidgetSize as WidgetSizeContract
import com.weather.corgikit.analytics.hightouchcontract.generated.WidgetType as WidgetTypeContract

/**
 * Fires when the user adds a home-screen widget. The attributes carry the wire text of size, type
 * and location, the same text the contract event sends.
 */
class WidgetAddedEvent(
    private val widgetSize: WidgetSize,
    private val widgetType: WidgetType,
    private val widgetLocation: WidgetLocation,
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "widgetSize" to widgetSize.contract.wire,
        "widgetType" to widgetType.contract.wire,
        "widgetLocation" to widgetLocation.contract.wire,
    )
) {

    enum class WidgetSize(val contract: WidgetSizeContract) {
        Small(WidgetSizeContract.Small),
        Medium(WidgetSizeContract.Medium),
        Large(WidgetSizeContract.Large),
        V1x1(WidgetSizeContract.V1x1),
        V2x2(WidgetSizeContract.V2x2),
        Resizable(WidgetSizeContract.Resizable),
        V4x1(WidgetSizeContract.V4x1),
        V4x2(WidgetSizeContract.V4x2),
    }

    enum class WidgetType(val contract: WidgetTypeContract) {
        Forecast(WidgetTypeContract.Forecast),
        CurrentConditions(WidgetTypeContract.CurrentConditions),
        Radar(WidgetTypeContract.Radar),
        ForecastAndRadar(WidgetTypeContract.ForecastAndRadar),
    }

    enum class WidgetLocation(val contract: WidgetLocationContract) {
        CurrentLocation(WidgetLocationContract.CurrentLocation),
        SavedLocation(WidgetLocationContract.SavedLocation),
    }

    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent = WidgetAdded(
        dayOfWeek = ctx.dayOfWeek ?: "",
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
        widgetSize = widgetSize.contract,
        widgetType = widgetType.contract,
        deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
        widgetLocation = widgetLocation.contract,
    )

    companion object {
        const val NAME = WidgetAdded.NAME
    }
}
