/*
 * Pairs an ActivityState with the async flag and data map inherited from BaseData, so observers
 * learn which lifecycle step happened and get its context.
 */
package com.moengage.core.internal.notifier.activitystate

import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.notifier.BaseData

/**
 * Represents a state change event for an Activity within a MoEngage SDK instance.
 *
 * This class encapsulates information about a lifecycle state change
 * (e.g., CREATED, STARTED, RESUMED) for an Activity, along with
 * additional contextual data.
 *
 * Key characteristics:
 * - Extends [BaseData].
 * - Contains the corresponding [ActivityState] state indicating the Activity's current lifecycle event.
 * - Allows observers to handle state changes asynchronously if required.
 *
 * @param state The lifecycle state of the Activity (e.g., CREATED, STARTED, RESUMED).
 * @param shouldHandleAsync Whether subscriber can handle the task as async operation.
 * @param data  The data to be sent with the state change e.g.- activity instance
 */
internal class ActivityStateData(
    val state: ActivityState,
    shouldHandleAsync: Boolean,
    data: Data
) : BaseData(shouldHandleAsync, data) {

    /**
     * Prints the state together with the inherited shouldHandleAsync and data fields, which
     * BaseData alone would not label with the state.
     */
    override fun toString(): String {
        return "ActivityStateData(state=$state, shouldHandleAsync=$shouldHandleAsync, data=$data)"
    }


}
