// Stand-in for Prebid Mobile's TargetingParams (the SDK is not served): holds the targeting values
// in memory.
package org.prebid.mobile

object TargetingParams {
    private val externalUserIds = mutableListOf<ExternalUserId>()
    private var globalOrtbConfig: String? = null
    private var locationDecimalPrecision: Int? = null
    private var domain: String? = null
    private var publisherName: String? = null
    private var omidPartnerName: String? = null
    private var omidPartnerVersion: String? = null
    private var storeUrl: String? = null

    @JvmStatic
    fun getExternalUserIds(): List<ExternalUserId> = synchronized(externalUserIds) { externalUserIds.toList() }

    @JvmStatic
    fun setExternalUserIds(ids: List<ExternalUserId>?) {
        synchronized(externalUserIds) {
            externalUserIds.clear()
            ids?.let { externalUserIds.addAll(it) }
        }
    }

    @JvmStatic
    fun clearExternalUserIds() {
        synchronized(externalUserIds) { externalUserIds.clear() }
    }

    @JvmStatic
    fun setGlobalOrtbConfig(config: String?) {
        globalOrtbConfig = config
    }

    @JvmStatic
    fun getGlobalOrtbConfig(): String? = globalOrtbConfig

    @JvmStatic
    fun setLocationDecimalPrecision(precision: Int?) {
        locationDecimalPrecision = precision
    }

    @JvmStatic
    fun setDomain(value: String?) {
        domain = value
    }

    @JvmStatic
    fun setPublisherName(value: String?) {
        publisherName = value
    }

    @JvmStatic
    fun setOmidPartnerName(value: String?) {
        omidPartnerName = value
    }

    @JvmStatic
    fun setOmidPartnerVersion(value: String?) {
        omidPartnerVersion = value
    }

    @JvmStatic
    fun setStoreUrl(value: String?) {
        storeUrl = value
    }
}
