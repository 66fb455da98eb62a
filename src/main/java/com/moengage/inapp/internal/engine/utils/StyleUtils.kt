/*
 * Reads a native campaign's primary container style by casting it to ContainerStyle, so any other
 * style type throws.
 */
package com.moengage.inapp.internal.engine.utils

import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.style.ContainerStyle

internal val NativeCampaignPayload.primaryContainerStyle get() = primaryContainer.style as ContainerStyle
