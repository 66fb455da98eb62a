/*
 * Holds the serializable definition of the radar feature flag and turns its decoded config into
 * the map layer's RadarConfiguration. Decoding goes through the custom serializers named on each
 * property, so lists and maps may arrive with null entries. Callers then read Config.sanitized,
 * which strips those nulls and re-keys basemap styles, before the data reaches map code.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.filterNotNull
import com.weather.corgikit.filterNotNullImmutable
import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.maps.config.BasemapStyleConfig
import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.maps.config.RadarConfiguration
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.ImmutableListSerializer
import com.weather.corgikit.staticassets.serialization.ImmutableMapSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.corgikit.staticassets.serialization.maps.AddOnLayerConfigurationSerializer
import com.weather.corgikit.staticassets.serialization.maps.BasemapStyleConfigSerializer
import com.weather.corgikit.staticassets.serialization.maps.LayerConfigurationSerializer
import com.weather.corgikit.staticassets.serialization.maps.LegendSerializer
import com.weather.corgikit.staticassets.serialization.maps.OverlayConfigurationSerializer
import com.weather.util.android.Version
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RadarFeature(
    override val featureType: String,
    override val description: String?,
    @Serializable(VersionSerializer::class)
    override val minVersion: Version?,
    @Serializable(VersionSerializer::class)
    override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(RuleSerializer::class) Rule>?,
    override val name: String?,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<RadarFeature.Config> {

    companion object {
        const val TYPE = "radar"
    }

    /**
     * Every property has a default, so a missing key decodes to an empty list or map, or to null.
     * Element types are nullable, so single entries that decode to null are kept here until
     * sanitized runs.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val overlays: @Serializable(ImmutableListSerializer::class) ImmutableList<@Serializable(OverlayConfigurationSerializer::class) OverlayConfiguration?> = persistentListOf(),
        val addOns: @Serializable(ImmutableListSerializer::class) ImmutableList<@Serializable(AddOnLayerConfigurationSerializer::class) AddOnLayerConfiguration?> = persistentListOf(),
        val others: @Serializable(ImmutableListSerializer::class) ImmutableList<@Serializable(LayerConfigurationSerializer::class) LayerConfiguration?> = persistentListOf(),
        val styles: @Serializable(ImmutableMapSerializer::class) ImmutableMap<String?, @Serializable(BasemapStyleConfigSerializer::class) BasemapStyleConfig?>? = persistentMapOf(),
        val roadPreview: String? = null,
        val legends: @Serializable(ImmutableMapSerializer::class) ImmutableMap<String, @Serializable(LegendSerializer::class) Legend> = persistentMapOf()
    ) : Feature.ConfigData {

        // Style keys are matched to basemaps by name; entries without a matching basemap are dropped.
        val sanitized: RadarConfiguration
            get() {
                // The three layer lists are passed through filterNotNullImmutable before being
                // handed to RadarConfiguration.
                val actualOverlays = overlays.filterNotNullImmutable()
                val actualAddOns = addOns.filterNotNullImmutable()
                val actualOthers = others.filterNotNullImmutable()
                // A null styles map becomes an empty map. Each remaining key is replaced by the
                // first MapBasemap entry whose name it equals. Unmatched keys all become the key
                // null, so in mapKeys only the last of them survives before filterNotNull runs.
                val actualStyles = (styles?.mapKeys { entry ->
                    MapBasemap.entries.firstOrNull {
                        // This is String?.equals with ignoreCase false, so the match is
                        // case-sensitive. For example, a key "dark" does not match an entry named
                        // "DARK", and a null key never matches.
                        entry.key.equals(it.name)
                    }
                } ?: persistentMapOf()).filterNotNull().toImmutableMap()
                // roadPreview and legends are copied unchanged, since neither can hold null
                // entries to strip.
                val actualRoadPreview = roadPreview
                val actualLegends = legends

                // This is a getter with no cache, so every read of sanitized redoes the filtering
                // and builds a new RadarConfiguration.
                return RadarConfiguration(
                    overlays = actualOverlays,
                    addOns = actualAddOns,
                    others = actualOthers,
                    styles = actualStyles,
                    roadPreview = actualRoadPreview,
                    legends = actualLegends
                )
            }
    }
}
