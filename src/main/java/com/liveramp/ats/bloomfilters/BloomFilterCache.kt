package com.liveramp.ats.bloomfilters

import com.liveramp.ats.database.DatabaseManager
import com.liveramp.ats.model.BloomFilterData
import com.liveramp.ats.model.Identifier

/**
 * [BloomFilterCache] handles the storage of bloom filter data
 * @property databaseManager the [DatabaseManager] to make calls from
 */
internal class BloomFilterCache(
    val databaseManager: DatabaseManager?
) {

    /**
     * Get the [List] of all [BloomFilterData]
     */
    suspend fun getAllBloomFilters(): List<BloomFilterData>? = databaseManager?.getAllBloomFilters()

    /**
     * @return A [List] of all the unique identifiers mapping to deals in the app
     */
    suspend fun getAllIdentifiersThatHaveDeal(): List<Identifier>? =
        databaseManager?.getUniqueIdentifiers()

    /**
     * @param dealID the id of the deal to pull the bloom filter for
     * @return the associated [BloomFilterData] for the deal
     */
    suspend fun getBloomFilterForDeal(dealID: String) = databaseManager?.getBloomFilterForDeal(dealID)

    /**
     * Delete the associated Bloom Filter for the input deal
     * @param dealID the deal to delete the bloom filter for
     */
    suspend fun deleteBloomFilterForDeal(dealID: String) {
        // With a null databaseManager this does nothing and throws nothing, so callers cannot tell
        // it from a completed delete.
        databaseManager?.deleteBloomFilterForDeal(dealID)
    }

    /**
     * Updates the database with the [BloomFilterData] from the input
     * @param bloomFilterData the [BloomFilterData] to add in the database
     */
    suspend fun saveBloomFilter(bloomFilterData: BloomFilterData) {
        // Without a databaseManager the filter is dropped silently and is never persisted.
        databaseManager?.saveBloomFilter(bloomFilterData)
    }

    /**
     * Update the stored file path of a bloom filter
     * @param id the id of the deal associated with the filter
     * @param filePath the path where the file is stored
     */
    suspend fun updateBloomFilter(id: String, filePath: String) {
        // Likewise a no-op when databaseManager is null, so the stored path stays unchanged.
        databaseManager?.updateBloomFilter(id, filePath)
    }

}
