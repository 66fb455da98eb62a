/*
 * Records that a user turned one alert subscription on or off. The event carries the change twice:
 * as a plain attribute map passed to AnalyticEvent, and as a Hightouch AlertSubscriptionChanged
 * contract built on demand. Upstream alert types, from the UPSX model or from marketing types, are
 * first folded into the nested Alert enum. Its analyticsName is the string both outputs report.
 * The attribute map is fixed at construction, while toContract merges the same alert and status
 * with a ContextSnapshot and a ContractResolver at reporting time.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.generated.AlertSubscriptionChanged
import com.weather.corgikit.sdui.rendernodes.notification.MarketingAlertType
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.upsx.model.AlertType

/**
 * The attribute map keeps moduleId as the raw NodeId and may hold a null alertId; only toContract
 * turns the module into a name through the resolver.
 */
class AlertSubscriptionChangedEvent constructor(
    private val moduleId: ViewDataProvider.NodeId,
    private val alert: Alert,
    private val enabled: Boolean,
    private val alertId: String? = null,
) : AnalyticEvent(
    NAME,
    mapOf(
        "moduleId" to moduleId,
        ATTR_NAME to alert.analyticsName,
        ATTR_STATUS to if (enabled) ATTR_STATUS_ENABLED else ATTR_STATUS_DISABLED,
        ATTR_ALERT_ID to alertId,
    ),
) {

    /**
     * Each analyticsName is the value sent under "name" and as the contract's alert field, so
     * editing a string changes what is reported, while renaming a constant does not.
     */
    enum class Alert(val analyticsName: String) {
        EXTREME_COLD("extreme cold"),
        EXTREME_HEAT("extreme heat"),
        HEAVY_SNOW("heavy snow"),
        DENSE_FOG("dense fog"),
        HEAVY_RAIN("heavy rain"),
        HIGH_WIND("high winds"),
        ICY_CONDITIONS("icy conditions"),
        HEAVY_THUNDERSTORMS("thunderstorms"),
        GOVERNMENT_ISSUED_ALERTS("government issued alerts"),
        NEWS("breaking news"),
        LIGHTNING("lightning nearby"),
        REAL_TIME_RAIN("real-time rain"),
        FLUX("changing conditions"),
        POLLEN("pollen"),
        FLU("flu risk"),
        DAILY_PRECIP("daily precip forecast"),
        WEB_EMAIL("email-marketing"),
        DAILY_DIGEST("daily forecast"),
        CUSTOM("custom"),
        ROUTINES("routines"),
        FLIGHT_REMINDER("flight reminder"),
        TOP_STORIES("top stories"),
        PRODUCT_NEWS_MARKETING("product-news-marketing"),
        ONGOING_NOTIFICATION("ongoing notification"),
        ;

        companion object {
            /**
             * The when has no else branch, so a new AlertType constant fails compilation until it
             * is mapped here. Ten broad categories collapse into GOVERNMENT_ISSUED_ALERTS, so
             * COASTAL and AVALANCHE both report "government issued alerts". TOP_STORIES,
             * PRODUCT_NEWS_MARKETING and ONGOING_NOTIFICATION are never returned by this overload.
             */
            fun from(alertType: AlertType): Alert {
                return when (alertType) {
                    AlertType.EXTREME_COLD -> EXTREME_COLD
                    AlertType.EXTREME_HEAT -> EXTREME_HEAT
                    AlertType.HEAVY_SNOW -> HEAVY_SNOW
                    AlertType.DENSE_FOG -> DENSE_FOG
                    AlertType.HEAVY_RAIN -> HEAVY_RAIN
                    AlertType.HIGH_WIND -> HIGH_WIND
                    AlertType.ICE -> ICY_CONDITIONS
                    AlertType.HEAVY_THUNDERSTORMS -> HEAVY_THUNDERSTORMS
                    AlertType.MISCELLANEOUS,
                    AlertType.WIND,
                    AlertType.TEMPERATURE,
                    AlertType.THUNDERSTORM,
                    AlertType.COASTAL,
                    AlertType.WINTER_PRECIP,
                    AlertType.VISIBILITY,
                    AlertType.RAIN_FLOOD,
                    AlertType.AIR_QUALITY,
                    AlertType.AVALANCHE,
                    -> GOVERNMENT_ISSUED_ALERTS

                    AlertType.NEWS -> NEWS
                    AlertType.LIGHTNING -> LIGHTNING
                    AlertType.REAL_TIME_RAIN -> REAL_TIME_RAIN
                    AlertType.FLUX -> FLUX
                    AlertType.POLLEN -> POLLEN
                    AlertType.FLU -> FLU
                    AlertType.DAILY_PRECIP -> DAILY_PRECIP
                    AlertType.WEB_EMAIL -> WEB_EMAIL
                    AlertType.DAILY_DIGEST -> DAILY_DIGEST
                    AlertType.CUSTOM -> CUSTOM
                    AlertType.ROUTINE -> ROUTINES
                    AlertType.FLIGHTREMINDER -> FLIGHT_REMINDER
                }
            }

            // For MarketingAlertType
            fun from(alertType: MarketingAlertType): Alert? {
                // INVALID yields null, which cannot be passed as the constructor's non-null alert,
                // so callers must handle it before building an event.
                return when (alertType) {
                    MarketingAlertType.INVALID -> null
                    MarketingAlertType.TOP_STORIES -> TOP_STORIES
                    MarketingAlertType.MARKETING -> PRODUCT_NEWS_MARKETING
                }
            }
        }
    }

    /**
     * Arguments are positional in the generated constructor's order, so swapping two of the same
     * type would go unnoticed. The leading context fields fall back to "" or 0.0, so a null
     * hourOfDay reports 0.0, while later ones stay null. Status repeats the attribute map's
     * enabled and disabled strings.
     */
    override suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver) =
        AlertSubscriptionChanged(
            ctx.dayOfWeek ?: "",
            ctx.deviceTimeZone?.toDouble() ?: 0.0,
            ctx.evaStatus,
            ctx.hourOfDay?.toDouble() ?: 0.0,
            alert.analyticsName,
            ctx.pageId,
            ctx.physicalCountry,
            ctx.physicalState,
            ctx.sessionId ?: "",
            ctx.sessionStartTime?.toDouble() ?: 0.0,
            if (enabled) "enabled" else "disabled",
            alertId,
            ctx.campaign,
            ctx.experimentJoinList,
            ctx.launchSource,
            ctx.localSevere,
            resolver.nodeName(moduleId),
            ctx.observedFeelsLikeTemperature?.toDouble(),
            ctx.observedTemperature?.toDouble(),
            ctx.partner,
            ctx.physicalWeatherCondition?.toDouble(),
            ctx.regime,
            ctx.sourceModule,
            ctx.todayForecastDayTemperature?.toDouble(),
            ctx.todayForecastNightTemperature?.toDouble(),
            ctx.weatherMode,
            ctx.wlocCity,
            ctx.wlocCountry,
            ctx.wlocDma,
            ctx.wlocState,
        )

    /**
     * NAME is the event name handed to AnalyticEvent; the ATTR_ keys name map entries, while the
     * moduleId key is written inline.
     */
    companion object {
        const val NAME = "alert-subscription-changed"
        private const val ATTR_NAME = "name"
        private const val ATTR_STATUS = "status"
        private const val ATTR_STATUS_ENABLED = "enabled"
        private const val ATTR_STATUS_DISABLED = "disabled"
        private const val ATTR_ALERT_ID = "alertId"
    }
}
