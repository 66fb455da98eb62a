package com.weather.helios.module.transUnion

interface TransUnionRepository {

    /**
     * Either input may be null; a failed refresh falls back to the cached identities.
     */
    suspend fun getIdentities(
        hashedEmail: String?,
        adId: String?
    ): IdentitiesResult

    fun clearIdentityCache()
}
