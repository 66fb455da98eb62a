/*
 * Names two custom keys for non-fatal splash-screen reports, each passing its fixed string through
 * the key property.
 */
package com.weather.corgikit.logging

import com.weather.util.logging.NonFatalLogger

enum class SplashHangCustomKey(override val key: String) : NonFatalLogger.CustomKey {

    NON_ESSENTIAL_WORKER_ERROR("splash_non_essential_worker_error"),
    NON_ESSENTIAL_FAILED_JOBS("splash_non_essential_failed_jobs");

    companion object {
        // Maximum length of a custom key.
        const val MAX_CUSTOM_KEY_LENGTH = 1_024
    }
}
