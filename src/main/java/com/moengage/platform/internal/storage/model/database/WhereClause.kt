package com.moengage.platform.internal.storage.model.database

/**
 * Query string to define data to select
 *
 * @property selection The statement to query the db.
 * @property selectionArgs The values of the where clause query variables.
 */
class WhereClause(val selection: String?, val selectionArgs: Array<String>?)
