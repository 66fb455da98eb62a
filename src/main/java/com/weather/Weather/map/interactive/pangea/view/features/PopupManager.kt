/*
 * Shows a map popup for touched features and ties each popup to the subscription that loads its
 * details. showPopup asks the handler for a callout view and opens it at the touch point. After
 * layout it anchors the callout above that point and flies the camera so the callout sits on
 * screen. The popupMap links each popup to its subscription, so removing a popup, or destroying
 * the manager, cancels a pending load.
 */
package com.weather.Weather.map.interactive.pangea.view.features

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap

import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.SphericalMercatorProjection
import com.weather.pangea.map.PangeaMap
import com.weather.pangea.map.camera.AnimationType
import com.weather.pangea.map.camera.Camera
import com.weather.pangea.map.camera.CameraAnimationOptionsBuilder
import com.weather.pangea.map.camera.CameraPositionBuilder
import com.weather.pangea.map.camera.EasingFunction
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.popup.Popup
import com.weather.pangea.util.measurements.Dp

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.pow

class PopupManager(
    private val parentView: ViewGroup, private val pangeaMap: PangeaMap
) {

    /**
     * Entries are added only by showPopup and are dropped by removePopup or destroy.
     */
    private val popupMap = ArrayMap<Popup, Disposable>()

    /**
     * Cancels every pending details load but leaves the popups on the map; removeAllPopups closes
     * them first.
     */
    fun destroy() {
        popupMap.values.forEach(Disposable::dispose)
        popupMap.clear()
    }

    fun removeAllPopups() {
        pangeaMap.popupCoordinator.closeAllPopups()
        destroy()
    }

    /**
     * If the popup isn't tracked, remove returns null and nothing is disposed.
     */
    fun removePopup(closedPopup: Popup) {
        popupMap.remove(closedPopup)?.dispose()
    }

    fun showPopup(
        mapView: View,
        camera: Camera,
        features: List<Feature>,
        touchLocation: LatLng,
        calloutHandler: FeatureCalloutHandler,
        detailsRequester: Single<Map<String, Any>>
    ) {
        val callout = calloutHandler.createView(features, parentView)

        val popup = Popup(callout, touchLocation, PointF(0f, 0f))

        // Posting defers this until the callout has been measured. The offset then puts the
        // callout's bottom-center on the touch point; for example, a 200x100 px callout gets the
        // offset (-100, -100).
        callout.post {
            popup.offset = PointF((-callout.width / 2).toFloat(), -callout.height.toFloat())
            pangeaMap.popupCoordinator.updateScreenPosition()
            callout.visibility = View.VISIBLE

            // With no current camera position, the popup is shown but the camera stays put.
            pangeaMap.camera.currentPosition?.let { oldPosition ->
                val newPosition =
                    CameraPositionBuilder().setTarget(touchLocation).setZoom(oldPosition.zoom).build()

                // The world width in pixels at this zoom is a 256 dp tile doubled per zoom level,
                // so zoom 3 gives 2048 dp, converted to pixels.
                val mapSize = Dp.toPixel(256f, callout.context) * 2.0.pow(newPosition.zoom)
                val projection = SphericalMercatorProjection(mapSize)
                val center = projection.toPoint(newPosition.target)

                // Moving the target up by half the callout height leaves the touch point that far
                // below screen center, so the callout above it appears centered.
                val target = projection.toLatLng(PointF(center.x, center.y - callout.height / 2f))

                val newAnimationOptions =
                    CameraAnimationOptionsBuilder().setAnimationType(AnimationType.FLY)
                        .setEasingFunction(EasingFunction.INTERPOLATED).setDuration(
                            TimeUnit.SECONDS.toMillis(1).toInt()
                        ).build()

                camera.move(
                    CameraPositionBuilder().setTarget(target).setZoom(oldPosition.zoom).build(),
                    newAnimationOptions
                )
            }
        }

        // Touching the map does not close this popup.
        popup.isCloseOnTouch = false
        pangeaMap.popupCoordinator.openPopup(popup)

        // The details are fetched on the io scheduler and delivered on the main thread, so the
        // handler can update views. The disposable is kept under the popup for later cancellation.
        popupMap[popup] = detailsRequester.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(
                { details -> calloutHandler.updateWithDetails(details, popup, pangeaMap.popupCoordinator) },
                { failure -> calloutHandler.onDetailsFailed(failure) }
            )
    }
}
