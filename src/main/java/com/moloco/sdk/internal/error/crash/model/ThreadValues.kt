package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * Wrapper object for a list of [SentryThread]s
 */
@Serializable internal class ThreadValues(
    val values: List<SentryThread>,
)
