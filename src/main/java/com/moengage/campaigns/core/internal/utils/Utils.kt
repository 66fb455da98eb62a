/*
 * Helpers for user identity and accessibility state. getIdentifiers and mapToUserIdentifiers turn
 * core SDK user data into identifier models. isTalkbackEnabled reports whether a spoken-feedback
 * accessibility service is running.
 */
package com.moengage.campaigns.core.internal.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.moengage.campaigns.core.model.Identifiers
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.network.UserIdentifiers
import com.moengage.core.internal.notifier.userstate.UserState
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel

internal fun getIdentifiers(context: Context, sdkInstance: SdkInstance): Identifiers? {
    val uniqueId = CoreInternalHelper.getUserUniqueId(context, sdkInstance)
    val userIdentifiers = CoreInternalHelper.getUserIdentities(context, sdkInstance)
    // Null is returned only when there is neither a unique id nor any identity. A unique id with
    // no identities, or identities with no unique id, still yields Identifiers with the missing
    // part as given.
    if (uniqueId == null && userIdentifiers.isNullOrEmpty()) {
        // Don't add identifiers
        return null
    }
    return Identifiers(uniqueId, userIdentifiers)
}

@Suppress("DEPRECATION")
fun isTalkbackEnabled(context: Context): Boolean {
    try {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // When the accessibility manager is disabled, no services are queried and the result is
        // false. Any error while querying also gives false.
        if (accessibilityManager.isEnabled) {
            val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_SPOKEN
            )
            return enabledServices.isNotEmpty()
        }
    } catch (t: Throwable) {
        Logger.record(PlatformLogLevel.error, t) {
            "CAMPAIGNS_CORE_2.2.0_Utils isTalkbackEnabled(): Error while checking screen reader status"
        }
    }
    return false
}

@Throws(IllegalStateException::class)
internal fun mapToUserIdentifiers(userStateData: UserStateData): UserIdentifiers {
    // Only the identity set, identity updated and unique id set states are accepted. Any other
    // state throws IllegalStateException before the data is read.
    if (userStateData.state !in arrayOf(
            UserState.USER_IDENTITY_SET,
            UserState.USER_IDENTITY_UPDATED,
            UserState.USER_UNIQUE_ID_SET
        )
    ) {
        throw IllegalStateException("Cannot map data with ${userStateData.state} to UserIdentifiers")
    }

    return UserIdentifiers(
        userStateData.data.getString("uid"),
        userStateData.data.getMap("identities"),
        userStateData.data.getMap("previousIdentities")
    )
}
