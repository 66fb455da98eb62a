/*
 * Groups the Android context, SDK instance, native payload, density scale and view creation
 * metadata into one data class with value equality over all five.
 */
package com.moengage.inapp.internal.model

import android.content.Context
import androidx.annotation.RestrictTo
import com.moengage.core.internal.model.SdkInstance

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class WidgetBuilderMeta(
    internal val context: Context,
    internal val sdkInstance: SdkInstance,
    internal val payload: NativeCampaignPayload,
    internal val densityScale: Float,
    internal val viewCreationMeta: ViewCreationMeta
)
