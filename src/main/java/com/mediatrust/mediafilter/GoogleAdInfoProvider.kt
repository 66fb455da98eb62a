/*
 * Pulls response and ad-source details out of ad objects of a listed class by reflection, with no
 * compile-time dependency on that class. matches checks the object against each listed class name.
 * getDetails walks getter paths and stores only the values that come back non-null, so the map may
 * be empty.
 */
package com.mediatrust.mediafilter

import android.os.BaseBundle
import android.os.Bundle

class GoogleAdInfoProvider : AdInfoProvider {
    val supportedClassNames = listOf(
        "com.google.android.libraries.ads.mobile.sdk.common.Ad",
    )

    override val key: String = "next-gen-response-info"

    override fun matches(adView: Any): Boolean {
        val className = supportedClassNames.firstOrNull {
            ReflectionHelper.isInstanceOf(adView, it)
        }
        return className != null
    }

    override fun getDetails(adView: Any): Map<String, String?> {
        val response = mutableMapOf<String, String?>()
        // ResponseInfo
        val id = ReflectionHelper.invokePath(adView, "getResponseInfo.getResponseId")
        id?.let {
            // Each of these casts throws if a getter returns a non-String. getAdInfo catches that
            // and returns its empty fallback instead of a partial map.
            response["response-id"] = it as String
        }
        // AdSourceResponseInfo
        val adSourceResponse = ReflectionHelper.invokePath(adView, "getResponseInfo.getLoadedAdSourceResponseInfo")
        // Every source field is read from the same loaded-source object, and a missing one just
        // leaves its key out of the map.
        adSourceResponse?.let {
            val className = ReflectionHelper.invokePath(it, "getAdapterClassName")
            className?.let {
                response["class-name"] = it as String
            }
            val sourceName = ReflectionHelper.invokePath(it, "getName")
            sourceName?.let {
                response["source-name"] = it as String
            }
            val sourceId = ReflectionHelper.invokePath(it, "getId")
            sourceId?.let {
                response["source-id"] = it as String
            }
            val instanceName = ReflectionHelper.invokePath(it, "getInstanceName")
            instanceName?.let {
                response["source-instance-name"] = it as String
            }
            val instanceId = ReflectionHelper.invokePath(it, "getInstanceId")
            instanceId?.let {
                response["source-instance-id"] = it as String
            }
            // AdapterCredentials
            val adapterCredentials = ReflectionHelper.invokePath(it, "getCredentials")
            adapterCredentials?.let {
                // The safe cast skips credentials that are not a Bundle, and only the pubid string
                // is copied out of them.
                val bundle: BaseBundle? = it as? Bundle
                bundle?.getString("pubid")?.let { pubId ->
                    response["pubid"] = pubId
                }
            }
        }
        return response
    }

    /**
     * Always null, so an AdInfo built from this provider carries an empty ad id.
     */
    override fun getAdId(adView: Any): String? {
        return null
    }
}
