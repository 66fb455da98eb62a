/*
 * Keeps the radar side card in one observable slot. Callers set content and onClose, Content
 * animates the card in or out as that slot changes, and close routes through onClose so the owner
 * of that callback decides what closing does.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Holds the radar side card: the composable content currently shown, if any, and
 * the callback used to close it.
 */
class RadarSideCardState {
    /**
     * Backed by Compose snapshot state, so a write recomposes Content and changes isOpen; null
     * means no card.
     */
    internal var content: (@Composable (Modifier) -> Unit)? by mutableStateOf<(@Composable (Modifier) -> Unit)?>(null)

    /** Invoked by [close] while the card is open. */
    internal var onClose: (() -> Unit)? = null

    /**
     * Derived on every read, so it always matches content and needs no separate update.
     */
    val isOpen: Boolean get() = content != null

    /** Expands the card in from, and shrinks it out towards, the end edge. */
    @Composable
    fun Content(modifier: Modifier = Modifier) {
        // Hold the last rendered side card so it can play its exit while `null`.
        val current = content
        // remember keeps this holder across recompositions of the same call site.
        val held = remember { mutableStateOf(current) }
        // Only non-null values are copied in, so held keeps the last shown card after content
        // becomes null.
        if (current != null) held.value = current

        // Visibility follows current rather than held, so the exit starts as soon as content is
        // cleared.
        AnimatedVisibility(
            visible = current != null,
            modifier = modifier,
            enter = expandHorizontally(expandFrom = Alignment.End, clip = true),
            exit = shrinkHorizontally(shrinkTowards = Alignment.End, clip = true),
        ) { held.value?.invoke(Modifier.fillMaxSize()) }
    }

    /** Closes the card through [onClose] if it is open. */
    fun close() {
        // Does nothing while no content is set, even if onClose is assigned.
        if (isOpen) onClose?.invoke()
    }
}
