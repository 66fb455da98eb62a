/*
 * Holds mutable card state that CardsBL fetches per SDK instance: three sets of card ids, an
 * optional sync listener and a sync flag.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.listener.SyncCompleteListener

internal class CardCache {
    val appSessionCards = mutableSetOf<String>()

    val inboxSessionCards = mutableSetOf<String>()

    val deletedCards = mutableSetOf<String>()

    var syncCompleteListener: SyncCompleteListener? = null

    var hasSyncedCardInSession = false
}
