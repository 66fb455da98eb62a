/*
 * Wraps a data center identifier string in an inline value class whose private constructor limits
 * instances to seven fixed companion constants, dc1 through dc6 and dc101. Callers reach them
 * through the public getters, fromStringOrNull maps an identifier back to its constant, and
 * DataCenterSerializer stores it as that plain string.
 */
package com.moengage.core

import kotlinx.serialization.Serializable

@Serializable(with = DataCenterSerializer::class)
@JvmInline
value class DataCenter private constructor(val value: String) {
    companion object {

        private val DATA_CENTER_1 = DataCenter("dc1")
        private val DATA_CENTER_2 = DataCenter("dc2")
        private val DATA_CENTER_3 = DataCenter("dc3")
        private val DATA_CENTER_4 = DataCenter("dc4")
        private val DATA_CENTER_5 = DataCenter("dc5")
        private val DATA_CENTER_6 = DataCenter("dc6")
        private val DATA_CENTER_101 = DataCenter("dc101")

        val dataCenter1: DataCenter get() = DATA_CENTER_1
        val dataCenter2: DataCenter get() = DATA_CENTER_2
        val dataCenter3: DataCenter get() = DATA_CENTER_3
        val dataCenter4: DataCenter get() = DATA_CENTER_4
        val dataCenter5: DataCenter get() = DATA_CENTER_5
        val dataCenter6: DataCenter get() = DATA_CENTER_6
        val dataCenter101: DataCenter get() = DATA_CENTER_101

        /**
         * Matching is exact and case-sensitive, so "DC1" or " dc1" returns null, as does any
         * string outside the seven listed.
         */
        internal fun fromStringOrNull(dataCenterString: String): DataCenter? {
            return when (dataCenterString) {
                "dc1" -> dataCenter1
                "dc2" -> dataCenter2
                "dc3" -> dataCenter3
                "dc4" -> dataCenter4
                "dc5" -> dataCenter5
                "dc6" -> dataCenter6
                "dc101" -> dataCenter101
                else -> null
            }
        }
    }
}
