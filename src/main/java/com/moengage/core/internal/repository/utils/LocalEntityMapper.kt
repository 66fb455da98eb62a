/*
 * Converts session and traffic-source models to and from their database entity forms, copying each
 * field by name. The traffic-source pair is used inside the session pair, which bridges the
 * model's single optional source and the entity's list of sources.
 */
package com.moengage.core.internal.repository.utils

import com.moengage.core.internal.model.analytics.TrafficSource
import com.moengage.core.internal.model.analytics.UserSession
import com.moengage.core.internal.model.database.entity.analytics.TrafficSourceEntity
import com.moengage.core.internal.model.database.entity.analytics.UserSessionEntity

internal fun TrafficSourceEntity.toTrafficSource(): TrafficSource {
    return TrafficSource(
        source = source,
        medium = medium,
        campaignName = campaignName,
        campaignId = campaignId,
        sourceUrl = sourceUrl,
        content = content,
        term = term,
        extras = extras
    )
}

internal fun TrafficSource.toTrafficSourceEntity(): TrafficSourceEntity {
    return TrafficSourceEntity(
        source = source,
        medium = medium,
        campaignName = campaignName,
        campaignId = campaignId,
        sourceUrl = sourceUrl,
        content = content,
        term = term,
        extras = extras
    )
}

internal fun UserSessionEntity.toUserSession(): UserSession {
    // Only the first stored source is read: a list of two entities gives a session with the first
    // one, and an empty list gives a null source.
    return UserSession(
        sessionId = sessionId,
        startTime = startTime,
        source = source.firstOrNull()?.toTrafficSource(),
        lastInteractionTime = lastInteractionTime
    )
}

internal fun UserSession.toUserSessionEntity(): UserSessionEntity {
    // A null source becomes an empty list and a present one becomes a one-element list, so a later
    // read gets back the same source.
    return UserSessionEntity(
        sessionId = sessionId,
        startTime = startTime,
        source = listOfNotNull(
            source?.toTrafficSourceEntity()
        ),
        lastInteractionTime = lastInteractionTime
    )
}
