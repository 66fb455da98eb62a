// Stand-in for the Amazon DTB ads SDK's AdRegistration (the SDK is not served): it keeps the
// settings it is given and never reports itself initialized, so callers that wait for the SDK
// skip their work.
package com.amazon.device.ads

import android.content.Context
import com.amazon.aps.ads.common.ApsExternalUserId

object AdRegistration {
    private val customAttributes = mutableMapOf<String, Any>()
    private var externalUserIds: List<ApsExternalUserId> = emptyList()
    private var mraidVersions: Array<String> = emptyArray()
    private var mraidPolicy: MRAIDPolicy = MRAIDPolicy.AUTO_DETECT
    private var loggingEnabled = false
    private var testingEnabled = false

    @JvmStatic
    fun getInstance(appKey: String, context: Context): AdRegistration = this

    @JvmStatic
    fun isInitialized(): Boolean = false

    @JvmStatic
    fun enableLogging(enable: Boolean) {
        loggingEnabled = enable
    }

    @JvmStatic
    fun enableTesting(enable: Boolean) {
        testingEnabled = enable
    }

    @JvmStatic
    fun addCustomAttribute(key: String, value: Any) {
        customAttributes[key] = value
    }

    @JvmStatic
    fun setMRAIDSupportedVersions(versions: Array<String>) {
        mraidVersions = versions
    }

    @JvmStatic
    fun setMRAIDPolicy(policy: MRAIDPolicy) {
        mraidPolicy = policy
    }

    @JvmStatic
    fun setExternalUserIds(ids: List<ApsExternalUserId>) {
        externalUserIds = ids.toList()
    }

    @JvmStatic
    fun getApsExternalUserIdList(): List<ApsExternalUserId?>? = externalUserIds
}
