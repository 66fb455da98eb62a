/*
 * Maps the shared TransUnion identities flow into two analytics attributes. When an emission has
 * no identities, both keys are still sent with null values, so the attributes are cleared rather
 * than left out.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.module.transUnion.MainTransUnionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AnalyticsTransUnionAttributesProvider(
    val heliosCoreService: HeliosCoreService,
) : AnalyticsUserAttributesProvider {
    /**
     * The map lambda runs only when the flow is collected, after construction has finished, so the
     * clearTransUnionAttributes property declared below is already initialized by then.
     */
    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> =
        MainTransUnionService.transUnionIdentitiesFlow
            .map { identities ->
                identities?.let {
                    // Non-null identities yield their l2 and l3 values unchanged; a null emission
                    // falls back to the map with both keys set to null.
                    mapOf(
                        "transunionL2" to it.l2,
                        "transunionL3" to it.l3,
                    )
                } ?: clearTransUnionAttributes
            }

    // Emitted when no identities are available, so both attributes are cleared.
    private val clearTransUnionAttributes =
        mapOf(
            "transunionL2" to null,
            "transunionL3" to null,
        )
}
