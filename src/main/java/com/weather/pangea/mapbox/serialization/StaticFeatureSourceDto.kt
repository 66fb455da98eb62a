/*
 * Deserializes a static feature source and converts it into a StaticFeatureSource holding its
 * features.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.nextId
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.feature.StaticFeatureSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("StaticFeatureSource")
internal class StaticFeatureSourceDto(
    private val features: List<FeatureDto> = listOf(),
    private val options: StaticFeatureSourceOptionsDto = StaticFeatureSourceOptionsDto()
) : SourceDto() {

    override fun toSource(key: String?, context: ImportContext): StaticFeatureSource {
        // The id comes from options.id first, then the key, and otherwise is generated with the
        // static-feature-source prefix.
        val id = options.id.value ?: key ?: nextId("static-feature-source")

        return StaticFeatureSource(id).apply {
            // Collecting into a HashSet drops features that are equal to one already collected
            // before the set is added.
            add(this@StaticFeatureSourceDto.features.mapTo(HashSet()) { it.toFeature() })
        }
    }
}
