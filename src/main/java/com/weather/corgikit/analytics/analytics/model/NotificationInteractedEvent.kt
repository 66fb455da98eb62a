/*
 * Models the analytics event for a user acting on a notification, holding one set of alert fields
 * in two forms. The first is the name and attribute map handed to the AnalyticEvent base
 * constructor. The second is a NotificationInteracted contract that toContract builds on demand
 * from the same fields merged with values from the ContextSnapshot. The resolver parameter is
 * accepted but not used here. Attribute keys come from the private constants in the companion
 * object.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.NotificationInteracted

/**
 * Every constructor value goes into both the attribute map and the contract, but with different
 * types. The map keeps null URLs as null values, influenced as a Boolean and twcAlertNumber as an
 * Int. The contract sends influenced as text and twcAlertNumber as a Double, so an alert number of
 * 3 is sent as 3.0.
 */
internal class NotificationInteractedEvent(
    private val body: String,
    private val richContentUrl: String?,
    private val deepLinkUrl: String?,
    private val twcAlertType: String,
    private val influenced: Boolean,
    private val receivedDate: String,
    private val receivedEventId: String,
    private val twcAlertNumber: Int,
    private val alertId: String,
    private val alertSubscriptionId: String,
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        ATTR_BODY to body,
        ATTR_RICH_CONTENT_URL to richContentUrl,
        ATTR_DEEP_LINK_URL to deepLinkUrl,
        ATTR_TWC_ALERT_TYPE to twcAlertType,
        ATTR_INFLUENCED to influenced,
        ATTR_RECEIVED_DATE to receivedDate,
        ATTR_RECEIVED_EVENT_ID to receivedEventId,
        ATTR_TWC_ALERT_NUMBER to twcAlertNumber,
        ATTR_ALERT_ID to alertId,
        ATTR_ALERT_SUBSCRIPTION_ID to alertSubscriptionId,
    )
) {
    /**
     * Always builds an event. A missing dayOfWeek becomes "" and a missing hourOfDay becomes 0.0,
     * but deviceTimeZone stays null. influenced is sent as the string "true" or "false".
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent? = NotificationInteracted(
        alertId = this.alertId,
        dayOfWeek = ctx.dayOfWeek ?: "",
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
        influenced = this.influenced.toString(),
        subscriptionId = this.alertSubscriptionId,
        twcAlertNumber = this.twcAlertNumber.toDouble(),
        twcAlertType = this.twcAlertType,
        body = this.body,
        deepLinkUrl = this.deepLinkUrl,
        deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
        experimentJoinList = ctx.experimentJoinList,
        physicalCountry = ctx.physicalCountry,
        physicalState = ctx.physicalState,
        receivedDate = this.receivedDate,
        receivedEventId = this.receivedEventId,
        richContentUrl = this.richContentUrl
    )

    /**
     * NAME is the only public constant, so other code can refer to the event name without building
     * an event.
     */
    companion object {
        const val NAME = "notification-interacted"
        private const val ATTR_BODY = "body"
        private const val ATTR_RICH_CONTENT_URL = "richContentUrl"
        private const val ATTR_DEEP_LINK_URL = "deepLinkUrl"
        private const val ATTR_TWC_ALERT_TYPE = "twcAlertType"
        private const val ATTR_INFLUENCED = "influenced"
        private const val ATTR_RECEIVED_DATE = "receivedDate"
        private const val ATTR_RECEIVED_EVENT_ID = "receivedEventId"
        // The attribute map stores the number as an Int; only the contract converts it.
        private const val ATTR_TWC_ALERT_NUMBER = "twcAlertNumber"
        private const val ATTR_ALERT_ID = "alertId"
        // The key is "subscriptionId" rather than the constructor name alertSubscriptionId, which
        // matches the subscriptionId property of the contract.
        private const val ATTR_ALERT_SUBSCRIPTION_ID = "subscriptionId"
    }
}
