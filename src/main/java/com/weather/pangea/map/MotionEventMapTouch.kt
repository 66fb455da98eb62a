/*
 * Turns a stream of Android MotionEvents into map touch events. Each event becomes a list of Touch
 * values, one per pointer, holding screen coordinates and the viewport's geographic conversion.
 * Move, down, up and cancel are then triggered, and the event goes on to a GestureDetector that
 * raises press, long-press and confirmed-tap events. Listening starts in the constructor and stops
 * in dispose, which also empties touches.
 */
package com.weather.pangea.map

import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.OnGestureListener
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableReference
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point

/**
 * The detector factory defaults to building a plain GestureDetector from the given context and
 * listener.
 */
public class MotionEventMapTouch(
    private val motionEvents: EventSource<MotionEvent>,
    private val viewport: MapViewport,
    context: Context,
    gestureDetectorFactory:
        (Context, OnGestureListener) -> GestureDetector =
        { ctx, listener ->
            GestureDetector(ctx, listener)
        },
) : AbstractMapTouch() {

    // Each gesture callback builds its Touch from the pointer at the event's action index.
    private val gestureDetector =
        gestureDetectorFactory(
            context,
            object : SimpleOnGestureListener() {
                override fun onLongPress(event: MotionEvent) {
                    triggerLongPress(createTouch(event, event.actionIndex))
                }

                override fun onShowPress(event: MotionEvent) {
                    triggerPress(createTouch(event, event.actionIndex))
                }

                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    triggerTap(createTouch(event, event.actionIndex))
                    return true
                }
            },
        )

    // Holds the pointers still down after the latest event; lifted or cancelled pointers are left
    // out.
    override var touches: List<Touch> = listOf()
        private set

    private val _motionEventDisposable = DisposableReference()
    private var motionEventDisposable: Disposable by _motionEventDisposable

    init {
        registerForEvents()
    }

    private fun createTouch(event: MotionEvent, pointerIndex: Int): Touch {
        val pointerId = event.getPointerId(pointerIndex)
        val screenPoint = Point(event.getX(pointerIndex).toDouble(), event.getY(pointerIndex).toDouble())
        val geoPoint = viewport.convertToGeo(screenPoint)
        return Touch(
            touchId = pointerId,
            geoPoint = geoPoint,
            screenPoint = screenPoint,
        )
    }

    private fun registerForEvents() {
        motionEventDisposable =
            motionEvents.subscribe { motionEvent ->
                val touches = (0 until motionEvent.pointerCount).map { createTouch(motionEvent, it) }.toMutableList()
                val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
                // This separate reference keeps the pointer available to the up and cancel
                // callbacks after it is removed from the list.
                val touch = touches.first { it.touchId == pointerId }
                val actionMasked = motionEvent.actionMasked

                when (actionMasked) {
                    // For example, with two fingers down, lifting one leaves a single Touch in the
                    // stored list.
                    ACTION_UP,
                    ACTION_CANCEL,
                    ACTION_POINTER_UP,
                    -> touches.remove(touch)
                }

                // A touch counts as moved when it differs from the previous touch with the same id
                val changedTouches = if (actionMasked == ACTION_MOVE) {
                    // this.touches still holds the previous event's list, because it is replaced
                    // only below. Touch is a data class, so any change in position counts as a
                    // move, and a new id counts too.
                    touches.filter { newTouch ->
                        this.touches.firstOrNull { it.touchId == newTouch.touchId } != newTouch
                    }
                } else {
                    listOf()
                }

                // The list is replaced before any trigger so that listeners read the updated list.
                this.touches = touches

                changedTouches.forEach {
                    triggerMove(it)
                }

                when (actionMasked) {
                    ACTION_DOWN,
                    ACTION_POINTER_DOWN,
                    -> triggerDown(touch)

                    ACTION_UP,
                    ACTION_POINTER_UP,
                    -> triggerUp(touch)

                    ACTION_CANCEL,
                    -> triggerCancel(touch)
                }

                // The detector receives every event, after the map callbacks have run.
                gestureDetector.onTouchEvent(motionEvent)
            }
    }

    private fun unregisterForEvents() {
        motionEventDisposable.dispose()
        touches = listOf()
    }

    override fun dispose() {
        // Ends the subscription and clears touches before releasing the reference holder and the
        // base class.
        unregisterForEvents()
        _motionEventDisposable.dispose()
        super.dispose()
    }
}
