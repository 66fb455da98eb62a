/*
 * Declares a store keyed by slot name that holds cached ad models, slot state models and a set of
 * requested slots. Calls that change slot state are suspend functions, so they must run inside a
 * coroutine.
 */
package com.weather.helios.adserver

import com.weather.helios.AdModel

interface AdServer {

    fun putCache(slotName: String, adModel: AdModel)
    fun removeCache(slotName: String)
    fun clearCache()
    fun hasCache(slotName: String): Boolean
    /**
     * The remove flag defaults to false, so a caller must opt in to take the entry out while
     * reading it.
     */
    fun getCache(slotName: String, remove: Boolean = false): AdModel?

    fun getAdSlotStateModel(slotName: String): AdSlotStateModel?
    suspend fun setAdSlotStateModel(slotName: String, stateModel: AdSlotStateModel)

    suspend fun tryClaimAdSlotForRequest(slotName: String): Boolean
    suspend fun resetAdSlotStateModel(slotName: String)
    suspend fun resetAdSlotStates()

    fun addRequestedAdSlot(slotName: String)
    fun isAdSlotRequested(slotName: String): Boolean
    fun clearRequestedAdSlots()
    fun isAdRequestedForSlot(slotName: String): Boolean
}
