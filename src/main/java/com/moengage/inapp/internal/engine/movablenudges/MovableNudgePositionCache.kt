package com.moengage.inapp.internal.engine.movablenudges

import com.moengage.inapp.internal.engine.movablenudges.utils.NudgeRelativePosition
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-scoped storage for the user's last-dragged nudge positions, stored as fractions of
 * the safe area and keyed by Activity and campaign.
 */
internal object MovableNudgePositionCache {

    /** activityName → campaignId → relative position within the safe area. */
    private val positions = ConcurrentHashMap<String, ConcurrentHashMap<String, NudgeRelativePosition>>()

    /** Returns the saved position for [activityName] + [campaignId], or null if never saved. */
    fun get(activityName: String, campaignId: String): NudgeRelativePosition? = positions[activityName]?.get(campaignId)

    /** Saves the position for [activityName] + [campaignId] as a relative fraction. */
    fun save(activityName: String, campaignId: String, relativeX: Float, relativeY: Float) {
        // Kotlin's getOrPut on a ConcurrentMap uses putIfAbsent, so concurrent first saves for an
        // Activity end up sharing one inner map. A default map may be built and then discarded.
        positions.getOrPut(activityName) { ConcurrentHashMap() }[campaignId] =
            NudgeRelativePosition(relativeX, relativeY)
    }

    /** Removes a single campaign entry. */
    fun remove(activityName: String, campaignId: String) {
        // This is a no-op when the Activity or campaign is absent. The inner map is kept even once
        // it becomes empty.
        positions[activityName]?.remove(campaignId)
    }

    /** Clears all saved positions for the given Activity. */
    fun clearForActivity(activityName: String) {
        // Drops every campaign position saved for this Activity in one step.
        positions.remove(activityName)
    }
}
