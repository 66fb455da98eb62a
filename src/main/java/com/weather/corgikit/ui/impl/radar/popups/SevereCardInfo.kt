/*
 * Pairs an optional radar alert and an optional severe storm insight with the SevereType that tags
 * the card.
 */
package com.weather.corgikit.ui.impl.radar.popups

import com.weather.b2c.mobile.flagshipdata.data.client.Insights

data class SevereCardInfo(
    val alert: RadarAlertDetails?,
    val severeInsight: Insights.Insight.SevereStormInsightInstanceData?,
    val severeType: SevereType
)
