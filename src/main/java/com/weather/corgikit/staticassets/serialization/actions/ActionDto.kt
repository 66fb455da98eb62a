package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.Action

/**
 * Common interface for actions that can be decoded by [ActionSerializer]. Each
 * concrete action has a dedicated serializable DTO so the DTO can be marked
 * `@Serializable` and the runtime equivalent can be built by a small conversion
 * function.
 */
sealed interface ActionDto {
    /**
     * Called by ActionSerializer right after decoding; its result is what callers receive.
     */
    fun toAction(): Action
}
