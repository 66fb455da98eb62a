/*
 * Four-constant enum naming the distinct triggers under which a sync runs.
 */
package com.moengage.cards.core.model.enums

enum class SyncType { APP_OPEN, INBOX_OPEN, PULL_TO_REFRESH, IMMEDIATE }
