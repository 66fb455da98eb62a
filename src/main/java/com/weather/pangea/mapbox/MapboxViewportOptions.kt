package com.weather.pangea.mapbox

import com.weather.pangea.core.Definable
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.undefined
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.weather.pangea.visual.Font
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Specifies viewport options unique to Mapbox.
 *
 * @property attribution [MapboxAttributionOptions] to configure the attribution component.
 * @property attributionEnabled Whether to enable the attribution component. Deprecated. Please call [withAttribution].
 * @property backgroundContext Coroutine context to perform work asynchronously when necessary.
 * @property compass [MapboxCompassOptions] to configure the compass component.
 * @property compassEnabled Whether to enable the compass component. Deprecated. Please call [withCompass].
 * @property crossSourceCollisions Set to true to place labels from all sources together, and false to place labels from each source separately.
 * @property fonts Map of fonts and corresponding resources.
 * @property logo [MapboxLogoOptions] to configure the logo component.
 * @property logoEnabled Whether to enable the logo component. Deprecated. Please call [withLogo].
 * @property optimizeForTerrain Set to true when camera transitions should optimize for terrain.
 * @property scaleBar [MapboxScaleBarOptions] to configure the scale bar component.
 * @property scaleBarEnabled Whether to enable the scale bar component. Deprecated. Please call [withScaleBar].
 * @property sky [MapboxSky] preference; undefined by default.
 * @property symbolScale Scale factor applied to the image size on every symbol; must be greater than 0.
 * @property terrain [MapboxTerrain] preference; undefined by default.
 * @property useTextureView Whether to use TextureView instead of SurfaceView for embedded Android MapViews.
 */
public class MapboxViewportOptions(
  fonts: Map<Font, String> = DEFAULT_FONTS,
  crossSourceCollisions: Boolean = false,
  optimizeForTerrain: Boolean = true,
  attributionEnabled: Boolean = true,
  logoEnabled: Boolean = true,
  compassEnabled: Boolean = true,
  scaleBarEnabled: Boolean = false,
  backgroundContext: CoroutineContext = Dispatchers.Default
) {
  /**
   * Whether to use TextureView instead of SurfaceView for embedded Android MapViews.
   */
  public var useTextureView: Boolean = false

  /**
   * Map of fonts and corresponding resources
   */
  public var fonts: Map<Font, String> = fonts

  /**
   * Set to true to place labels from all sources together, and false to place labels from each source separately
   */
  public var crossSourceCollisions: Boolean = crossSourceCollisions

  /**
   * Set to true when camera transitions should optimize for terrain
   */
  @Deprecated("Mapbox v9 no longer supports directly modifying terrain optimization")
  public var optimizeForTerrain: Boolean = optimizeForTerrain

  /**
   * Whether to enable the logo component
   */
  @Deprecated("This may be removed in a future version. Please call [withLogo] with MapboxLogoOptions.", ReplaceWith("withLogo(MapboxLogoOptions().apply { isEnabled = value })"))
  public var logoEnabled: Boolean
    get() = logo.isEnabled
    set(value) {
      // The constructor flag only seeds logo.isEnabled; after that this property reads and writes
      // whatever logo object is current, so a later withLogo discards the earlier flag.
      logo.isEnabled = value
    }

  /**
   * {@link MapboxLogoOptions} to configure the logo component.
   */
  public var logo: MapboxLogoOptions = MapboxLogoOptions().apply { isEnabled = logoEnabled }

  /**
   * Whether to enable the scale bar component.
   */
  @Deprecated("This may be removed in a future version. Please call [withScaleBar] with MapboxScaleBarOptions.", ReplaceWith("withScaleBar(MapboxScaleBarOptions().apply { isEnabled = value })"))
  public var scaleBarEnabled: Boolean
    get() = scaleBar.isEnabled
    set(value) {
      // Delegates to the current scaleBar object; replacing scaleBar replaces this value too.
      scaleBar.isEnabled = value
    }

  /**
   * [MapboxScaleBarOptions] to configure the scale bar component.
   */
  public var scaleBar: MapboxScaleBarOptions = MapboxScaleBarOptions().apply { isEnabled = scaleBarEnabled }

  /**
   * Whether to enable the compass component.
   */
  @Deprecated("This may be removed in a future version. Please call [withCompass] with MapboxCompassOptions.", ReplaceWith("withCompass(MapboxCompassOptions().apply { isEnabled = value })"))
  public var compassEnabled: Boolean
    get() = compass.isEnabled
    set(value) {
      // Delegates to the current compass object; replacing compass replaces this value too.
      compass.isEnabled = value
    }

  /**
   * [MapboxCompassOptions] to configure the compass component.
   */
  public var compass: MapboxCompassOptions = MapboxCompassOptions().apply { isEnabled = compassEnabled }

  /**
   * Whether to enable the attribution component.
   */
  @Deprecated("This may be removed in a future version. Please call [withAttribution] with MapboxAttributionOptions.", ReplaceWith("withAttribution(MapboxAttributionOptions().apply { isEnabled = value })"))
  public var attributionEnabled: Boolean
    get() = attribution.isEnabled
    set(value) {
      // Delegates to the current attribution object; replacing attribution replaces this value
      // too.
      attribution.isEnabled = value
    }

  /**
   * [MapboxAttributionOptions] to configure the attribution component.
   */
  public var attribution: MapboxAttributionOptions = MapboxAttributionOptions().apply { isEnabled = attributionEnabled }

  /**
   * Scale factor applied to the image size on every symbol; must be greater than 0.
   */
  public var symbolScale: Double by PropertyDelegates.precondition(1.0) {
    // Zero, negative values and NaN all fail this check (NaN > 0.0 is false) and throw
    // IllegalArgumentException; the default is 1.0.
    require(it > 0.0) { "symbolScale must be greater than 0 but was $it" }
  }

  /**
   * [MapboxTerrain] preference; undefined by default.
   */
  public var terrain: Definable<MapboxTerrain> = undefined()

  /**
   * [MapboxSky] preference; undefined by default.
   */
  public var sky: Definable<MapboxSky> = undefined()

  /**
   * Coroutine context to perform work asynchronously when necessary.
   */
  public var backgroundContext: CoroutineContext = backgroundContext

  /**
   * @suppress
   */
  public fun withFonts(fonts: Map<Font, String>): MapboxViewportOptions = apply {
    // The given map is stored as the fonts value.
    this.fonts = fonts
  }

  /**
   * @suppress
   */
  public fun withCrossSourceCollisions(crossSourceCollisions: Boolean): MapboxViewportOptions = apply {
    this.crossSourceCollisions = crossSourceCollisions
  }

  /**
   * Still sets the flag, even though the property itself is deprecated.
   */
  @Deprecated("")
  public fun withOptimizeForTerrain(optimizeForTerrain: Boolean): MapboxViewportOptions = apply {
    this.optimizeForTerrain = optimizeForTerrain
  }

  /**
   * @suppress
   */
  public fun withLogoEnabled(logoEnabled: Boolean): MapboxViewportOptions = apply {
    // This mutates the logo object in place, so order matters: withLogoEnabled(false).withLogo(x)
    // ends with x.isEnabled, not false.
    this.logo.isEnabled = logoEnabled
  }

  /**
   * Configures the logo component
   */
  public fun withLogo(logo: MapboxLogoOptions): MapboxViewportOptions = apply {
    // Replaces the whole logo object, including its enabled state, so any earlier withLogoEnabled
    // call has no effect.
    this.logo = logo
  }

  /**
   * Whether to enable the scale bar component.
   */
  public fun withScaleBarEnabled(scaleBarEnabled: Boolean): MapboxViewportOptions = apply {
    // This mutates the current scaleBar object; a later withScaleBar replaces it, enabled state
    // included.
    this.scaleBar.isEnabled = scaleBarEnabled
  }

  /**
   * Configures the scale bar component.
   */
  public fun withScaleBar(scaleBar: MapboxScaleBarOptions): MapboxViewportOptions = apply {
    this.scaleBar = scaleBar
  }

  /**
   * Whether to enable the compass component.
   */
  public fun withCompassEnabled(compassEnabled: Boolean): MapboxViewportOptions = apply {
    // This mutates the current compass object; a later withCompass replaces it, enabled state
    // included.
    this.compass.isEnabled = compassEnabled
  }

  /**
   * Configures the compass component.
   */
  public fun withCompass(compass: MapboxCompassOptions): MapboxViewportOptions = apply {
    this.compass = compass
  }

  /**
   * Whether to enable the attribution component.
   */
  public fun withAttributionEnabled(attributionEnabled: Boolean): MapboxViewportOptions = apply {
    // This mutates the current attribution object; a later withAttribution replaces it, enabled
    // state included.
    this.attribution.isEnabled = attributionEnabled
  }

  /**
   * Configures the attribution component.
   */
  public fun withAttribution(attribution: MapboxAttributionOptions): MapboxViewportOptions = apply {
    this.attribution = attribution
  }

  /**
   * @suppress
   */
  public fun withSymbolScale(symbolScale: Double): MapboxViewportOptions = apply {
    // This assignment goes through the precondition delegate, so an invalid scale throws here and
    // ends the builder chain.
    this.symbolScale = symbolScale
  }

  /**
   * Sets [MapboxTerrain] preference.
   */
  public fun withTerrain(terrain: Definable<MapboxTerrain>): MapboxViewportOptions = apply {
    // Passing undefined() restores the default state of having no terrain preference.
    this.terrain = terrain
  }

  /**
   * Sets [MapboxSky] preference.
   */
  public fun withSky(sky: Definable<MapboxSky>): MapboxViewportOptions = apply {
    // Passing undefined() restores the default state of having no sky preference.
    this.sky = sky
  }

  /**
   * @suppress
   */
  public fun withUseTextureView(useTextureView: Boolean): MapboxViewportOptions = apply {
    this.useTextureView = useTextureView
  }

  /**
   * Coroutine context to perform work asynchronously when necessary.
   */
  public fun withBackgroundContext(backgroundContext: CoroutineContext): MapboxViewportOptions = apply {
    // This replaces the constructor value, which defaults to Dispatchers.Default.
    this.backgroundContext = backgroundContext
  }
}
