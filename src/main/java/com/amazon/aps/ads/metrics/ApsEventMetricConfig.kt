/*
 * Keeps one nullable shared instance in its companion. reset() clears it while holding the
 * companion's monitor.
 */
package com.amazon.aps.ads.metrics

public abstract class ApsEventMetricConfig {

    public companion object {
        private const val TAG = "ApsEventMetricConfig"

        private var instance: ApsEventMetricConfig? = null

        /**
         * Resets the ApsEventMetricConfig.
         */
        @JvmStatic
        public fun reset()  {
            synchronized(this) {
                instance = null
            }
        }
    }
}
