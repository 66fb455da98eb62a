/*
 * Bundles columns, filter, grouping, ordering and limit for one query; limit defaults to -1.
 */
package com.moengage.platform.internal.storage.model.database

class QueryParams(
    val projection: Array<String>,
    val whereClause: WhereClause?,
    val groupBy: String? = null,
    val having: String? = null,
    val orderBy: String? = null,
    val limit: Int = -1
)
