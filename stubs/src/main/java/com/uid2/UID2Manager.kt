// Stand-in for the UID2 Android SDK's UID2Manager (the SDK is not served): no identity is ever
// established.
package com.uid2

import com.uid2.data.UID2Identity

class UID2Manager private constructor() {
    val currentIdentity: UID2Identity? = null

    companion object {
        private val instance = UID2Manager()

        @JvmStatic
        fun getInstance(): UID2Manager = instance
    }
}
