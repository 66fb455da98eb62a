package com.weather.helios.module.transUnion

interface TransUnionRepository {

    /**
     * Either input may be null, and the contract lets callers get no result back.
     */
    suspend fun getIdentities(
        hashedEmail: String?,
        adId: String?
    ): IdentitiesResult?

    fun clearIdentityCache()
}
