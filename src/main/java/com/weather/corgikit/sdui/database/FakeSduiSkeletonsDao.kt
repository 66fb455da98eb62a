/*
 * Answers getAnimation lookups from the map passed in at construction, keyed by source URL.
 */
package com.weather.corgikit.sdui.database

class FakeSduiSkeletonsDao(val data: Map<String, String> = emptyMap()) : SduiSkeletonsDao {

    override suspend fun insert(sduiSkeletonsDbAdapter: SduiSkeletonsDbAdapter) {
        TODO("Not yet implemented")
    }
    override suspend fun getAllSourceUrls(): List<String> {
        TODO("Not yet implemented")
    }

    override suspend fun delete(sourceKeys: List<String>) {
        TODO("Not yet implemented")
    }

    /**
     * An unknown URL gives null, and the default empty map makes every lookup null.
     */
    override suspend fun getAnimation(sourceUrl: String): String? = data[sourceUrl]
}
