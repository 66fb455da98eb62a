/*
 * Stand-in for the MoEngage SDK core's CoreInternalHelper (not in the tree, not served): what the SDK's
 * modules ask the core for about an instance. An instance's storage is its own shared preferences
 * file; no network interceptor is ever registered. The current user's id is a random UUID made on
 * first request and kept in that file.
 */
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.DataAccessor
import com.moengage.core.internal.rest.interceptor.InterceptorRequestHandler
import com.moengage.platform.internal.storage.preference.SharedPreferenceImpl
import java.util.UUID

internal object CoreInternalHelper {
    fun getInterceptorRequestHandlers(
        context: Context,
        sdkInstance: SdkInstance
    ): List<InterceptorRequestHandler> = emptyList()

    fun getDataAccessor(context: Context, sdkInstance: SdkInstance): DataAccessor =
        DataAccessor(
            SharedPreferenceImpl(
                context.getSharedPreferences(
                    "pref_moe_" + sdkInstance.instanceMeta.instanceId,
                    Context.MODE_PRIVATE
                )
            )
        )

    fun getCurrentUserId(context: Context, sdkInstance: SdkInstance): String {
        val preference = getDataAccessor(context, sdkInstance).preference
        return preference.getString(KEY_CURRENT_USER_ID, null)
            ?: UUID.randomUUID().toString().also { preference.putString(KEY_CURRENT_USER_ID, it) }
    }

    private const val KEY_CURRENT_USER_ID = "APP_UUID"
}
