/*
 * Serializable batch that bundles view records with their count and batch metadata; identifiers
 * and device are optional and default to null when absent.
 */
package com.moengage.core.internal.model.data

import kotlinx.serialization.Serializable

@Serializable
internal data class BatchPayload(
    val viewsCount: Int,
    val viewsInfo: List<ViewInfo>,
    val meta: BatchMetaData,
    val identifiers: BatchIdentifiers? = null,
    val device: Device? = null
)
