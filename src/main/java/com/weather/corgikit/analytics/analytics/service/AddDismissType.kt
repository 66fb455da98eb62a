/*
 * Returns a copy of the attribute map with dismissType set to the message's dismiss type name.
 */
package com.weather.corgikit.analytics.analytics.service

import com.braze.models.inappmessage.IInAppMessage

internal fun addDismissType(
    message: IInAppMessage,
    map: Map<String, Any?>
): Map<String, Any?> = map + mapOf("dismissType" to message.dismissType.name)
