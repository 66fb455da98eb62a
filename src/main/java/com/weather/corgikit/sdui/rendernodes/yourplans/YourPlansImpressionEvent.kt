package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.analytics.analytics.model.AnalyticEvent
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.moduleViewedContract

/**
 * "module-viewed" analytics event for the Your Plans module. The plan count is
 * reported under the `bulletCount` property.
 */
class YourPlansImpressionEvent(
    private val moduleId: String,
    private val bulletType: String?,
    private val planCount: Int?,
) : AnalyticEvent(
        name = "module-viewed",
        attributes =
            mapOf(
                "moduleId" to moduleId,
                "bulletType" to bulletType,
                "bulletCount" to planCount,
            ),
    ) {
    /**
     * planCount becomes bulletCount as a Double; a null planCount stays null rather than turning
     * into zero, and the same value is reported as bulletCount in the attributes map.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent? =
        moduleViewedContract(
            ctx = ctx,
            moduleId = moduleId,
            bulletCount = planCount?.toDouble(),
            bulletType = bulletType,
        )
}
