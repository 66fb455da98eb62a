/*
 * Models the ad display lifecycle as a closed set of states, each carrying a reason string that
 * its own toString prints in place of the generated data-class text. Init and AdLoading set
 * shouldRelayToUI to false, and every other state sets it to true.
 */
package com.weather.helios

import com.google.android.gms.ads.AdSize
import com.weather.helios.utils.DetailAdError

internal sealed class AdUiState {
    /**
     * Each subclass fixes this value in its body rather than taking it per instance, so any two
     * states of the same type always agree on it.
     */
    abstract val shouldRelayToUI: Boolean

    data class Init(val reason: String = "AD INIT") : AdUiState() {
        override val shouldRelayToUI = false

        override fun toString(): String = "State(Init, Reason: $reason)"
    }

    data class AdParametersLoading(val reason: String = "AD PARAMETERS LOADING") : AdUiState() {
        override val shouldRelayToUI: Boolean = true

        override fun toString(): String = "State(AdParametersLoading, Reason: $reason)"
    }

    data class AdLoading(val reason: String = "AD LOADING") : AdUiState() {
        override val shouldRelayToUI = false

        override fun toString(): String = "State(AdLoading, Reason: $reason)"
    }

    data class AdLoaded(val reason: String = "AD LOADED") : AdUiState() {
        override val shouldRelayToUI = true

        override fun toString(): String = "State(AdLoaded, Reason: $reason)"
    }

    /**
     * payLoad may be null and has no default. The overridden toString leaves it out, so logs show
     * only the reason, while the generated equals still compares it.
     */
    data class AdSizeEstimateReady(val reason: String = "AD SIZE EST", val payLoad: List<AdSize>?) : AdUiState() {
        override val shouldRelayToUI: Boolean = true

        override fun toString(): String = "State(AdSize Estimate Ready, Reason: $reason)"
    }

    data class AdShow(val reason: String = "AD SHOW") : AdUiState() {
        override val shouldRelayToUI: Boolean = true

        override fun toString(): String = "State(AdShow, Reason: $reason)"
    }


    /**
     * All three flags default to false. Like payLoad above, they count in equals but do not appear
     * in toString.
     */
    data class Unroll(val reason: String = "UNROLL AD", val unrollAndPause: Boolean = false,
                      val unrollAndLoad: Boolean = false, val hasCache: Boolean = false) : AdUiState() {
        override val shouldRelayToUI = true

        override fun toString(): String = "State(Unroll, reason: $reason)"
    }

    data class Pause(val reason: String = "PAUSE") : AdUiState() {
        override val shouldRelayToUI = true

        override fun toString(): String = "State(PAUSE), Reason: $reason"
    }

    data class Error(val reason: String = "AD ERROR", val message: DetailAdError) : AdUiState() {
        override val shouldRelayToUI = true

        /**
         * message has no default, unlike reason, so every Error must be given one. toString prints
         * it ahead of the reason.
         */
        override fun toString(): String = "State(AD ERROR) $message, Reason: $reason"
    }
}
