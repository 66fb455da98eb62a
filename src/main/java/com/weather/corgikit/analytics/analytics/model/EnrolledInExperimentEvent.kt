/*
 * Reports that the user joined an experiment variant. The key and variant go into the attribute
 * map under newExperiment and newVariant, the same names the generated EnrolledInExperiment
 * contract uses. toContract always builds that contract from them plus session, location and
 * experiment context.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.EnrolledInExperiment

/**
 * Both values are public, unlike the private fields of DataSubjectRequestEvent and
 * EmailFunnelEndEvent, so callers can read the enrolled key and variant back.
 */
class EnrolledInExperimentEvent(
    val experimentKey: String,
    val experimentVariant: String
) : AnalyticEvent(
    NAME,
    mapOf("newExperiment" to experimentKey, "newVariant" to experimentVariant)
) {
    companion object {
        const val NAME = "enrolled-in-experiment"
    }

    /**
     * Copies evaStatus from the snapshot, a field that none of the other contracts built here
     * carries.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent? {
        // Unlike the other events, a missing deviceTimeZone becomes 0.0 here instead of null. A
        // missing hourOfDay or sessionStartTime also becomes 0.0, and dayOfWeek and sessionId
        // become "".
        return EnrolledInExperiment(
          dayOfWeek = ctx.dayOfWeek ?: "",
          deviceTimeZone = (ctx.deviceTimeZone ?: 0).toDouble(),
          evaStatus = ctx.evaStatus,
          experimentJoinList = ctx.experimentJoinList,
          hourOfDay = (ctx.hourOfDay ?: 0).toDouble(),
          newExperiment = this.experimentKey,
          newVariant = this.experimentVariant,
          physicalCountry = ctx.physicalCountry,
          physicalState = ctx.physicalState,
          sessionId = ctx.sessionId ?: "",
          sessionStartTime = (ctx.sessionStartTime ?: 0).toDouble(),
          campaign = ctx.campaign,
          launchSource = ctx.launchSource,
          partner = ctx.partner,
          regime = ctx.regime,
          weatherMode = ctx.weatherMode
        )
    }
}
