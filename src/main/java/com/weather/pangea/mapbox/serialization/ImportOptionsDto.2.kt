/*
 * Turns a deserialized set of map options into the two option objects that a map state is built
 * from. toOptions runs toMapViewportOptions for the general viewport settings, such as the camera,
 * ranges, locale, timeout, sources and layers. It then runs toMapboxViewportOptions for the
 * renderer settings: collisions, symbol scale, sky, terrain, fonts and the on-map controls.
 * Sources are converted before layers because layers are resolved against the shared source map,
 * which also collects nested sources created while converting. Basemap, sky and terrain keep the
 * gap between an undefined value and a defined one whose value is null.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Definable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.definedOf
import com.weather.pangea.core.getOrDefault
import com.weather.pangea.core.localeFor
import com.weather.pangea.core.undefined
import com.weather.pangea.core.undefinedInstance
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.MapProjection
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.WorldView
import com.weather.pangea.mapbox.DEFAULT_FONTS
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.mapbox.MapState
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.source.Source
import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Serializable form of imported map options. NullForUndefined and Definable fields marked NEVER
 * are left out of the output while they keep their defaults. The constructor is internal:
 * instances come from deserialization, copy or a viewport's export (toDto).
 */
@Serializable
public class ImportOptionsDto internal constructor(
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val animator: NullForUndefined<AnimatorDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val automation: NullForUndefined<AutomationDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val exported: NullForUndefined<@Serializable(with = InstantSerializer::class) Instant> =
        NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @Serializable(with = DefinableSerializer::class)
    private val basemap: Definable<@Serializable(with = BasemapSerializer::class) MapboxBasemapDto> = undefined(),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val behaviors: NullForUndefined<BehaviorsDto> = NullForUndefined(null),
    @Serializable(with = BearingSerializer::class)
    private val bearing: Double = 0.0,
    @Serializable(with = GeoPointSerializer::class)
    private val geoCenter: GeoPoint = GeoPoint(0.0, 0.0),
    private val language: String? = null,
    private val loadingTimeout: ULong = 5000u,
    @Serializable(with = PitchSerializer::class)
    private val pitch: Double = 0.0,
    @Serializable(with = PitchRangeSerializer::class)
    private val pitchRange: DoubleRange = DoubleRange(0.0, 85.0),
    @Serializable(with = MapProjectionSerializer::class)
    private val projection: MapProjection = MapProjection.MERCATOR,
    @Serializable(with = ZoomLevelSerializer::class)
    private val zoomLevel: Double = 3.0,
    @Serializable(with = ZoomRangeSerializer::class)
    private val zoomRange: DoubleRange = DoubleRange(0.0, 25.0),
    @Serializable(with = GeoBoundsSerializer::class)
    private val maximumBounds: GeoBounds? = null,
    @Serializable(with = WorldViewSerializer::class)
    private val worldView: WorldView? = null,
    private val crossSourceCollision: Boolean = false,
    private val symbolScale: Double = 1.0,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val fonts: NullForUndefined<Map<String, List<FontFaceDto>>> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @Serializable(with = DefinableSerializer::class)
    private val sky: Definable<SkyDto> = undefined(),
    @Serializable(with = DefinableSerializer::class)
    private val terrain: Definable<TerrainDto> = undefined(),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val attribution: NullForUndefined<AttributionDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val logo: NullForUndefined<LogoDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val compass: NullForUndefined<CompassDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val scaleBar: NullForUndefined<ScaleBarDto> = NullForUndefined(null),
    private val sources: Map<String, SourceDto> = emptyMap(),
    private val layers: List<LayerDto> = emptyList()
) {
    /**
     * Returns a copy with the given map control options and symbol scale replaced.
     */
    internal fun copy(
        attribution: NullForUndefined<AttributionDto> = this.attribution,
        logo: NullForUndefined<LogoDto> = this.logo,
        compass: NullForUndefined<CompassDto> = this.compass,
        scaleBar: NullForUndefined<ScaleBarDto> = this.scaleBar,
        symbolScale: Double = this.symbolScale,
    ): ImportOptionsDto =
        ImportOptionsDto(
            animator, automation, exported, basemap, behaviors, bearing, geoCenter, language, loadingTimeout,
            pitch, pitchRange, projection, zoomLevel, zoomRange, maximumBounds, worldView, crossSourceCollision,
            symbolScale, fonts, sky, terrain, attribution, logo, compass, scaleBar, sources, layers,
        )

    // Both halves read the same import context, and the viewport half is built first.
    internal fun toOptions(context: ImportContext): MapState =
        MapState(
            toMapViewportOptions(context),
            toMapboxViewportOptions(context))

    // Copies scalar camera settings across unchanged and converts nested records through their own
    // conversion methods.
    private fun toMapViewportOptions(context: ImportContext): MapViewportOptions =
        MapViewportOptions().apply {
            // An absent or null animator, automation or behaviors record leaves the matching
            // option null rather than creating default options.
            animatorOptions = this@ImportOptionsDto.animator.value?.toAnimationOptions()
            automation = this@ImportOptionsDto.automation.value?.toAutomation()
            // An undefined basemap becomes the undefined instance, and getOrDefault then turns it
            // into null. A defined basemap whose value is null becomes definedOf of the empty
            // string, so the option holds the empty string rather than null.
            basemap =
                (if (this@ImportOptionsDto.basemap.undefined) {
                    undefinedInstance
                } else {
                    definedOf(this@ImportOptionsDto.basemap.value?.toBasemap() ?: "")
                }).getOrDefault(null)
            behaviors = this@ImportOptionsDto.behaviors.value?.toMapBehaviorsOptions()
            worldView = this@ImportOptionsDto.worldView
            bearing = this@ImportOptionsDto.bearing
            exported = this@ImportOptionsDto.exported.value
            geoCenter = this@ImportOptionsDto.geoCenter
            // With no language the locale stays null; otherwise the language string is passed as
            // the second argument of localeFor.
            locale = this@ImportOptionsDto.language?.let {
                localeFor("", it)
            }
            // The stored count is read as milliseconds, so the default 5000 becomes a 5000 ms
            // TimeSpan.
            loadingTimeout = TimeSpan(milliseconds = this@ImportOptionsDto.loadingTimeout.toLong())
            pitch = this@ImportOptionsDto.pitch
            pitchRange = this@ImportOptionsDto.pitchRange
            projection = this@ImportOptionsDto.projection
            zoomLevel = this@ImportOptionsDto.zoomLevel
            zoomRange = this@ImportOptionsDto.zoomRange
            maximumBounds = this@ImportOptionsDto.maximumBounds
            // Nested sources created during conversion are registered in the same map as the top-level ones.
            val sourceMap = LinkedHashMap<String, Source>()
            // The sequence is lazy, so each source's conversion runs just before its own entry is
            // put into sourceMap. Any nested sources it registers therefore land ahead of their
            // parent in insertion order. A source whose conversion returns null is dropped. A
            // later entry with an id already present replaces the earlier value.
            this@ImportOptionsDto.sources.asSequence()
                .mapNotNull { (id, dto) ->
                    dto.toSource(id, context, sourceMap) { nestedSource ->
                        sourceMap[nestedSource.id] = nestedSource
                    }?.let {
                        id to it
                    }
                }
                .toMap(sourceMap)
            // Must run after the source conversion above, because each layer looks up its source
            // in the completed map. Layers whose conversion returns null are left out.
            layers = this@ImportOptionsDto.layers.mapNotNull {
                it.toLayer(context, sourceMap)
            }
            // The LinkedHashMap itself is assigned, so sources keep the order in which they were
            // registered.
            sources = sourceMap
        }

    // Fills the Mapbox-specific options, leaving the options object's own defaults in place for
    // any control record that is absent.
    private fun toMapboxViewportOptions(context: ImportContext): MapboxViewportOptions =
        MapboxViewportOptions().apply {
            crossSourceCollisions = this@ImportOptionsDto.crossSourceCollision
            symbolScale = this@ImportOptionsDto.symbolScale
            // An undefined sky stays undefined. A defined sky with a null value becomes
            // definedOf(null), keeping the two cases apart for the consumer.
            sky = if (this@ImportOptionsDto.sky.undefined) {
                undefined()
            } else {
                definedOf(this@ImportOptionsDto.sky.value?.toSky())
            }
            // Terrain follows the same rule as sky, even though terrain is written out even when
            // it keeps its default.
            terrain = if (this@ImportOptionsDto.terrain.undefined) {
                undefined()
            } else {
                definedOf(this@ImportOptionsDto.terrain.value?.toTerrain())
            }

            // When no fonts were supplied, or the value is null, DEFAULT_FONTS is used instead of
            // an empty map.
            fonts =
                this@ImportOptionsDto.fonts.value?.toFontMap()
                    ?: DEFAULT_FONTS

            // Each control is assigned only when its record is present, and the record is
            // converted using the screen density from the import context.
            this@ImportOptionsDto.attribution.value?.let {
                attribution = it.toMapboxAttributionOptions(context.density)
            }

            this@ImportOptionsDto.logo.value?.let {
                logo = it.toMapboxLogoOptions(context.density)
            }

            this@ImportOptionsDto.compass.value?.let {
                compass = it.toMapboxCompassOptions(context.density)
            }

            this@ImportOptionsDto.scaleBar.value?.let {
                scaleBar = it.toMapboxScaleBarOptions(context.density)
            }
        }
}
