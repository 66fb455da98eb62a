/*
 * Wraps a single DataSource2 so it can be passed around as one object.
 */
package com.mediatrust.mediafilter

class DataSourceHolder(
    val dataSource: DataSource2
)
