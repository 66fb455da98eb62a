@file:JvmName("DataKt")

package com.moengage.core.internal.collection

import com.moengage.core.internal.collection.impl.DataMapImpl

/**
 * Builds a [Data] by applying [builder] to a new instance.
 */
fun buildDataMap(builder: Data.() -> Unit): Data {
    val dataMapImpl = DataMapImpl()
    // builder runs with the new map as receiver, so its put calls fill the returned Data.
    dataMapImpl.builder()
    return dataMapImpl
}

/**
 * Creates a [Data] with an
 * empty collection.
 */
fun emptyDataMap(): Data {
    return DataMapImpl()
}
