package com.moengage.cards.core.listener

/**
 * Represents a Listener to listen for the completion of sync.
 */
internal interface SyncCompleteListener
