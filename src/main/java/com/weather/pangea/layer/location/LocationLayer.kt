package com.weather.pangea.layer.location

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.colorOfInt
import kotlin.time.Instant

/**
 * Displays the user's current device location on the map. This Layer displays a Location Puck at
 * the user's current position. It can also display other UI elements, such as a pulsing dot.
 *
 * This Layer can be configured to display different images and shapes. Images should be
 * provided with their normal orientation pointing towards the top of the screen. For example, the
 * bearing image should point upwards to represent a bearing of 0°. If the bearing is not enabled,
 * the Layer will still operate properly, but the bearing image will be invisible. Bearing is the
 * direction the device is pointing and can mean either its direction of motion or heading,
 * depending on [BearingSource].
 */
class LocationLayer(
    puckImage: ImageStyle? = null,
    puckEnabled: Boolean = true,
    bearingImage: ImageStyle? = null,
    bearingEnabled: Boolean = false,
    bearingSource: BearingSource = BearingSource.COURSE,
    accuracyRing: ShapeStyle? = null,
    accuracyEnabled: Boolean = true,
    pulseColor: Int? = colorOfInt(0xff4a90e2.toInt()),
    id: String = nextId("location-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    slot: LayerSlot = LayerSlot.TOP,
    puckShadowEnabled: Boolean = true
) : Layer(
  id = id,
  opacity = opacity,
  zoomRange = zoomRange,
  timeRange = timeRange,
  slidingEnabled = slidingEnabled,
  slot = slot
) {
  /**
   * Creates a [LocationLayer] from a [LocationLayerOptions] object.
   */
  constructor(options: LocationLayerOptions) : this(
      puckImage = options.puckImage,
      puckEnabled = options.puckEnabled,
      bearingImage = options.bearingImage,
      bearingEnabled = options.bearingEnabled,
      bearingSource = options.bearingSource,
      accuracyRing = options.accuracyRing,
      accuracyEnabled = options.accuracyEnabled,
      pulseColor = options.pulseColor,
      id = options.id ?: nextId("location-layer"),
      opacity = options.opacity,
      zoomRange = options.zoomRange,
      timeRange = options.timeRange,
      slidingEnabled = options.slidingEnabled,
      slot = options.slot,
      puckShadowEnabled = options.puckShadowEnabled
  )

  /**
   * Optional properties publish Maybe instead of a nullable value, so a change to null can be sent
   * as an event.
   */
  private val puckImageSource = createEventSource<Maybe<ImageStyle>>()
  /**
   * The image that will be displayed for the puck, represented as an Android Resource. If null,
   * no puck will be displayed, the pulsing dot will display instead.
   */
  var puckImage by optionalEvent(puckImageSource, puckImage)

  private val puckEnabledSource = createEventSource<Boolean>()
  /**
   * Whether the puck should be enabled. If this is set to false, the pulsing dot will display
   * instead of a puck.
   */
  var puckEnabled by event(puckEnabledSource, puckEnabled)

  private val puckShadowEnabledSource = createEventSource<Boolean>()
  /**
   * Whether the puck should have a shadow. The shadow cannot be customized.
   */
  var puckShadowEnabled by event(puckShadowEnabledSource, puckShadowEnabled)

  private val bearingImageSource = createEventSource<Maybe<ImageStyle>>()
  /**
   * The image that will be displayed for the bearing, represented as an Android Resource.If null,
   * the bearing indicator will be invisible even if bearing is enabled.
   */
  var bearingImage by optionalEvent(bearingImageSource, bearingImage)

  private val bearingEnabledSource = createEventSource<Boolean>()
  /**
   * Whether the bearing indicator should be enabled.
   */
  var bearingEnabled by event(bearingEnabledSource, bearingEnabled)

  private val bearingSourceSource = createEventSource<BearingSource>()
  /**
   * Which value to use as the bearing.  If [BearingSource.COURSE], the bearing displayed
   * on the map will be the user's direction of travel, which will not change if the device is
   * stationary. If [BearingSource.HEADING], the bearing displayed on the map will be the
   * "compass" heading of the device; the direction that the device is pointing. This will update
   * when the device is rotated, even if it is stationary.
   */
  var bearingSource by event(bearingSourceSource, bearingSource)

  private val accuracyRingSource = createEventSource<Maybe<ShapeStyle>>()
  /**
   * A ring drawn around the user's location to indicate the accuracy of the location estimate.
   * Null to disable. The radius of this ring will depend on the user's estimate, and its
   * location will match the puck. If null, the accuracy ring will be invisible even if
   * accuracyEnabled is true.
   */
  var accuracyRing by optionalEvent(accuracyRingSource, accuracyRing)

  private val accuracyEnabledSource = createEventSource<Boolean>()
  /**
   * Whether the accuracy ring should be enabled.
   */
  var accuracyEnabled by event(accuracyEnabledSource, accuracyEnabled)

  private val pulseColorSource = createEventSource<Maybe<Int>>()
  /**
   * The color to use for the pulsing location dot. When this value is null or puck is enabled, no
   * pulsing location dot will be shown.
   */
  var pulseColor by optionalEvent(pulseColorSource, pulseColor)

  /** Events sent when the puck image, the puck and its shadow, the bearing image and indicator, the
   * accuracy ring, the pulse color or the bearing source change. */
  val puckImageChanged: EventSource<Maybe<ImageStyle>> get() = puckImageSource
  val puckEnabledChanged: EventSource<Boolean> get() = puckEnabledSource
  val puckShadowEnabledChanged: EventSource<Boolean> get() = puckShadowEnabledSource
  val bearingImageChanged: EventSource<Maybe<ImageStyle>> get() = bearingImageSource
  val bearingEnabledChanged: EventSource<Boolean> get() = bearingEnabledSource
  val accuracyRingChanged: EventSource<Maybe<ShapeStyle>> get() = accuracyRingSource
  val accuracyEnabledChanged: EventSource<Boolean> get() = accuracyEnabledSource
  val pulseColorChanged: EventSource<Maybe<Int>> get() = pulseColorSource
  val bearingSourceChanged: EventSource<BearingSource> get() = bearingSourceSource

  /**
   * Starts as null and stays null until an adapter emits a location.
   */
  private val locationSource = createEventSource<Maybe<GeoPoint>>()
  /**
   * The location of the user, if known. This may be null if location tracking is
   * disabled or unavailable for another reason, such as a lack of permissions.
   */
  var location by optionalEvent(locationSource, null)
    /**
     * Writable only from inside this class; the adapter subscriptions are what set it.
     */
    private set

  private val bearingEventSource = createEventSource<Maybe<Double>>()
  /**
   * The bearing (heading) of the user, if known. This may be null if location tracking
   * is disabled or unavailable for another reason, such as a lack of permissions.
   */
  var bearing by optionalEvent(bearingEventSource, null)
    /**
     * Writable only from inside this class; the adapter subscriptions are what set it.
     */
    private set

  /**
   * Holds the subscriptions to the current adapter's events; the adapter setter replaces them
   * whenever the adapter changes.
   */
  private val adapterDisposables = CompositeDisposable()
  /**
   * Starts as EmptyDisposable, so dispose works even if attach never ran.
   */
  private var visibilityDisposable: Disposable = EmptyDisposable

  // The Adapter has a setter so that when the Adapter changes, we can reconnect it
  @InternalPangeaApi
  override var adapter: LocationAdapter? = null
    set(value) {
      field = value
      // Drop subscriptions to any previous adapter first, so a replaced adapter can no longer
      // write location or bearing; assigning null leaves no subscriptions at all.
      adapterDisposables.clear()
      if (value != null) {
        // An adapter assigned after attach would otherwise not learn the current visibility until
        // isVisibleChanged next fires.
        value.isVisible = isVisible
        // Only the adapter's events update location and bearing, since their setters are private;
        // each event overwrites the previous value.
        adapterDisposables += value.locationEvents.nullableSubscribe { location = it }
        adapterDisposables += value.bearingEvents.nullableSubscribe { bearing = it }
      }
    }

  override fun attach(map: MapViewport) {
    super.attach(map)

    // An adapter assigned before attach gets the visibility that applies now that the Layer is on
    // a map.
    adapter?.isVisible = isVisible

    // Keep the adapter's visibility in sync with this Layer
    visibilityDisposable = isVisibleChanged.subscribe { adapter?.isVisible = it }
  }

  override fun dispose() {
    // Stop visibility forwarding before disposing the adapter, so setVisible is not called on a
    // disposed adapter.
    visibilityDisposable.dispose()
    // Disposing these subscriptions before the adapter is disposed keeps its final events from
    // reaching location or bearing.
    adapterDisposables.dispose()
    adapter?.dispose()
    // Going through the setter also clears adapterDisposables and makes retry a no-op from here
    // on.
    adapter = null
    // Completing each source ends the change events for that property, so subscribers learn that
    // no further values will arrive.
    puckImageSource.complete()
    puckEnabledSource.complete()
    puckShadowEnabledSource.complete()
    bearingImageSource.complete()
    bearingEnabledSource.complete()
    bearingSourceSource.complete()
    accuracyRingSource.complete()
    accuracyEnabledSource.complete()
    pulseColorSource.complete()
    // The base Layer is disposed last, after all adapter and event cleanup in this class.
    super.dispose()
  }

  /**
   * With no adapter, this evaluates to Unit and does nothing.
   */
  override fun retry() = adapter?.refreshLocation() ?: Unit

  /**
   * Which value to use as the bearing.
   */
  enum class BearingSource {
    /**
     * The course of the device will be used as the bearing. When stationary, this value will not
     * change.
     */
    COURSE,

    /**
     * The heading of the device will be used as the bearing. This value will change when the
     * user stationary, as long as they change the orientation of the device.
     */
    HEADING
  }
}
