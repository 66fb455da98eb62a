package com.weather.corgikit.viewmodel

/**
 * Data handed to an [SduiViewModel], identified by [id].
 */
interface SduiViewModelData {
    val id: String

    companion object {
        /**
         * Equal ids give equal, though distinct, instances.
         */
        fun create(id: String): GenericIdData {
            return GenericIdData(id)
        }
    }
}
