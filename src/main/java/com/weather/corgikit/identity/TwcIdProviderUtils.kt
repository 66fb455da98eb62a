/*
 * Supports twcID resolution by choosing a fallback result when a resolve fails, deciding whether a
 * cached resolution can be reused, and reporting failed resolves as non-fatal errors.
 */
@file:JvmName("TwcIdProviderKt")

package com.weather.corgikit.identity

import com.weather.upsx.model.TwcIdResolution
import com.weather.util.logging.NonFatalLogger

import java.time.Instant

/**
 * A failed resolve still yields Success when an id is already held, so Failed appears only when
 * nothing is held.
 */
internal fun failure(heldId: String?): TwcIdResult =
    heldId?.let { TwcIdResult.Success(it) } ?: TwcIdResult.Failed

/**
 * A null receiver is never fresh; otherwise installation id and registration state must both
 * match, and expiresAt, parsed as ISO-8601 text, must be strictly after now.
 */
internal fun TwcIdResolution?.isFreshFor(
    installationId: String,
    isRegistered: Boolean,
    nowMillis: Long,
): Boolean = this != null &&
    this.installationId == installationId &&
    this.isRegistered == isRegistered &&
    Instant.parse(this.expiresAt).isAfter(Instant.ofEpochMilli(nowMillis))

/**
 * Labels a forced re-resolve as "user change" and any other as "refresh", so the two
 * triggers are reported separately.
 */
internal fun logFailure(nonFatalLogger: NonFatalLogger, forceRefresh: Boolean, cause: Throwable?) {
    val triggerLabel = if (forceRefresh) "user change" else "refresh"
    nonFatalLogger.logNonFatal(
        TwcIdResolveFailedException(triggerLabel, cause),
        "twcID resolve failed ($triggerLabel)",
    )
}
