/*
 * Keeps the analytics schemas and the data plan id and version in memory, so they can be looked up
 * by event name or by a fixed key. saveAnalyticsSchemas sorts each schema by its runtime type into
 * one map, and setDataPlanInfo fills the other. The getters read the maps back, and flush empties
 * both. Both maps live in the companion object, so every instance shares the same contents.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.AnalyticsSchema
import com.weather.corgikit.analytics.implementation.model.Event
import com.weather.corgikit.analytics.implementation.model.UserAttributes
import com.weather.corgikit.analytics.implementation.model.UserIdentities
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.ConcurrentHashMap

class MainAnalyticsImplementationDataStore(
    private val logger: Logger
) : AnalyticsImplementationDataStore {
    companion object {
        private const val TAG = "AnalyticsImplDataStore"

        /**
         * Holds Event schemas keyed by event name, plus at most one UserAttributes and one
         * UserIdentities under the fixed keys below.
         */
        private val implementationsMap = ConcurrentHashMap<String, AnalyticsSchema>()
        /**
         * Values are untyped, so the getters cast back to String for the id and Int for the
         * version.
         */
        private val dataPlanInfoMap = ConcurrentHashMap<String, Any>()

        private const val USER_ATTRIBUTES = "user_attributes"
        private const val USER_IDENTITIES = "user_identities"

        private const val DATA_PLAN_ID = "data_plan_id"
        private const val DATA_PLAN_VERSION = "data_plan_version"
    }

    override suspend fun setDataPlanInfo(id: String, version: Int) {
        logger.i(TAG, LoggingMetaTags.analytics, { "setDataPlanInfo($id, $version)" })

        dataPlanInfoMap[DATA_PLAN_ID] = id
        dataPlanInfoMap[DATA_PLAN_VERSION] = version
    }

    override suspend fun saveAnalyticsSchemas(models: List<AnalyticsSchema?>) {
        logger.i(TAG, LoggingMetaTags.analytics, { "saveAnalyticsSchemas($models)" })

        // Entries are added or replaced but never removed, so schemas from earlier calls stay
        // until flush runs. A null element matches no branch and is skipped, and a later Event
        // with the same name replaces the earlier one.
        models.forEach {
            when (it) {
                is Event -> {
                    implementationsMap[it.eventName] = it
                }

                is UserAttributes -> {
                    implementationsMap[USER_ATTRIBUTES] = it
                }

                is UserIdentities -> {
                    implementationsMap[USER_IDENTITIES] = it
                }
            }
        }
    }

    override suspend fun getAnalyticsEvent(eventName: String): Event? {
        logger.i(TAG, LoggingMetaTags.analytics, { "getAnalyticsEvent($eventName)" })

        // The safe cast returns null, instead of throwing, when the name is absent or maps to a
        // schema that is not an Event.
        return implementationsMap[eventName] as? Event
    }

    override suspend fun getAnalyticsUserAttributes(): UserAttributes? {
        logger.i(TAG, LoggingMetaTags.analytics, { "getAnalyticsUserAttributes()" })

        return implementationsMap[USER_ATTRIBUTES] as? UserAttributes
    }

    override suspend fun getAnalyticsUserIdentities(): UserIdentities? {
        logger.i(TAG, LoggingMetaTags.analytics, { "getAnalyticsUserIdentities()" })

        return implementationsMap[USER_IDENTITIES] as? UserIdentities
    }

    override suspend fun getDataPlanId(): String? {
        logger.i(TAG, LoggingMetaTags.analytics, { "getDataPlanId()" })

        return dataPlanInfoMap[DATA_PLAN_ID] as? String
    }

    override suspend fun getDataPlanVersion(): Int? {
        logger.i(TAG, LoggingMetaTags.analytics, { "getDataPlanVersion()" })

        return dataPlanInfoMap[DATA_PLAN_VERSION] as? Int
    }

    override suspend fun flush() {
        logger.i(TAG, LoggingMetaTags.analytics, { "flush()" })

        // Clears schemas and data plan info together, so every getter returns null until new data
        // is saved.
        implementationsMap.clear()
        dataPlanInfoMap.clear()
    }
}
