package com.moengage.inapp.model.enums

/**
 * Defines the different types of In-App messages supported by the SDK.
 *
 * @see InAppPosition
 */
public enum class InAppType {

    /**
     * Native in-app messages.
     */
    NATIVE,

    /**
     * HTML-based in-app messages.
     */
    HTML
}
