/*
 * Turns Android touch events into session replay records. On the main thread, move events collect
 * in replayState as positions plus a start time. A down, up or cancel event takes that batch,
 * resets the state and hands the batch and a copy of the ending event to the background processor,
 * which builds and stores the move and interaction records.
 */
package com.amplitude

import android.os.SystemClock
import android.view.MotionEvent
import com.amplitude.android.sessionreplay.SessionReplayInternal
import curtains.OnTouchEventListener

/**
 * [OnTouchEventListener] implementation that records touch events
 * for the session replay.
 */
class TouchEventRecorder(
    val sessionReplay: SessionReplayInternal,
) : OnTouchEventListener {

    companion object {

        /**
         * Builds up to two records, a move batch and then an interaction, each numbered from the
         * shared snapshot sequence so the batch gets the lower id, and stores them together;
         * nothing is stored when both are absent.
         */
        fun recordTouchSnapshots(
            touchMoves: ArrayList<Any>,
            touchStart: Long?,
            sessionReplay: SessionReplayInternal,
            touchSnapshot: TouchSnapshot?,
            timestamp: Long,
        ) {
            val incrementalEvents = mutableListOf<TypedRecord>()
            // A batch needs both positions and a start time, which becomes its timestamp.
            if (touchMoves.isNotEmpty() && touchStart != null) {
                incrementalEvents += TouchMoveSnapshot(
                    touchData = TouchPositions(
                        positions = touchMoves,
                    ),
                    timestamp = touchStart,
                    id = sessionReplay
                        .snapshotSequence
                        .incrementAndGet(),
                )
            }

            if (touchSnapshot != null) {
                incrementalEvents += IncrementalMouseInteractionEvent(
                    data = MouseInteractionData(
                        type = when (touchSnapshot.actionMasked) {
                            MotionEvent.ACTION_DOWN -> TouchEventType.TouchStart.value()
                            MotionEvent.ACTION_UP -> TouchEventType.TouchEnd.value()
                            else -> TouchEventType.TouchCancel.value()
                        },
                        x = touchSnapshot.x.toInt(),
                        y = touchSnapshot.y.toInt(),
                        id = DomElementNode.instanceCount,
                    ),
                    timestamp = timestamp,
                    id = sessionReplay
                        .snapshotSequence
                        .incrementAndGet(),
                )
            }

            if (incrementalEvents.isNotEmpty()) {
                sessionReplay.storeEventsForSession(
                    events = incrementalEvents,
                )
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent) {
        // We only care about recording touch events while the session should be recorded
        if (sessionReplay.shouldRecord()) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Converts the event's uptime-based time to wall-clock milliseconds: with wall
                    // clock 10,000, uptime 500 and eventTime 480, the result is 9,980.
                    val eventTime =
                        System.currentTimeMillis() - SystemClock.uptimeMillis() + event.eventTime

                    val touchMoves =
                        sessionReplay.replayState.touchPositions
                    val touchStart =
                        sessionReplay.replayState.touchStart

                    // The batch is taken and the state reset here, before the background task
                    // runs, so moves arriving afterwards start a fresh list instead of joining
                    // this one.
                    sessionReplay
                        .replayState
                        .touchPositions = arrayListOf()
                    sessionReplay
                        .replayState
                        .touchStart = null

                    // Action and coordinates are copied now, so the background task never reads
                    // the MotionEvent itself; an event with no pointers yields no interaction
                    // record.
                    val touchSnapshot = event.takeIf {
                        it.pointerCount >= 1
                    }?.run {
                        TouchSnapshot(
                            actionMasked = actionMasked,
                            x = MotionCoordinates.x(this),
                            y = MotionCoordinates.y(this),
                        )
                    }
                    sessionReplay
                        .backgroundProcessor
                        .submit {
                            recordTouchSnapshots(
                                touchMoves = touchMoves,
                                touchStart = touchStart,
                                sessionReplay = sessionReplay,
                                touchSnapshot = touchSnapshot,
                                timestamp = eventTime,
                            )
                        }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Only the first move of a gesture sets the start, taken from the gesture's
                    // down time and converted to wall-clock time the same way.
                    if (sessionReplay.replayState.touchStart == null) {
                        val eventTime =
                            System.currentTimeMillis() - SystemClock.uptimeMillis() + event.downTime

                        sessionReplay
                            .replayState
                            .touchStart = eventTime
                    }

                    val touchPosition = event.takeIf {
                        it.pointerCount >= 1
                    }?.run {
                        // Here eventTime and downTime are the event's own, so timeOffset is the
                        // milliseconds since the down: downTime 1,000 and eventTime 1,040 give 40.
                        TouchPoint(
                            x = MotionCoordinates.x(
                                motionEvent = this,
                            ).toInt(),
                            y = MotionCoordinates.y(
                                motionEvent = this,
                            ).toInt(),
                            id = DomElementNode.instanceCount,
                            timeOffset = eventTime - downTime
                        )
                    }
                    if (touchPosition != null) {
                        sessionReplay.replayState.touchPositions.add(
                            element = touchPosition,
                        )
                    }
                }
            }
        }
    }
}
