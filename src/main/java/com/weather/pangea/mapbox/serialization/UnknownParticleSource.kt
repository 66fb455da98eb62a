/*
 * A serializable particle source placeholder whose conversion always returns null without calling
 * the source factory.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.source.grid.GridSource
import kotlinx.serialization.Serializable

@Serializable
internal data object UnknownParticleSource : ParticleSourceDto() {
    override fun toParticleSource(
        key: String?,
        sourceFactory: (SourceDto) -> GridSource?
    ): Nothing? {
        return null
    }
}
