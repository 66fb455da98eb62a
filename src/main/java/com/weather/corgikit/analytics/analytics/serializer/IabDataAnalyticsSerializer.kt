/*
 * Serializes IabData for analytics as the output of the shared iabData adapter's toJson call.
 */
package com.weather.corgikit.analytics.analytics.serializer

import com.weather.corgikit.sdui.viewdata.IabData
import com.weather.corgikit.serialization.Adapters

class IabDataAnalyticsSerializer(
    private val adapters: Adapters,
) : AnalyticsSerializer<IabData> {
    override suspend fun serialize(input: IabData) =
        adapters.iabData.toJson(input)
}
