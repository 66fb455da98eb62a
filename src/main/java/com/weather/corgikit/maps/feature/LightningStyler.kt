/*
 * Draws each lightning strike as an image marker whose opacity falls linearly with its age,
 * measured against the animator's current time. Strikes older than the fade window are hidden. The
 * companion object also holds the radii used for the lightning range circles.
 */
package com.weather.corgikit.maps.feature

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMiles
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.time.Animator
import com.weather.pangea.visual.ImageStyle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

class LightningStyler(private val animator: Animator) : AbstractFeatureStyler() {

    override fun stylePoint(feature: PointFeature): Overlay? {
        // A feature without an instant time is treated as infinitely old, so the check below
        // always hides it.
        val instant = (feature.time as? DataTimeInstant)?.instant ?: Instant.DISTANT_PAST
        val age = animator.time - instant

        // Strikes timed after the animator's time, or aged 30 minutes or more, get no overlay.
        if (age < Duration.ZERO || age >= FADE_DURATION) return null

        // For example, a 12-minute age gives 1 - 12/30 = 0.6; opacity ranges over (0, 1].
        val opacity = 1 - age / FADE_DURATION

        return ImageMarker(
            feature.geometry,
            ImageStyle("lightning", opacity = opacity)
        )
    }

    companion object {
        val FADE_DURATION: Duration = 30.toDuration(DurationUnit.MINUTES)
        val NORMAL_RADIUS: Distance = 10.0.toMiles()
        val PREMIUM_RADIUS: Distance = 30.0.toMiles()
    }
}
