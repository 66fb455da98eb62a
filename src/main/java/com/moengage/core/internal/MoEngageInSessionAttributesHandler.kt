/*
 * Gathers attributes of the current visit (new or returning, weekday, time of day and the active
 * session's source) into an InSessionAttributes value.
 */
package com.moengage.core.internal

import android.content.Context
import com.moengage.analytics.internal.SessionHandler
import com.moengage.core.internal.model.InSessionAttributes
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.VisitType
import com.moengage.core.internal.storage.StorageProvider
import com.moengage.platform.internal.utils.getDayOfTheWeek
import com.moengage.platform.internal.utils.getTimeOfTheDay

internal class MoEngageInSessionAttributesHandler(private val sdkInstance: SdkInstance) {

    /**
     * Source is null when there is no session or the session carries no source.
     */
    fun getInSessionAttributes(context: Context) = InSessionAttributes(
        visitType = getVisitType(context),
        dayOfWeek = getDayOfTheWeek(),
        timeOfDay = getTimeOfTheDay(),
        source = SessionHandler.getHandler(context, sdkInstance).session?.source?.source
    )

    fun getVisitType(context: Context): VisitType {
        // A stored first-app-open flag marks the visit NEW; otherwise it is RETURNING.
        return if (StorageProvider.getCommonStorageHelper().getIsFirstAppOpen(context)) {
            VisitType.NEW
        } else {
            VisitType.RETURNING
        }
    }
}
