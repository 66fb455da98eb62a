package com.moengage.core.internal.notifier

import com.moengage.core.internal.collection.Data

/**
 * All the event objects that are sent to observers should inherit from [BaseData].
 *
 * @param [shouldHandleAsync] indicates whether event should be handled asynchronously.
 * @param [data] holds the data that needs to be consumed
 */
internal abstract class BaseData(
    val shouldHandleAsync: Boolean,
    val data: Data,
)
