/*
 * Serializable report body holding a view count, view entries, and optional sync meta, batch
 * identifiers and device JSON.
 */
package com.moengage.core.internal.model.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Nothing ties viewsCount to viewsInfo.size, so callers must set both.
 */
@Serializable
internal data class ReportPayload(
    val viewsCount: Int,
    val viewsInfo: List<ViewInfo>,
    val meta: ReportSyncMeta? = null,
    val identifiers: BatchIdentifiers? = null,
    val device: JsonObject? = null
)
