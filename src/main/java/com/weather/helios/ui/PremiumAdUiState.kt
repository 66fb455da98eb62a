/*
 * Lists the fixed set of premium ad UI states as singletons, plus Error, which is the only state
 * carrying data. Because the class is sealed, a when over these states can be exhaustive. Each
 * state's toString returns a fixed label rather than the class name.
 */
package com.weather.helios.ui

import com.weather.helios.utils.DetailAdError

sealed class PremiumAdUiState {
    object Nothing : PremiumAdUiState() {
        override fun toString(): String {
            return "PREMIUM AD BEGIN"
        }
    }

    object Loading : PremiumAdUiState() {
        override fun toString(): String {
            return "PREMIUM AD THINKING"
        }
    }

    object Ready : PremiumAdUiState() {
        override fun toString(): String {
            return "DATA CONFIG READY"
        }
    }

    object ImageReadyToShow : PremiumAdUiState() {
        override fun toString(): String {
            return "PREMIUM AD IMAGE READY TO SHOW"
        }
    }

    object VideoReadyToShow : PremiumAdUiState() {
        override fun toString(): String {
            return "PREMIUM AD VIDEO READY TO SHOW"
        }
    }

    object AdLoaded : PremiumAdUiState() {
        override fun toString(): String {
            return "PREMIUM AD LOADED"
        }
    }

    /**
     * Wraps a DetailAdError and is the only state compared by value rather than by identity.
     */
    data class Error(
        val message: DetailAdError,
    ) : PremiumAdUiState() {
        override fun toString(): String {
            return "PREMIUM AD ERROR $message"
        }
    }
}
