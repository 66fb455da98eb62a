/*
 * Declares the local storage contract for the campaigns module. It covers device and user
 * identifiers, base request construction, the data tracking flag and a queue of universal link
 * click entries. Click entries are fetched in batches, added with a returned Long, and deleted or
 * updated with an Int result.
 */
package com.moengage.campaigns.core.internal.repository.local

import com.moengage.campaigns.core.internal.repository.entity.ulink.UniversalLinkClickMetaEntity
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.model.network.BaseRequest
import org.json.JSONException

internal interface LocalRepository {

    /**
     * Fetch the unique device identifier for the application.
     */
    fun getDeviceUniqueId(): String

    fun clearData()

    fun clearIdentifiersData()

    fun getCurrentUserId(): String

    /**
     * Callers must handle the declared InvalidEncryptionKeyException and JSONException when
     * building the request.
     */
    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    fun getBaseRequest(): BaseRequest

    fun isDataTrackingDisabled(): Boolean

    fun getUniversalLinkClickEntities(batchSize: Int): List<UniversalLinkClickMetaEntity>

    fun addUniversalLinkClick(clickMeta: UniversalLinkClickMetaEntity): Long

    fun deleteUniversalLinkClick(id: Int): Int

    fun updateUniversalLinkClick(clickMeta: UniversalLinkClickMetaEntity): Int

    fun saveUserIdentifierUpdateTime(time: Long)

    fun savePreviousUserIdentifiers(identifiers: Map<String, String>)
}
